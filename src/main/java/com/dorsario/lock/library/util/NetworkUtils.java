/*
 * Reduces the active network to a small type code for sync decisions.
 */
package com.dorsario.lock.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 0 no network, 1 Wi-Fi, 4 mobile data: the types the report adapters' sync rules know.
     */
    public static int getSimpleNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, reports 4.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 4;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getSimpleNetworkType(context) != 0;
    }
}
