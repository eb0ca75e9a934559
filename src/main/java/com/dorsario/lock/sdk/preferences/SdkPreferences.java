/*
 * Stores the SDK's app key, access token and cached authorisation JSON in a private preferences
 * file, while the phone number is read from TSLPreference. Every accessor goes through
 * initSharedPreferences, which opens the file on first use and reuses it afterwards; getters
 * return null for keys that were never set.
 */
package com.dorsario.lock.sdk.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorsario.lock.library.TSLPreference;
import com.dorsario.lock.library.compat.SharedPreferencesCompat;

/**
 * 首选项
 */

public class SdkPreferences {

    /**
     * Opened from the first context passed in and kept for the life of the process; later contexts
     * are not used to reopen it.
     */
    private static SharedPreferences sPrefs;

    public static SharedPreferences initSharedPreferences(Context context) {
        if (sPrefs == null) {
            sPrefs = context.getSharedPreferences(
                    "terminus_sdk", Context.MODE_PRIVATE);
        }
        return sPrefs;
    }

    //设置AppKey
    public static void setAppKey(Context context, String appKey) {
        SharedPreferences.Editor editor = initSharedPreferences(context).edit();
        editor.putString("app_key", appKey);
        SharedPreferencesCompat.apply(editor);
    }

    public static String getAppKey(Context context) {
        return initSharedPreferences(context).getString("app_key", null);
    }

    public static String getAccessToken(Context context) {
        return initSharedPreferences(context).getString("access_token", null);
    }

    public static void setAccessToken(Context context, String accessToken) {
        SharedPreferences.Editor editor = initSharedPreferences(context).edit();
        editor.putString("access_token", accessToken);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Delegates to TSLPreference, so the phone number comes from that store rather than from this
     * file.
     */
    public static String getUserPhone(Context context) {
        return TSLPreference.getPhone(context);
    }

    public static String getCheckJson(Context context) {
        return initSharedPreferences(context).getString("check_json", null);
    }

    public static void setCheckJson(Context context, String checkJson) {
        // Null or empty JSON is ignored, so this setter never clears an earlier cached result.
        if (TextUtils.isEmpty(checkJson))return;
        SharedPreferences.Editor editor = initSharedPreferences(context).edit();
        editor.putString("check_json", checkJson);
        SharedPreferencesCompat.apply(editor);
    }
}
