/*
 * Holds a nine-byte frame template and treats a frame as a command when its third byte is 0x04.
 */
package com.dorsario.lock.sdk.nfc.protocol;

public class NfcFrame extends NfcTagConstants {

    public static final byte[] FRAME_TEMPLATE = new byte[]{
            0x01,
            0x01,
            0x06,
            0x0A,
            0x0B,
            0x0C,
            0x0D,
            0x0E,
            0x0F
    };

    /**
     * Needs at least three bytes; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public static boolean isCommandFrame(byte[] data){
        return data[2] == 0x04;
    }

}
