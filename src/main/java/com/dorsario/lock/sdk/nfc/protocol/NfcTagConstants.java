/*
 * Holds eight tag bytes; getTagBytes hands out a copy, so changes to it never reach TAG_BYTES.
 */
package com.dorsario.lock.sdk.nfc.protocol;

public class NfcTagConstants {
    public static final byte[] TAG_BYTES = new byte[]{
            0x6E, 0x66, 0x63, 0x5F, 0x6F, 0x70, 0x65, 0x6E
    };

    public static byte[] getTagBytes(){
        return TAG_BYTES.clone();
    }
}
