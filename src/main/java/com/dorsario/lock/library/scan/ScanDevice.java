/*
 * Holds one scanned device: its name and address, a 30-slot ring buffer of RSSI readings, the time
 * it was last seen and the platform BluetoothDevice. Scanners call setRssi and update timestamp on
 * each result. getRssi averages the buffer and getBeaconRssi returns the newest reading. Equality
 * uses only name and address, and the object travels through a Parcel with its fields read back in
 * the order they were written.
 */
package com.dorsario.lock.library.scan;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class ScanDevice implements Parcelable {

    String name, address;
    /**
     * Ring buffer of MAX_LEN readings, where rssiIndex is the slot for the next reading; unused
     * slots stay 0, which getRssi and getBeaconRssi use to tell whether the buffer has wrapped.
     */
    int[] rssiArray;
    int rssiIndex;
    long timestamp;
    long lastTime;
    public BluetoothDevice device;


    public ScanDevice(String name, String address, int rssi, long timestamp){
        this.name = name;
        this.address = address;
        this.timestamp = timestamp;
        this.rssiArray = new int[MAX_LEN];
        rssiIndex = 0;
        this.setRssi(rssi);
        // setRssi above has already stored the first reading, so rssiIndex starts at 1 before the
        // name is normalised.
        name();
    }

    private String name(){
        try{
            // Applies only to names of 5 to 15 characters with 'G' at index 4, and then
            // String.replace swaps every 'G' in the name, so "ABCDG1G" becomes
            // "ABCD000CBF1000CBF". A null name throws inside the try and stays null.
            if (name.length() < 16 && name.length() > 4 && name.charAt(4) == 'G'){
                name = name.replace("G","000CBF");
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return name;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        int count = rssiIndex;
        // Before the buffer wraps, the last slot is still 0, so only filled slots are
        // counted. Once it has wrapped, all 30 are averaged.
        if (rssiArray[MAX_LEN - 1] == 0) count = rssiIndex;
        else count = MAX_LEN;
        int total = 0;
        for (int i=0; i<count; i++){
            total += rssiArray[i];
        }
        // Readings -61 and -70 give rssiIndex 2, count 2 and -131 / 2 = -65, since integer
        // division truncates toward zero.
        return (total / count);
    }

    public int getBeaconRssi() {
        int last = rssiIndex - 1;
        // 100 is returned only when no reading is stored; right after a wrap the most recent
        // reading is in the last slot.
        if (last < 0 && rssiArray[MAX_LEN - 1] == 0) return 100;
        if (last < 0) last = MAX_LEN - 1;
        // After three readings rssiIndex is 3, so slot 2 holds the newest one.
        return rssiArray[last];
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRssi(int rssi){
        // Writes, then advances, wrapping from 29 back to 0, so the 31st reading overwrites the
        // first.
        rssiArray[rssiIndex] = rssi;
        rssiIndex++;
        if (rssiIndex == MAX_LEN){
            rssiIndex = 0;
        }
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    @Override
    public String toString() {
        return "ScanDevice{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", rssiArray=" + Arrays.toString(rssiArray) +
                ", rssiIndex=" + rssiIndex +
                ", timestamp=" + timestamp +
                ", lasttime=" + lastTime +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ScanDevice that = (ScanDevice) o;

        // Only name and address are compared, matching hashCode; RSSI, timestamps and device are
        // ignored.
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        return address != null ? address.equals(that.address) : that.address == null;

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor below, which reads the fields
        // back in the same sequence.
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeIntArray(this.rssiArray);
        dest.writeInt(this.rssiIndex);
        dest.writeLong(this.timestamp);
        dest.writeParcelable(this.device, flags);
        dest.writeLong(this.lastTime);
    }

    protected ScanDevice(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.rssiArray = in.createIntArray();
        this.rssiIndex = in.readInt();
        this.timestamp = in.readLong();
        this.device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        this.lastTime = in.readLong();
    }

    public static final Parcelable.Creator<ScanDevice> CREATOR = new Parcelable.Creator<ScanDevice>() {
        @Override
        public ScanDevice createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public ScanDevice[] newArray(int size) {
            return newDeviceArray(size);
        }

        public ScanDevice parseParcel(Parcel source) {
            return new ScanDevice(source);
        }

        public ScanDevice[] newDeviceArray(int size) {
            return new ScanDevice[size];
        }
    };

    public static final int MAX_LEN = 30;
}
