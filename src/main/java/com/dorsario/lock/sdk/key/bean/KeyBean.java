/*
 * Describes one key as the app lists and opens it, and carries it between components as a
 * Parcelable. Equality and hashing rest on id, cipher and mac alone. createFromNfcBean builds a
 * key from NFC open data, and clear and release reset the NFC key data and the NFC result
 * independently. The parcel carries every field except rssi and mNfcState, so a key rebuilt from a
 * parcel has rssi 0 and a fresh NfcState.
 */
package com.dorsario.lock.sdk.key.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorsario.lock.sdk.nfc.data.NfcOpenData;

import java.util.Comparator;

/**
 * A stored key as the app shows and opens it. mNfcState holds the state of one NFC exchange.
 */
public class KeyBean implements Parcelable {
    /**
     * One shared instance with every field at its default value.
     */
    public static final KeyBean EMPTY = new KeyBean();

    public String id;
    public String name;
    public int type;
    public String cipher;
    public String mac;
    public boolean isShareable;
    /**
     * A key paired on this phone rather than given by the server.
     */
    public boolean isTerminusKey;
    public int keyFlag;
    public int authType;
    public long startTime;
    public long endTime;
    public long createTime;
    public String userFrom;
    public String userFromName;
    public int remoteSort;
    public int remoteState;
    public String remoteChipId;
    public int groupId;
    public String groupName;
    /**
     * Below zero the key opens over Bluetooth; otherwise opening is rate-limited to the server.
     */
    public int IsLimitOpen = -1;
    /**
     * The server's function bits; bit 0 is "needs check-in", bit 1 "opens remotely".
     */
    public int flag;
    public boolean isNeedCheckIn;
    public String houseId;
    public boolean isShow;
    public boolean isBLEDevice;
    /**
     * Enabled unless set otherwise; createFromNfcBean turns it off when bit 0 of nfcState is set.
     */
    public boolean enable = true;
    public int rssi;
    /**
     * Each key gets its own NfcState, which clear and release reset in place.
     */
    public NfcState mNfcState = new NfcState();

    public KeyBean() {
    }

    /**
     * Null when there is no open data. The time checks were made by the provider and are in
     * nfcState, so the key itself carries no time window.
     */
    public static KeyBean createFromNfcBean(NfcOpenData data, String mac) {
        if (data == null) {
            return null;
        }
        KeyBean key = new KeyBean();
        key.mac = mac;
        key.type = data.type;
        key.cipher = data.cipher;
        key.authType = -1;
        key.endTime = Long.MAX_VALUE;
        key.isShow = true;
        // Bit 0 of nfcState disables the key, so nfcState 3 gives false and 2 gives true.
        key.enable = (data.nfcState & 1) == 0;
        key.mNfcState.nfcState = data.nfcState;
        key.mNfcState.password = data.password;
        key.mNfcState.uuid = data.uuid;
        key.mNfcState.index = data.index;
        key.mNfcState.floor = data.floor;
        return key;
    }

    public boolean isSupportRemote() {
        // Tests bit 1 of flag, so flag 3 gives true and flag 1 gives false.
        return (flag & 2) != 0;
    }

    /**
     * Forgets the key data of the NFC exchange.
     */
    public void clear() {
        // Only the key data is reset here; the result fields are left for release.
        mNfcState.nfcState = 0;
        mNfcState.password = null;
        mNfcState.uuid = null;
        mNfcState.index = null;
        mNfcState.floor = null;
    }

    /**
     * Forgets the result of the NFC exchange.
     */
    public void release() {
        mNfcState.errorMessage = "";
        mNfcState.openDoorSuccess = false;
        mNfcState.openDoorStartTime = 0;
        mNfcState.openDoorEndTime = 0;
    }

    public static class NfcState {
        public int nfcState;
        public String password;
        public String uuid;
        public String index;
        public String floor;
        public String errorMessage = "";
        public boolean openDoorSuccess;
        public long openDoorStartTime;
        public long openDoorEndTime;
    }

    /**
     * Public (gate) keys in the server's order, then by name.
     */
    public static class PublicKeyBeanComparable implements Comparator<KeyBean> {
        @Override
        public int compare(KeyBean a, KeyBean b) {
            // A lower remoteSort comes first, and equal values fall back to the name.
            if (a.remoteSort != b.remoteSort) {
                // The values are compared, not subtracted, so extreme values cannot overflow into
                // the wrong sign.
                return a.remoteSort < b.remoteSort ? -1 : 1;
            }
            // String.valueOf turns a null name into "null", so a null name sorts as that text and
            // never throws.
            return String.valueOf(a.name).compareTo(String.valueOf(b.name));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KeyBean that = (KeyBean) o;
        // Two keys with the same id, cipher and mac are equal even if their names, times or NFC
        // state differ.
        return eq(id, that.id) && eq(cipher, that.cipher) && eq(mac, that.mac);
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal keys hash alike.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (cipher != null ? cipher.hashCode() : 0);
        return 31 * result + (mac != null ? mac.hashCode() : 0);
    }

    /**
     * Must read the same fields, in the same types and order, that writeToParcel writes; booleans
     * travel as one byte.
     */
    protected KeyBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readInt();
        cipher = in.readString();
        mac = in.readString();
        isShareable = in.readByte() != 0;
        isTerminusKey = in.readByte() != 0;
        keyFlag = in.readInt();
        authType = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        createTime = in.readLong();
        userFrom = in.readString();
        userFromName = in.readString();
        remoteSort = in.readInt();
        remoteState = in.readInt();
        remoteChipId = in.readString();
        groupId = in.readInt();
        groupName = in.readString();
        IsLimitOpen = in.readInt();
        flag = in.readInt();
        isNeedCheckIn = in.readByte() != 0;
        houseId = in.readString();
        isShow = in.readByte() != 0;
        isBLEDevice = in.readByte() != 0;
        enable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new parcelled field needs a matching read at the same position in the Parcel
        // constructor.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(cipher);
        dest.writeString(mac);
        dest.writeByte((byte) (isShareable ? 1 : 0));
        dest.writeByte((byte) (isTerminusKey ? 1 : 0));
        dest.writeInt(keyFlag);
        dest.writeInt(authType);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(createTime);
        dest.writeString(userFrom);
        dest.writeString(userFromName);
        dest.writeInt(remoteSort);
        dest.writeInt(remoteState);
        dest.writeString(remoteChipId);
        dest.writeInt(groupId);
        dest.writeString(groupName);
        // Written as it is, so a default of -1 survives the round trip.
        dest.writeInt(IsLimitOpen);
        dest.writeInt(this.flag);
        dest.writeByte((byte) (isNeedCheckIn ? 1 : 0));
        dest.writeString(houseId);
        dest.writeByte((byte) (isShow ? 1 : 0));
        dest.writeByte((byte) (isBLEDevice ? 1 : 0));
        dest.writeByte((byte) (enable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    /**
     * Parcelable requires this CREATOR field; it rebuilds keys through the Parcel constructor.
     */
    public static final Creator<KeyBean> CREATOR = new Creator<KeyBean>() {
        @Override
        public KeyBean createFromParcel(Parcel in) {
            return new KeyBean(in);
        }

        @Override
        public KeyBean[] newArray(int size) {
            return new KeyBean[size];
        }
    };
}
