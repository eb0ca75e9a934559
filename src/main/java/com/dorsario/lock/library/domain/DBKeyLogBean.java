/*
 * Record of one lock operation (record id, creation time, result code and a free-form data string)
 * that Android components can pass to each other as a Parcelable.
 */
package com.dorsario.lock.library.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class DBKeyLogBean implements Parcelable {
    /* 记录id */
    public int recordId;

    /**创建时间*/
    public long createTime;

    /**操作结果*/
    public int result;

    public String data;


    public DBKeyLogBean() {

    }

    /**
     * recordId is left at 0 by this constructor and has to be set separately.
     */
    public DBKeyLogBean(long ms, int result, String data) {
        this.createTime = ms;
        this.result = result;
        this.data = data;
    }

    /**
     * Reads int, long, int, string in the same order writeToParcel writes them; changing one
     * side's order without the other shifts every later field.
     */
    protected DBKeyLogBean(Parcel in) {
        recordId = in.readInt();
        createTime = in.readLong();
        result = in.readInt();
        data = in.readString();
    }

    public static final Creator<DBKeyLogBean> CREATOR = new Creator<DBKeyLogBean>() {
        @Override
        public DBKeyLogBean createFromParcel(Parcel in) {
            return new DBKeyLogBean(in);
        }

        @Override
        public DBKeyLogBean[] newArray(int size) {
            return new DBKeyLogBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recordId);
        dest.writeLong(createTime);
        dest.writeInt(result);
        dest.writeString(data);
    }
}
