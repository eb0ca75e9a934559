/*
 * Describes a village with its location, contact details and houses, filled from JSON by Gson and
 * parcelable for passing between components. getKeyCount and getAllKeys both walk the houses list.
 * getAllKeys reads keys from KeyDatabase for houses that hold only key ids. chooseByUser is not
 * written to the parcel, so it falls back to false after a parcel round trip.
 */
package com.dorsario.lock.sdk.key.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorsario.lock.sdk.database.KeyDatabase;

import java.util.ArrayList;

public class VillageBean implements Parcelable{
	@SerializedName("Id")
	public String id;
	@SerializedName("Name")
	public String name;
	/**
	 * Stays -1 when the JSON omits the value, because the public no-arg constructor lets Gson keep
	 * field initializers.
	 */
	@SerializedName("Latitude")
	public float latitude = -1;
	@SerializedName("Longitude")
	public float longitude = -1;
	@SerializedName("ProvinceName")
	public String provinceName;
	@SerializedName("CityName")
	public String cityName;

	@SerializedName("Address")
	public String address;
	@SerializedName("ContactNumber")
	public String contactNumber;
	@SerializedName("Type")
	public int type = -1;
	@SerializedName("Houses")
	public ArrayList<HouseBean> houses = new ArrayList<>();
	@SerializedName("IsNeedCheckIn")
	public boolean isNeedCheckIn;
	public boolean chooseByUser;
	public String recommend = "0";// 是否被推荐了
	

	public VillageBean(){	
	}
	
	/**
	 * Mirrors writeToParcel field by field, so both methods must change together. The boolean
	 * travels as a byte, where any non-zero value reads as true, and houses are rebuilt with
	 * HouseBean.CREATOR.
	 */
	protected VillageBean(Parcel in) {
		id = in.readString();
		name = in.readString();
		latitude = in.readFloat();
		longitude = in.readFloat();
		provinceName = in.readString();
		cityName = in.readString();
		address = in.readString();
		contactNumber = in.readString();
		type = in.readInt();
		houses = in.createTypedArrayList(HouseBean.CREATOR);
		this.isNeedCheckIn = in.readByte() != 0;
		recommend = in.readString();
	}

	public static final Creator<VillageBean> CREATOR = new Creator<VillageBean>() {
		@Override
		public VillageBean createFromParcel(Parcel in) {
			return new VillageBean(in);
		}

		@Override
		public VillageBean[] newArray(int size) {
			return new VillageBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeFloat(latitude);
		dest.writeFloat(longitude);
		dest.writeString(provinceName);
		dest.writeString(cityName);
		dest.writeString(address);
		dest.writeString(contactNumber);
		dest.writeInt(type);
		dest.writeTypedList(houses);
		dest.writeByte((byte) (this.isNeedCheckIn ? 1 : 0));
		dest.writeString(recommend);

	}

	/**
	 * Sums keyCount over the houses; for example, counts of 2 and 3 give 5, and an empty list
	 * gives 0.
	 */
	public int getKeyCount(){
		int count = 0;
		for (int i = 0; i < houses.size(); i++) {
			count += houses.get(i).keyCount;
		}
		return count;
	}
	
	/**
	 * A house with a null or empty keyBeanList falls back to loading its keys from KeyDatabase by
	 * the house's key ids. Otherwise its in-memory list is used as is.
	 */
	public ArrayList<KeyBean> getAllKeys(Context context){
		ArrayList<KeyBean> allKeys = new ArrayList<>();
		for (int i = 0; i < houses.size(); i++) {
			if (houses.get(i).keyBeanList == null || houses.get(i).keyBeanList.size() == 0){
				allKeys.addAll(KeyDatabase.getInstance(context).getKeysByIds(houses.get(i).keyIds,true));
			} else {
				allKeys.addAll(houses.get(i).keyBeanList);
			}

		}
			
		return allKeys;
		
	}

}
