/*
 * Passes the network check to the library helper, and turns a hex string into colon-separated
 * upper-case byte pairs.
 */
package com.dorsario.lock.sdk.net;

import android.content.Context;

import com.dorsario.lock.library.util.NetworkUtils;

public class NetworkUtils2 {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * "a1b2c3d4e5f6" gives "A1:B2:C3:D4:E5:F6".
     */
    public static String formatMacAddress(String hex) {
        StringBuilder sb = new StringBuilder();
        // Only whole pairs are taken, so an odd last character is dropped: "abc" gives "AB", and
        // an empty string gives "".
        for (int i = 0; i + 2 <= hex.length(); i += 2) {
            sb.append(i == 0 ? "" : ":").append(hex.substring(i, i + 2).toUpperCase());
        }
        return sb.toString();
    }
}
