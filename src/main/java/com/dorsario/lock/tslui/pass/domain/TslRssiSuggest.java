/*
 * Holds RSSI suggestion data that Gson fills from JSON, mapping each field by its SerializedName
 * key. It covers a default entry, a list of per-device readings and a list of per-lock-type
 * suggestions.
 */
package com.dorsario.lock.tslui.pass.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TslRssiSuggest {


    /**
     * suggest : [{"LockType":1,"BlueAvg":0}]
     * default : {"error":0,"BlueAvg":0}
     */

    @SerializedName("default")
    public DefaultBean defaultX;
    /**
     * Each entry pairs a device mac with its rssi reading.
     */
    @SerializedName("list")
    public List<ListBean> list;
    @SerializedName("suggest")
    public List<SuggestBean> suggest;

    public static class DefaultBean {
        /**
         * error = 0;
         * "BlueAvg" = 0;
         */

        @SerializedName("error")
        public int error;
        @SerializedName("BlueAvg")
        public double BlueAvg;

    }

    public static class ListBean {
        /**
         * rssi = 0;
         */

        @SerializedName("mac")
        public String mac;
        @SerializedName("rssi")
        public double rssi;

    }

    public static class SuggestBean {
        /**
         * LockType = 1;
         * "BlueAvg" = 0;
         */

        @SerializedName("LockType")
        public int LockType;
        @SerializedName("BlueAvg")
        public double BlueAvg;

    }
}
