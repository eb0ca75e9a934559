package com.dorsario.lock.library.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.dorsario.lock.library.TSLPreference;
import com.dorsario.lock.library.crypto.Crc16Util;
import com.dorsario.lock.library.domain.CipherToKeyEntity;

public class Utils {

    /**
     * A key cipher is 64 characters: lock MAC (12 hex), password (6), pair address (24), address
     * index (4), key type (2), reserved (16). Any other length gives null.
     */
    public static CipherToKeyEntity resolveRemoteCipher(String cipher) {
        if (cipher == null || cipher.length() != 64) {
            return null;
        }
        String mac = cipher.substring(0, 12).toUpperCase();
        StringBuilder address = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            address.append(i == 0 ? "" : ":").append(mac, i, i + 2);
        }
        return new CipherToKeyEntity(address.toString(), cipher.substring(12, 18), cipher.substring(18, 42),
                cipher.substring(42, 46), cipher.substring(46, 48));
    }

    /**
     * Ciphers of gate keys (type above 90) arrive Base64-encoded; the others arrive as they are.
     */
    public static String decodeCipher(String cipher, int type) {
        if (type <= 90 || TextUtils.isEmpty(cipher)) {
            return cipher;
        }
        return new String(Base64.decode(cipher, Base64.NO_WRAP));
    }

    /**
     * Frame: 0x43 0x59, body length, command byte (cmd in hex), body, CRC-16 of all before it
     * (big-endian).
     */
    public static byte[] genFrameData(byte[] body, String cmd) {
        if (body == null) {
            return null;
        }
        byte[] frame = new byte[body.length + 6];
        frame[0] = 0x43;
        frame[1] = 0x59;
        frame[2] = (byte) body.length;
        frame[3] = (byte) Integer.parseInt(cmd, 16);
        System.arraycopy(body, 0, frame, 4, body.length);
        int crc = Crc16Util.getCrc16(frame, frame.length - 2);
        frame[frame.length - 2] = (byte) (crc >> 8);
        frame[frame.length - 1] = (byte) crc;
        return frame;
    }

    public static int searchDataFromByteArray(byte[] data, byte[] pattern) {
        outer:
        for (int i = 0; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * Hex text to bytes, e.g. "0A1B" gives {0x0A, 0x1B}.
     */
    public static byte[] stringToHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static String encodeHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * The phone field of lock requests: two digits of type, then the phone number and any extra.
     */
    public static String getInfo(Context context, String phone, String extra, int type) {
        return String.format("%02d", type) + (phone == null ? "" : phone) + (extra == null ? "" : extra);
    }

    public static String getPairDefaultName(String name) {
        return name.length() > 4 ? "门锁" + name.substring(name.length() - 4) : name;
    }

    public static boolean isBLEDevice(Context context, String mac) {
        return Boolean.TRUE.equals(TSLPreference.getBleOnly(context, mac));
    }

    public static boolean isShuoldShow(String name) {
        return !TextUtils.isEmpty(name);
    }
}
