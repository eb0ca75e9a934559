/*
 * Parses a frame from the lock reader and returns the phone's reply, moving the shared OpenState
 * through MAC receipt, key search, waiting and result. getStatus reads the command code, and
 * responseFor dispatches on it. For code 1, replyWithMac finds and checks the key for the MAC it
 * received and builds the credential. That credential is kept in openState.mac, where later
 * key-error frames are compared with it and retries resend it.
 */
package com.dorsario.lock.sdk.nfc.apdu;

import android.text.TextUtils;

import com.dorsario.lock.library.crypto.AesCrypto;
import com.dorsario.lock.library.util.Unit8;
import com.dorsario.lock.library.util.Utils;
import com.dorsario.lock.sdk.net.Logger;
import com.dorsario.lock.sdk.net.NetworkUtils2;
import com.dorsario.lock.sdk.net.UuidUtils;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.nfc.NfcKeyManager;
import com.dorsario.lock.sdk.nfc.protocol.NfcTagConstants;
import com.dorsario.lock.sdk.nfc.helper.OpenState;

import java.util.Arrays;

public class CommandApdu extends BaseApdu {

    public CommandApdu(byte[] data) {
        super(data);
    }

    /**
     * Frames shorter than six bytes, or whose byte 4 is not 0x10, count as code 6. Example: byte 4
     * = 0x10 and byte 5 = 0x01 yield 1, which marks a first frame.
     */
    @Override
    public byte getStatus() {
        if (data == null || data.length < 6) {
            return 6;
        }
        byte lc = data[4];
        if (lc != 0x10) {
            return 6;
        }
        return data[5];
    }

    @Override
    public byte[] responseFor(byte req) {
        // Codes 2 and 3 both move to waiting. Code 4 records success with its message. Code 5
        // records failure without touching the message.
        switch (req) {
            case 1:
                Logger.debug("CommandAPDU", "D_SEND_MAC");
                return replyWithMac();
            case 2:
                Logger.debug("CommandAPDU", "D_REQUEST_KEY");
                NfcKeyManager.getInstance().getOpenState().state = OpenState.State.waiting;
                return ApduHandler.waitResponse;
            case 3:
                Logger.debug("CommandAPDU", "D_REQUEST_LIFT_KEY");
                NfcKeyManager.getInstance().getOpenState().state = OpenState.State.waiting;
                return ApduHandler.waitResponse;

            case 4:
                Logger.debug("CommandAPDU", "D_OPEN_SUCCESS");
                NfcKeyManager.getInstance().getOpenState().state = OpenState.State.success;
                NfcKeyManager.getInstance().getOpenState().message = "password_right";
                return ApduHandler.okResponse;
            case 5:
                Logger.debug("CommandAPDU", "D_OPEN_FAILURE");
                NfcKeyManager.getInstance().getOpenState().state = OpenState.State.failure;
                return ApduHandler.okResponse;
            case 6:
                Logger.debug("CommandAPDU", "D_KEY_ERROR");
                // When the lock echoes back the stored reply, the key itself is wrong. Otherwise
                // the phone asks for a retry until retryCount exceeds 3; starting from 0, that
                // allows four retries before failing.
                if (checkKeyMatch()) {
                    NfcKeyManager.getInstance().getOpenState().state = OpenState.State.keyError;
                    NfcKeyManager.getInstance().getOpenState().message = "password_error";
                    return ApduHandler.keyErrorResponse;
                } else if (NfcKeyManager.getInstance().getOpenState().retryCount > 3) {
                    //too many retries, give up
                    return ApduHandler.failResponse;
                } else {
                    NfcKeyManager.getInstance().getOpenState().retryCount++;
                    return ApduHandler.retryResponse;
                }

            default:
                Logger.debug("CommandAPDU", "UN_KNOW");
                return ApduHandler.unknownResponse;
        }
    }

    /**
     * True only when the frame's length-prefixed payload has the same length and bytes as
     * openState.mac.
     */
    private boolean checkKeyMatch() {
        if (!hasMacData()) {
            return false;
        }
        int macLength = data[6];
        byte[] mac = NfcKeyManager.getInstance().getOpenState().mac;
        if (mac == null || macLength != mac.length) {
            return false;
        }
        byte[] receivedMac = new byte[macLength];
        System.arraycopy(data, 7, receivedMac, 0, macLength);
        return Arrays.equals(receivedMac, mac);
    }

    public boolean isFirstFrame() {
        return getStatus() == 1;
    }

    /**
     * Byte 6 gives the payload length. Being a signed byte, values above 127 read as negative and
     * are rejected, and the payload must fit after index 6; for example, a 10-byte frame allows up
     * to 3.
     */
    private boolean hasMacData() {
        if (data == null || data.length < 7) {
            return false;
        }
        int macLength = data[6];
        return macLength >= 0 && macLength <= data.length - 7;
    }


    /**
     * Prepares the key for the MAC it received. It returns fail, after setting the state and
     * message, at the first check that fails, in this order: no key, empty password, flag 2, flag
     * 4, hidden, disabled.
     */
    private byte[] replyWithMac() {
        if (!hasMacData()) {
            return ApduHandler.failResponse;
        }
        int macLength = data[6];
        byte[] macData = new byte[macLength];
        System.arraycopy(data, 7, macData, 0, macLength);
        // The MAC bytes become hex text and then the formatted address that prepareKey passes to
        // the data provider.
        String mac = NetworkUtils2.formatMacAddress(Utils.encodeHexString(macData));
        NfcKeyManager.getInstance().getOpenState().state = OpenState.State.receiveMac;
        KeyBean key = NfcKeyManager.getInstance().prepareKey(mac);
        NfcKeyManager.getInstance().getOpenState().state = OpenState.State.searchKey;
        if (key == null) {
            NfcKeyManager.getInstance().getOpenState().state = OpenState.State.noKey;
            // Clears whatever key is current, which may be the shared EMPTY key.
            NfcKeyManager.getInstance().getCurrentKey().clear();
            return ApduHandler.failResponse;
        } else {
            //fill current key
            NfcKeyManager.getInstance().setCurrentKey(key);
        }

        if (TextUtils.isEmpty(key.mNfcState.password)) {
            NfcKeyManager.getInstance().getOpenState().state = OpenState.State.keyError;
            NfcKeyManager.getInstance().getOpenState().message = "password_error";
            return ApduHandler.failResponse;
        }

        if ((key.mNfcState.nfcState & 2) != 0) {
            NfcKeyManager.getInstance().getOpenState().state = OpenState.State.overdue;
            NfcKeyManager.getInstance().getOpenState().message = "password_overdue";
            return ApduHandler.failResponse;
        }

        if ((key.mNfcState.nfcState & 4) != 0) {
            NfcKeyManager.getInstance().getOpenState().state = OpenState.State.expire;
            NfcKeyManager.getInstance().getOpenState().message = "password_expire";
            return ApduHandler.failResponse;
        }

        if (!key.isShow) {
            NfcKeyManager.getInstance().getOpenState().state = OpenState.State.hidden;
            NfcKeyManager.getInstance().getOpenState().message = "password_hidden";
            return ApduHandler.failResponse;
        }

        if (!key.enable) {
            NfcKeyManager.getInstance().getOpenState().state = OpenState.State.disable;
            NfcKeyManager.getInstance().getOpenState().message = "password_disable";
            return ApduHandler.failResponse;
        }

        byte[] reply;
        // Type 0 keys: characters 4 and 5 of the index (of "000000" when the index is missing or
        // shorter than six), then the password and the short uuid, must total 16 characters.
        // Example: index "123456" contributes "56". The key text is the password twice plus its
        // first four characters, so "ABCDEFGH" gives "ABCDEFGHABCDEFGHABCD". Any other length
        // sends OpenState.EMPTY.
        if (key.type == 0) {
            String index = TextUtils.isEmpty(key.mNfcState.index) ? "000000" : (key.mNfcState.index.length() >= 6 ? key.mNfcState.index : "000000");

            String uuid = UuidUtils.shortUuid(key.mNfcState.uuid);
            String dataStr = index.substring(4, 6) + key.mNfcState.password + uuid;
            if (dataStr.length() != 16) {
                //error length
                reply = OpenState.EMPTY;
            } else {
                String keyStr = key.mNfcState.password + key.mNfcState.password + key.mNfcState.password.substring(0, 4);
                String encryptDataStr = Unit8.EncryStrHex(dataStr.toUpperCase(), keyStr);
                reply = Utils.stringToHex(encryptDataStr);
            }
        } else {
            // Other key types: the hex-decoded password and the NfcTagConstants tag bytes go
            // through AesCrypto.
            byte[] macBytes = Utils.stringToHex(key.mNfcState.password);
            byte[] tagKeyBytes = NfcTagConstants.getTagBytes();
            byte[] encryptData = AesCrypto.encrypt(tagKeyBytes, macBytes);

            // When flag 4 is set and a floor is present, the reply is the encrypted data, then one
            // count byte, then floor bytes.
            if ((key.mNfcState.nfcState & 4) != 0 && !TextUtils.isEmpty(key.mNfcState.floor)) {
                byte[] floorBytes = Utils.stringToHex(key.mNfcState.floor);
                byte floorLen = (byte) (floorBytes.length & 0xFF);
                byte[] dataBytes = new byte[encryptData.length + floorLen + 1];
                System.arraycopy(encryptData, 0, dataBytes, 0, encryptData.length);
                System.arraycopy(floorBytes, 1, dataBytes, encryptData.length + 1, floorLen);
                dataBytes[encryptData.length] = floorLen;
                reply = dataBytes;
            } else {
                reply = encryptData;
            }
        }

        // Kept so checkKeyMatch can compare the lock's echo and NfcKeyManager can resend it on
        // retry.
        NfcKeyManager.getInstance().getOpenState().mac = reply;
        return reply;
    }
}
