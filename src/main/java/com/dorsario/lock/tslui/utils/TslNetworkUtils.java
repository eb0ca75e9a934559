/*
 * Passes the network availability check straight to the shared library helper for the UI code.
 */
package com.dorsario.lock.tslui.utils;

import android.content.Context;

import com.dorsario.lock.library.util.NetworkUtils;

public class TslNetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
