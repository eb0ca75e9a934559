/*
 * Mutable record of one NFC open attempt: its State stage, timing, message, retry count and
 * received MAC with a validity flag; reset returns every field to its idle value.
 */
package com.dorsario.lock.sdk.nfc.helper;

public class OpenState {
    public static final byte[] EMPTY = new byte[]{};
    public State state = State.original;
    public long startTimestamp;
    public long endTimestamp;
    public String message;
    public int retryCount;
    public byte[] mac = EMPTY;
    public boolean macValid;

    /**
     * Timestamps go to -1 here, while a new instance starts them at 0.
     */
    public void reset() {
        state = State.original;
        macValid = false;
        startTimestamp = -1;
        endTimestamp = -1;
        message = "";
        retryCount = 0;
        mac = EMPTY;
    }

    public enum State {
        original,
        receiveMac,
        searchKey,
        waiting,
        success,
        failure,
        keyError,
        needNetwork,
        overdue,
        expire,
        hidden,
        disable,
        noKey;
    }
}
