package com.dorsario.lock.library.util;

import java.util.Arrays;

public class ByteArrayUtil {

    /**
     * Big-endian short at offset, the byte order frames carry their CRC in.
     */
    public static short getShort(byte[] data, int offset) {
        return (short) (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
    }

    public static byte[] get(byte[] data, int from) {
        return Arrays.copyOfRange(data, from, data.length);
    }
}
