/*
 * Groups the TslWraperKey entries of one category and tracks whether the group or its keys are
 * new. Scan timestamps on the keys decide the two timeout checks, and the largest scan RSSI stands
 * for the whole group. It is Parcelable, and deepCopy uses a parcel round trip to produce an
 * independent copy.
 */
package com.dorsario.lock.tslui.pass.domain;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TslSectionWrapKeys implements Parcelable {

    private boolean isNewAdd;
    private boolean hasNewKeys;
    private TslKeyCategory category;
    /**
     * Keys stay in insertion order; a replacement by updateWrapKey keeps the old position, which
     * the timeout loops depend on.
     */
    private List<TslWraperKey> wraperKeys = new ArrayList<>();


    public void setNotNewAdd() {
        isNewAdd = false;
    }

    public void setNoNewKeys() {
        hasNewKeys = false;
    }

    /**
     * Because TslWraperKey equality uses its primary key, an entry with the same mac or cipher is
     * replaced in place. Any other entry is appended and sets hasNewKeys.
     */
    public void updateWrapKey(TslWraperKey newWrapKey) {

        if (this.wraperKeys.contains(newWrapKey)) {
            final int i = this.wraperKeys.indexOf(newWrapKey);
            this.wraperKeys.set(i, newWrapKey);
        } else {
            this.wraperKeys.add(newWrapKey);
            hasNewKeys = true;
        }
    }

    public boolean isNewAdd() {
        return isNewAdd;
    }

    public boolean isHasNewKeys() {
        return hasNewKeys;
    }

    /**
     * 判断section是否超时，section内只要含有实时的key没有超时，section就不会超时（这里说的实时，也有个时间
     * 限定，超过'real'时间就认为不实时了）
     *
     * @return 是否超时
     */
    public boolean sectionTimeout() {

        // Keys are checked in list order and the first decisive key wins: a negative interval or a
        // type-0 key at 3000 ms or more gives true, and any interval below 15000 ms gives false.
        // For example, a first key of type 5 seen 5000 ms ago returns false at once, while a
        // type-0 key of the same age returns true. An empty list returns true, and every key must
        // have a scanDevice.
        long now = System.currentTimeMillis();
        for (TslWraperKey wraperKey : getWraperKeys()) {
            long interval = now - wraperKey.getScanDevice().getTimestamp();
            if (interval < 0) {
                //设备时间戳在未来时视为超时
                return true;
            }
            /** 类型为0的钥匙超过3s即视为超时 */
            if (interval >= 3000 && wraperKey.getKey().type == 0) {
                return true;
            }
            /** 15s内的设备视为未超时 */
            if (interval < 15000) {
                return false;
            }
        }

        return true;
    }

    public boolean itemTimeout() {
        // Returns true once any key is older than 15000 ms; an interval of exactly 15000 ms does
        // not count here, although sectionTimeout treats it as timed out. An empty list gives
        // false.
        long now = System.currentTimeMillis();
        for (TslWraperKey wraperKey : getWraperKeys()) {
            long interval = now - wraperKey.getScanDevice().getTimestamp();
            if (interval > 15000) {
                return true;
            }
        }
        return false;
    }

    public TslKeyCategory getCategory() {
        return category;
    }

    public List<TslWraperKey> getWraperKeys() {
        return wraperKeys;
    }

    /**
     * section 中有多个设备，这里取信号最强的那个设备代表
     *
     * @return 代表section中所有设备的信号强度
     */
    public int getSectionRssi() {

        // The list must not be empty, or get(0) throws. For readings of -70, -55 and -80, the loop
        // keeps the largest value, -55.
        int rssi = wraperKeys.get(0).getScanDevice().getRssi();

        for (int i = 1; i < wraperKeys.size(); i++) {
            int curRssi = wraperKeys.get(i).getScanDevice().getRssi();
            if (curRssi > rssi)
                rssi = curRssi;
        }
        return rssi;
    }

    public TslSectionWrapKeys(TslKeyCategory category) {
        this.category = category;
        // A section starts as new; setNotNewAdd clears the flag.
        isNewAdd = true;
    }

    public String getDesc(Context context) {
        return TslKeyCategory.getDesc(getCategory(), context);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (two flags, the category ordinal or -1 for null, then the typed list)
        // must match the reads in the Parcel constructor.
        dest.writeByte(this.isNewAdd ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasNewKeys ? (byte) 1 : (byte) 0);
        dest.writeInt(this.category == null ? -1 : this.category.ordinal());
        dest.writeTypedList(this.wraperKeys);
    }

    protected TslSectionWrapKeys(Parcel in) {
        this.isNewAdd = in.readByte() != 0;
        this.hasNewKeys = in.readByte() != 0;
        int tmpCategory = in.readInt();
        // Decoding by ordinal means that reordering the enum constants changes which category an
        // existing parcel decodes to.
        this.category = tmpCategory == -1 ? null : TslKeyCategory.values()[tmpCategory];
        this.wraperKeys = in.createTypedArrayList(TslWraperKey.CREATOR);
    }

    public static final Parcelable.Creator<TslSectionWrapKeys> CREATOR = new Parcelable.Creator<TslSectionWrapKeys>() {
        @Override
        public TslSectionWrapKeys createFromParcel(Parcel source) {
            return new TslSectionWrapKeys(source);
        }

        @Override
        public TslSectionWrapKeys[] newArray(int size) {
            return new TslSectionWrapKeys[size];
        }
    };

    /**
     * The object is written into a pooled Parcel, rewound to position 0 and read back, so the copy
     * gets a new list and new key objects; the finally block returns the parcel to the pool even
     * if reading fails.
     */
    public TslSectionWrapKeys deepCopy() {
        Parcel dest = Parcel.obtain();
        try {
            writeToParcel(dest, 0);
            dest.setDataPosition(0);
            return new TslSectionWrapKeys(dest);
        } finally {
            dest.recycle();
        }
    }
}
