/*
 * Static helpers that print bytes as colon-separated upper-case hex and split a 16-bit value into
 * bytes or join two bytes into one.
 */
package com.dorsario.lock.library.crypto;

import java.util.Formatter;

public class HexUtils {

    /**
     * Only the first length bytes are printed, each as two upper-case hex digits with a colon
     * between them. For example {0x0A, (byte) 0xFF} with length 2 gives "0A:FF", and length 0
     * gives "".
     */
    public static String bytesToHex(byte[] bytes, int length) {
        StringBuilder data = new StringBuilder(bytes.length * 3);
        Formatter fmt = new Formatter(data);
        for (int t = 0; t < length; ++t) {
            // Set second format parameter to how many bytes in the string actually are..
            if (t < length - 1) {
                fmt.format("%02X:", bytes[t]);
            } else {
                fmt.format("%02X", bytes[t]);
            }
        }
        fmt.close();

        return data.toString();
    }

    public static byte lowByte(short aShort) {
        return (byte) (aShort & 0x00ff);
    }

    public static short bytesToShort(byte by, byte lo) {
        // The mask stops a negative low byte from sign-extending into the high bits. For example,
        // by = 0x12 and lo = (byte) 0x80 give 0x1280.
        int i = lo & 0x00ff;
        i += (by << 8);
        return (short) i;
    }

    public static byte highByte(short aShort) {
        return (byte) (aShort >> 8);
    }
}
