/*
 * Wraps a KeyBean together with its category and the latest ScanDevice seen for it. Identity is
 * the primary key, which is the mac for terminus keys and the cipher otherwise. Ordering is by
 * scan RSSI. It is Parcelable so that it can travel in intents and in TslSectionWrapKeys.
 */
package com.dorsario.lock.tslui.pass.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.sdk.key.bean.KeyBean;

public class TslWraperKey implements Parcelable, Comparable<TslWraperKey> {

    /**
     * Computed once in the constructor from key.type and never updated afterwards.
     */
    private final TslKeyCategory category;
    private final KeyBean key;
    /**
     * Null until updateScanDevice is called; compareTo and the timeout checks in
     * TslSectionWrapKeys read it directly.
     */
    private ScanDevice scanDevice;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TslWraperKey that = (TslWraperKey) o;
        return getPrimaryKey().equals(that.getPrimaryKey());
    }

    @Override
    public int hashCode() {
        return getPrimaryKey().hashCode();
    }

    private boolean isNewAdd;

    public boolean isNewAdd() {
        return isNewAdd;
    }

    public void setNewAdd(boolean newAdd) {
        isNewAdd = newAdd;
    }

    public TslWraperKey(KeyBean key) {
        this.key = key;
        this.category = TslKeyCategory.from(key);
    }

    public String getPrimaryKey() {
        // The chosen field must be non-null, because equals and hashCode call methods on the
        // result.
        return key.isTerminusKey ? key.mac : key.cipher;
    }

    public TslKeyCategory getCategory() {
        return category;
    }

    public KeyBean getKey() {
        return key;
    }

    public ScanDevice getScanDevice() {
        return scanDevice;
    }

    public void updateScanDevice(ScanDevice scanDevice) {
        this.scanDevice = scanDevice;
    }

    public String getName() {
        return key.name;
    }

    public boolean isLocalKey() {
        return key.isTerminusKey;
    }

    public String getKeyMacAddress(){
        return key.mac;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (key, category ordinal or -1, scanDevice, flag) must match the reads in the
        // Parcel constructor.
        dest.writeParcelable(this.key, flags);
        dest.writeInt(this.category == null ? -1 : this.category.ordinal());
        dest.writeParcelable(this.scanDevice, flags);
        dest.writeByte(this.isNewAdd ? (byte) 1 : (byte) 0);
    }

    protected TslWraperKey(Parcel in) {
        this.key = in.readParcelable(KeyBean.class.getClassLoader());
        int tmpCategory = in.readInt();
        this.category = tmpCategory == -1 ? null : TslKeyCategory.values()[tmpCategory];
        this.scanDevice = in.readParcelable(ScanDevice.class.getClassLoader());
        this.isNewAdd = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TslWraperKey> CREATOR = new Parcelable.Creator<TslWraperKey>() {
        @Override
        public TslWraperKey createFromParcel(Parcel source) {
            return new TslWraperKey(source);
        }

        @Override
        public TslWraperKey[] newArray(int size) {
            return new TslWraperKey[size];
        }
    };

    @Override
    public int compareTo(TslWraperKey o) {
        // Sorts ascending by RSSI: -80 against -60 gives -20, so the -80 key comes first. Both
        // keys need a scanDevice.
        return scanDevice.getRssi() - o.scanDevice.getRssi();
    }


}
