/*
 * Frames reply payloads for the reader. setStatus maps a command code to the first two header
 * bytes, and toBytes returns the framed array. getWaitTemplate supplies a ready-made frame for the
 * first-frame wait reply.
 */
package com.dorsario.lock.sdk.nfc.apdu;

import com.dorsario.lock.sdk.nfc.NfcKeyManager;
import com.dorsario.lock.sdk.nfc.helper.OpenState;

public class ResponseApdu extends BaseApdu {
    private static final byte[] defaultTemplate = new byte[]{
            0x01, 0x02, 0x06, 0x0a, 0x0a, 0x0a, 0x0a, 0x0a, 0x0a
    };

    private static final byte[] waitTemplate = new byte[]{
            0x01, 0x04, 0x06,
            0x0b, 0x0b, 0x0b, 0x0b, 0x0b, 0x0b
    };

    public ResponseApdu(byte[] data) {
        super(data);

        // three header bytes, then the payload; byte 2 holds the payload length
        byte lc = (byte) (data.length & 0xFF);
        // Example: a 6-byte payload gives a 9-byte frame with byte 2 equal to 6, the same size as
        // both templates.
        byte[] response = new byte[lc + 3];
        System.arraycopy(data, 0, response, 3, lc);
        response[2] = lc;
        this.data = response;
    }

    @Override
    public byte getStatus() {
        return data[1];
    }

    @Override
    public byte[] responseFor(byte _CID) {
        setStatus(_CID);
        return this.data;
    }

    @Override
    public void setStatus(byte CID) {
        data[0] = 1;
        switch (CID) {
            case 1:
                data[1] = 3;
                break;
            case 4:
                data[1] = 7;
                break;
            case 5:
                data[1] = 7;
                break;
            case 2:
                data[1] = 0x04;
                break;
            case 6:
                data[1] = 0x08;
                break;
            case 3:
                data[1] = 0x04;
                break;
            case 127: {
                data[1] = 5;
                NfcKeyManager.getInstance().getOpenState().state = OpenState.State.noKey;
                break;
            }
            case 126:
                data[1] = 3;
                break;
        }
    }

    @Override
    public byte[] toBytes() {
        return this.data;
    }

    /**
     * Returns the shared array itself, so callers must not modify it.
     */
    public static byte[] getWaitTemplate() {
        return waitTemplate;
    }
}
