package com.dorsario.lock.library.crypto;

/**
 * CRC-16/MODBUS (polynomial 0xA001 reflected, initial value 0xFFFF) over the frame head, length,
 * command and body.
 */
public class Crc16Util {

    public static int getCrc16(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc & 0xFFFF;
    }
}
