/*
 * Holds one Gson instance with default settings, created at class load and shared by all callers.
 */
package com.dorsario.lock.tslui.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class TslGsonFactory {

    private static Gson mGson;

    static {
        mGson = new GsonBuilder().create();
    }

    public static Gson getDefault() {
        return mGson;
    }
}
