package com.dorsario.lock.sdk.key.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An open-platform authorization: the device it opens and the limits of the grant.
 */
public class TerminusOpenAuthBean {
    @SerializedName("DeviceInfo")
    public DeviceInfo mDeviceInfo;
    @SerializedName("AuthInfo")
    public AuthInfo mAuthInfo;

    public static class DeviceInfo {
        public String DeviceId;
        public String Name;
        public String Mac;
        public String Secret;
        public int FunctionBits;
        public String Location;
        public String Cipher;
        public int Type;
    }

    public static class AuthInfo {
        public String AuthId;
        public List<AuthTime> Time;
        public int Times;
        public int UseTimes;
        /**
         * 1 when the grant counts opens, 0 otherwise; TimeLimit likewise for time windows.
         */
        public int NumberLimit;
        public int TimeLimit;
        public int IsSecond;
        public boolean Invalid;
    }

    /**
     * A window in seconds; EndTime 0 means unlimited.
     */
    public static class AuthTime {
        public long StartTime;
        public long EndTime;
    }
}
