/*
 * Carries a one-time authorization result holding a password, a location, a MAC and an expiry
 * value. Gson fills it from JSON by the annotated names, and it can be passed between Android
 * components as a Parcelable.
 */
package com.dorsario.lock.sdk.key.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TslOneTimeAuthorizeResponse implements Parcelable{
   @SerializedName("Password")
   public String Password;
   @SerializedName("Location")
   public String Location;
   @SerializedName("Mac")
   public String Mac;
   @SerializedName("ExpiredTime")
   public long ExpiredTime;

    /**
     * Reads the fields in the same order writeToParcel writes them: three strings, then a long.
     * Changing one order without the other shifts every later field.
     */
    protected TslOneTimeAuthorizeResponse(Parcel in) {
        Password = in.readString();
        Location = in.readString();
        Mac = in.readString();
        ExpiredTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Password);
        dest.writeString(Location);
        dest.writeString(Mac);
        dest.writeLong(ExpiredTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TslOneTimeAuthorizeResponse> CREATOR = new Creator<TslOneTimeAuthorizeResponse>() {
        @Override
        public TslOneTimeAuthorizeResponse createFromParcel(Parcel in) {
            return new TslOneTimeAuthorizeResponse(in);
        }

        @Override
        public TslOneTimeAuthorizeResponse[] newArray(int size) {
            return new TslOneTimeAuthorizeResponse[size];
        }
    };
}
