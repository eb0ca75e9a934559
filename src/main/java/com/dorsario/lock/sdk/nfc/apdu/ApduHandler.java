/*
 * Common contract for command and response APDUs: a status byte, a reply for a request code, and
 * the bytes to send. NfcKeyManager compares replies against the six-byte constants.
 */
package com.dorsario.lock.sdk.nfc.apdu;

public interface ApduHandler {
    //the host apdu response codes
    byte[] retryResponse = new byte[]{10, 10, 10, 10, 10, 10};
    byte[] waitResponse = new byte[]{11, 11, 11, 11, 11, 11};
    byte[] failResponse = new byte[]{12, 12, 12, 12, 12, 12};
    byte[] unknownResponse = new byte[]{13, 13, 13, 13, 13, 13};
    //ok
    byte[] okResponse = new byte[]{14, 14, 14, 14, 14, 14};
    //key
    byte[] keyErrorResponse = new byte[]{15, 15, 15, 15, 15, 15};

    byte[] responseFor(byte req);

    void setStatus(byte status);

    byte getStatus();

    byte[] toBytes();
}
