/*
 * Holds one server key record, filled from JSON by Gson through the SerializedName names and
 * carried between components as a Parcelable. Every field goes into the parcel, in the same order
 * the Parcel constructor reads it back.
 */
package com.dorsario.lock.sdk.key.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A key as the server lists it inside a house.
 */
public class LockAuth implements Parcelable {
    @SerializedName("Id")
    public String id;
    @SerializedName("Alias")
    public String alias;
    @SerializedName("Type")
    public int type;
    @SerializedName("Cipher")
    public String cipher;
    @SerializedName("IsShareable")
    public boolean isShareable;
    @SerializedName("AuthType")
    public int authType;
    @SerializedName("StartTime")
    public long startTime;
    @SerializedName("EndTime")
    public long endTime;
    @SerializedName("UserFromMobile")
    public String userFromMobile;
    @SerializedName("UserFromName")
    public String userFromName;
    @SerializedName("Sort")
    public int sort;
    @SerializedName("State")
    public int state;
    @SerializedName("LockCode")
    public String lockCode;
    @SerializedName("CreateTime")
    public long createTime;
    /**
     * Stays true when the JSON has no IsShow, because Gson keeps field initializers when it builds
     * through the no-argument constructor.
     */
    @SerializedName("IsShow")
    public boolean isShow = true;
    @SerializedName("GroupId")
    public int groupId;
    @SerializedName("GroupName")
    public String groupName;
    /**
     * Likewise stays -1 when the JSON lacks IsLimitOpen.
     */
    @SerializedName("IsLimitOpen")
    public int IsLimitOpen = -1;
    @SerializedName("IsNeedCheckIn")
    public boolean isNeedCheckIn;
    @SerializedName("FunctionBits")
    public int functionBits;

    /**
     * Gson also builds through this constructor; without it, Gson would skip the field
     * initializers above.
     */
    public LockAuth() {
    }

    /**
     * Reads fields in the exact order and types that writeToParcel writes; booleans come back from
     * single bytes.
     */
    protected LockAuth(Parcel in) {
        id = in.readString();
        alias = in.readString();
        type = in.readInt();
        cipher = in.readString();
        isShareable = in.readByte() != 0;
        authType = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        userFromMobile = in.readString();
        userFromName = in.readString();
        sort = in.readInt();
        state = in.readInt();
        lockCode = in.readString();
        createTime = in.readLong();
        isShow = in.readByte() != 0;
        groupId = in.readInt();
        groupName = in.readString();
        IsLimitOpen = in.readInt();
        isNeedCheckIn = in.readByte() != 0;
        functionBits = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added to the class must be written here and read at the same position in the
        // Parcel constructor, or every later field shifts.
        dest.writeString(id);
        dest.writeString(alias);
        dest.writeInt(type);
        dest.writeString(cipher);
        dest.writeByte((byte) (isShareable ? 1 : 0));
        dest.writeInt(authType);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(userFromMobile);
        dest.writeString(userFromName);
        dest.writeInt(sort);
        dest.writeInt(state);
        dest.writeString(lockCode);
        dest.writeLong(createTime);
        dest.writeByte((byte) (isShow ? 1 : 0));
        dest.writeInt(groupId);
        dest.writeString(groupName);
        // Written unchanged, so the -1 default survives the parcel.
        dest.writeInt(IsLimitOpen);
        dest.writeByte((byte) (isNeedCheckIn ? 1 : 0));
        dest.writeInt(functionBits);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    /**
     * Parcelable requires this CREATOR; it rebuilds records through the Parcel constructor.
     */
    public static final Creator<LockAuth> CREATOR = new Creator<LockAuth>() {
        @Override
        public LockAuth createFromParcel(Parcel in) {
            return new LockAuth(in);
        }

        @Override
        public LockAuth[] newArray(int size) {
            return new LockAuth[size];
        }
    };
}
