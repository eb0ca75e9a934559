package com.dorsario.lock.sdk.net;

public class UuidUtils {

    /**
     * The last 8 characters of a pair address, the part an NFC reply carries.
     */
    public static String shortUuid(String uuid) {
        if (uuid == null) {
            return "";
        }
        return uuid.length() <= 8 ? uuid : uuid.substring(uuid.length() - 8);
    }
}
