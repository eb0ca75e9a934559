package com.dorsario.lock.sdk.nfc.data;

/**
 * What an NFC reply needs from a key: its password, pair address (uuid), address index and floor,
 * and nfcState bits 1 disabled, 2 not yet valid, 4 expired.
 */
public class NfcOpenData {
    public String password;
    public String uuid;
    public String index;
    public String floor;
    public String cipher;
    public int type;
    public int nfcState;
}
