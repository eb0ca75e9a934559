/*
 * Default ApduHandler over raw frame bytes. getStatus gives 0, setStatus does nothing, toBytes is
 * empty, responseFor echoes the data, and toString prints it in hex.
 */
package com.dorsario.lock.sdk.nfc.apdu;

import com.dorsario.lock.library.util.Utils;

@SuppressWarnings("WeakerAccess")
abstract class BaseApdu implements ApduHandler {
    protected byte[] data;

    public BaseApdu(byte[] data) {
        this.data = data;
    }

    @Override
    public byte getStatus() {
        return 0;
    }

    @Override
    public void setStatus(byte status) {
    }

    @Override
    public byte[] toBytes() {
        return new byte[0];
    }

    @Override
    public byte[] responseFor(byte req) {
        return this.data;
    }

    @Override
    public String toString() {
        return Utils.encodeHexString(data);
    }


}
