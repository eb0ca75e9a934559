/*
 * Info logging that writes to Log only while Config.isDebug is set; the one-argument form uses the
 * tag L.
 */
package com.talralor.znlock.library.utils;

import android.util.Log;

import com.talralor.znlock.library.constant.Config;

/**
 * Info log, written only while Config.isDebug is set.
 */
public class L {
    private static final String TAG = "L";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (Config.isDebug) {
            // String.valueOf makes a null message log as the text null.
            Log.i(tag, String.valueOf(msg));
        }
    }
}
