/*
 * Stores and reads strings in a private SharedPreferences file named cache. The file is reached
 * through the application context that UIUtils holds, so UIUtils.init must have run first.
 */
package com.talralor.znlock.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small string values kept across starts.
 */
public class CacheUtils {
    private static final CacheUtils INSTANCE = new CacheUtils();

    public static CacheUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return UIUtils.getContext().getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    /**
     * null when nothing is kept under the key.
     */
    public String getString(String key) {
        return preferences().getString(key, null);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getString already sees the value.
        preferences().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
