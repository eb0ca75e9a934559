/*
 * Parcelable holder for one NFC user entry (index, type, number, enable flag and name), all kept
 * as strings with no parsing or checks.
 */
package com.dorsario.lock.library.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * NFCUser
 * NFC用户信息
 *
 */
public class NFCUser implements Parcelable {

    public String index;

    public String type;

    public String number;

    public String enbale;


    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString( index);
        dest.writeString( type);
        dest.writeString( number);
        dest.writeString( enbale);
        dest.writeString( name);
    }

    public NFCUser() {
    }

    protected NFCUser(Parcel in) {
        this.index = in.readString();
        this.type = in.readString();
        this.number = in.readString();
        this.enbale = in.readString();
        this.name = in.readString();
    }

    /**
     * Lets Android rebuild single NFCUser objects and arrays of them from a Parcel.
     */
    public static final Creator<NFCUser> CREATOR = new Creator<NFCUser>() {
        @Override
        public NFCUser createFromParcel(Parcel in) {
            return new NFCUser(in);
        }

        @Override
        public NFCUser[] newArray(int size) {
            return new NFCUser[size];
        }
    };
}
