/*
 * Sends debug messages to Logcat only while the static DEBUG_LOG switch is on; errors are always
 * logged with their throwable.
 */
package com.dorsario.lock.sdk.net;

import android.util.Log;

public class Logger {
    public static boolean DEBUG_LOG = true;

    public static void debug(String tag, String msg) {
        if (DEBUG_LOG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
