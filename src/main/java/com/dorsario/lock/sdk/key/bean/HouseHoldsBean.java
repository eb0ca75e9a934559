/*
 * Carries one household entry, all as strings: the village, building, floor and house ids and
 * names, plus its authorisation, stay and state fields. Gson fills the private fields through
 * reflection. The bean crosses Android component boundaries as a Parcelable, whose writeToParcel
 * and Parcel constructor handle the fifteen fields in the same order.
 */
package com.dorsario.lock.sdk.key.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseHoldsBean implements Parcelable {
    /**
     * No SerializedName is given, so under Gson's default naming the capitalised field names are
     * the JSON keys read, such as VillageId; renaming a field changes the key it reads.
     */
    private String VillageId;
    private String BuildingId;
    private String FloorId;
    private String HouseId;
    private String VillageName;
    private String BuildingName;
    private String FloorName;
    private String HouseName;
    private String HouseAuthType;
    /**
     * CheckInTime, CheckOutTime and ApplyInviteDayLimit are strings here, while HouseBean declares
     * the same values as long and int.
     */
    private String CheckInTime;
    private String CheckOutTime;
    private String ApplyInviteDayLimit;
    private String Name;
    private String Type;
    private String State;

    /**
     * Each setter stores its argument unchanged, null included, and each getter returns the stored
     * reference; no field is validated.
     */
    public void setVillageId(String VillageId) {
        this.VillageId = VillageId;
    }

    public String getVillageId() {
        return VillageId;
    }

    public void setBuildingId(String BuildingId) {
        this.BuildingId = BuildingId;
    }

    public String getBuildingId() {
        return BuildingId;
    }

    public void setFloorId(String FloorId) {
        this.FloorId = FloorId;
    }

    public String getFloorId() {
        return FloorId;
    }

    public void setHouseId(String HouseId) {
        this.HouseId = HouseId;
    }

    public String getHouseId() {
        return HouseId;
    }

    public void setVillageName(String VillageName) {
        this.VillageName = VillageName;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setBuildingName(String BuildingName) {
        this.BuildingName = BuildingName;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public void setFloorName(String FloorName) {
        this.FloorName = FloorName;
    }

    public String getFloorName() {
        return FloorName;
    }

    public void setHouseName(String HouseName) {
        this.HouseName = HouseName;
    }

    public String getHouseName() {
        return HouseName;
    }

    public void setHouseAuthType(String HouseAuthType) {
        this.HouseAuthType = HouseAuthType;
    }

    public String getHouseAuthType() {
        return HouseAuthType;
    }

    public void setCheckInTime(String CheckInTime) {
        this.CheckInTime = CheckInTime;
    }

    public String getCheckInTime() {
        return CheckInTime;
    }

    public void setCheckOutTime(String CheckOutTime) {
        this.CheckOutTime = CheckOutTime;
    }

    public String getCheckOutTime() {
        return CheckOutTime;
    }

    public void setApplyInviteDayLimit(String ApplyInviteDayLimit) {
        this.ApplyInviteDayLimit = ApplyInviteDayLimit;
    }

    public String getApplyInviteDayLimit() {
        return ApplyInviteDayLimit;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getType() {
        return Type;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getState() {
        return State;
    }

    /**
     * Writes all fifteen strings in declaration order; the Parcel constructor must read them in
     * this same order, since a parcel carries no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.VillageId);
        dest.writeString(this.BuildingId);
        dest.writeString(this.FloorId);
        dest.writeString(this.HouseId);
        dest.writeString(this.VillageName);
        dest.writeString(this.BuildingName);
        dest.writeString(this.FloorName);
        dest.writeString(this.HouseName);
        dest.writeString(this.HouseAuthType);
        dest.writeString(this.CheckInTime);
        dest.writeString(this.CheckOutTime);
        dest.writeString(this.ApplyInviteDayLimit);
        dest.writeString(this.Name);
        dest.writeString(this.Type);
        dest.writeString(this.State);
    }

    /**
     * Leaves every field null until Gson or the setters fill it.
     */
    public HouseHoldsBean() {
    }

    /**
     * Reads the fifteen strings back in the order writeToParcel used; a null string written there
     * comes back as null.
     */
    protected HouseHoldsBean(Parcel in) {
        this.VillageId = in.readString();
        this.BuildingId = in.readString();
        this.FloorId = in.readString();
        this.HouseId = in.readString();
        this.VillageName = in.readString();
        this.BuildingName = in.readString();
        this.FloorName = in.readString();
        this.HouseName = in.readString();
        this.HouseAuthType = in.readString();
        this.CheckInTime = in.readString();
        this.CheckOutTime = in.readString();
        this.ApplyInviteDayLimit = in.readString();
        this.Name = in.readString();
        this.Type = in.readString();
        this.State = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a bean and newArray to size arrays of it when
     * unparcelling.
     */
    public static final Parcelable.Creator<HouseHoldsBean> CREATOR = new Parcelable.Creator<HouseHoldsBean>() {
        @Override
        public HouseHoldsBean createFromParcel(Parcel source) {
            return new HouseHoldsBean(source);
        }

        @Override
        public HouseHoldsBean[] newArray(int size) {
            return new HouseHoldsBean[size];
        }
    };

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
