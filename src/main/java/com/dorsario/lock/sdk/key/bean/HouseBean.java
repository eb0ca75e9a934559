/*
 * Holds one house record as parsed by Gson from server fields, and passes it between Android
 * components as a Parcelable. The constructor that takes a Parcel reads fields in exactly the
 * order writeToParcel writes them, and that order is not declaration order. CREATOR is what
 * Android uses to rebuild instances and arrays.
 */
package com.dorsario.lock.sdk.key.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HouseBean implements Parcelable {
    @SerializedName("Id")
    public String id;
    @SerializedName("Name")
    public String name;
    @SerializedName("BuildingId")
    public String buildingId;
    @SerializedName("BuildingName")
    public String buildingName;
    @SerializedName("FloorId")
    public String floorId;
    @SerializedName("FloorName")
    public String floorName;
    @SerializedName("Address")
    public String address;
    @SerializedName("IsInviting")
    public boolean isInviting = false;
    @SerializedName("IsAdmin")
    public boolean isAdmin = false;
    @SerializedName("HouseAuthType")
    public String HouseAuthType;
    @SerializedName("CheckInTime")
    public long CheckInTime;
    @SerializedName("CheckOutTime")
    public long CheckOutTime;
    @SerializedName("ApplyInviteDayLimit")
    public int ApplyInviteDayLimit;
    @SerializedName("KeyCount")
    public int keyCount = 0;
    @SerializedName("Keys")
    public ArrayList<LockAuth> keys = null;
    /**
     * keyBeanList and keyIds have no SerializedName, but they still travel through the parcel.
     */
    public ArrayList<KeyBean> keyBeanList = null;
    public String keyIds;
    public static final Creator<HouseBean> CREATOR = new Creator<HouseBean>() {
        @Override
        public HouseBean createFromParcel(Parcel in) {
            return new HouseBean(in);
        }

        @Override
        public HouseBean[] newArray(int size) {
            return new HouseBean[size];
        }
    };

    public HouseBean() {

    }

    /**
     * Any change to the field order here must be mirrored in writeToParcel, or every later value
     * is read from the wrong position. Each boolean comes back from one byte, with nonzero meaning
     * true.
     */
    protected HouseBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        buildingId = in.readString();
        buildingName = in.readString();
        floorId = in.readString();
        floorName = in.readString();
        isInviting = in.readByte() != 0;
        isAdmin = in.readByte() != 0;
        keyCount = in.readInt();
        keys = in.createTypedArrayList(LockAuth.CREATOR);
        keyBeanList = in.createTypedArrayList(KeyBean.CREATOR);
        address = in.readString();
        keyIds = in.readString();
        HouseAuthType = in.readString();
        CheckInTime = in.readLong();
        CheckOutTime = in.readLong();
        ApplyInviteDayLimit = in.readInt();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(buildingId);
        dest.writeString(buildingName);
        dest.writeString(floorId);
        dest.writeString(floorName);
        dest.writeByte((byte) (isInviting ? 1 : 0));
        dest.writeByte((byte) (isAdmin ? 1 : 0));
        dest.writeInt(keyCount);
        // A null list is written as a length of -1 and read back by createTypedArrayList as null,
        // so keys and keyBeanList keep their null state across the parcel.
        dest.writeTypedList(keys);
        dest.writeTypedList(keyBeanList);
        dest.writeString(address);
        dest.writeString(keyIds);
        dest.writeString(HouseAuthType);
        dest.writeLong(CheckInTime);
        dest.writeLong(CheckOutTime);
        dest.writeInt(ApplyInviteDayLimit);
    }


}
