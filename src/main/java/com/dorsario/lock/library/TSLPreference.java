/*
 * Static helpers that store user and app identity values and per-key BLE-only flags in a private
 * SharedPreferences file named sdk. The file is opened by the first call and cached in a static
 * field, so later calls reuse it whatever context they pass. Every setter ignores null, so a
 * stored entry can't be cleared through it; only Logout removes entries, and only the user id and
 * phone.
 */
package com.dorsario.lock.library;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorsario.lock.library.compat.SharedPreferencesCompat;

public class TSLPreference {

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_PHONE = "user_phone";
    private static final String KEY_USER_LATITUDE= "user_latitude";
    private static final String KEY_USER_LONGITUDE= "user_longitude";
     private static final String KEY_APPLICATION_TYPE = "application_type";
     private static final String KEY_CHANNEL_ID = "channel_id";
     private static final String KEY_EQUIPMENT_ID = "equipment_id";

    /**
     * Set once by the first initSharedPreferences call and kept for the process lifetime.
     */
    private static SharedPreferences sPrefs;

    public static SharedPreferences initSharedPreferences(Context context) {
        if (sPrefs == null) {
            // MODE_PRIVATE limits the file to this app; the application context is not taken, so
            // the first caller's context is the one used.
            sPrefs = context.getSharedPreferences("sdk", Context.MODE_PRIVATE);
        }
        return sPrefs;
    }

    public static void Logout(Context context) {
        // apply writes the removal asynchronously; latitude, longitude, application type, channel,
        // equipment and BLE-only entries survive logout.
        initSharedPreferences(context).edit().remove(KEY_USER_ID).remove(KEY_USER_PHONE).apply();
    }

    public static String getUserId(Context context) {
        return initSharedPreferences(context).getString(KEY_USER_ID, null);
    }

    public static void setUserId(Context context, String userId) {
        // A null id returns without touching storage, leaving any earlier id in place.
        if (userId == null) return;

        SharedPreferences.Editor editor = initSharedPreferences(context).edit();
        editor.putString(KEY_USER_ID, userId);
        SharedPreferencesCompat.apply(editor);
    }

    public static String getPhone(Context context) {
        return initSharedPreferences(context).getString(KEY_USER_PHONE, null);
    }

    public static void setPhone(Context context, String phone) {
        if (phone == null) return;

        SharedPreferences.Editor editor = initSharedPreferences(context).edit();
        editor.putString(KEY_USER_PHONE, phone);
        SharedPreferencesCompat.apply(editor);
    }

    public static String getLatitude(Context context) {
        return initSharedPreferences(context).getString(KEY_USER_LATITUDE, null);
    }

    public static void setLatitude(Context context, String latitude) {
        if (latitude == null) return;

        SharedPreferences.Editor editor = initSharedPreferences(context).edit();
        editor.putString(KEY_USER_LATITUDE, latitude);
        SharedPreferencesCompat.apply(editor);
    }
    public static String getLongitude(Context context) {
        return initSharedPreferences(context).getString(KEY_USER_LONGITUDE, null);
    }

    public static void setLongitude(Context context, String longitude) {
        if (longitude == null) return;

        SharedPreferences.Editor editor = initSharedPreferences(context).edit();
        editor.putString(KEY_USER_LONGITUDE, longitude);
        SharedPreferencesCompat.apply(editor);
    }


     public static String getApplicationType(Context context) {
         return initSharedPreferences(context).getString(KEY_APPLICATION_TYPE, null);
    }

     /**
      * The value passed as latitude is stored under the application type key.
      */
     public static void setApplicationType(Context context, String latitude) {
        if (latitude == null) return;

        SharedPreferences.Editor editor = initSharedPreferences(context).edit();
         editor.putString(KEY_APPLICATION_TYPE, latitude);
        SharedPreferencesCompat.apply(editor);
    }
    public static String getChannelId(Context context) {
         return initSharedPreferences(context).getString(KEY_CHANNEL_ID, null);
    }

     public static void setChannelId(Context context, String channelId) {
        if (channelId == null) return;

        SharedPreferences.Editor editor = initSharedPreferences(context).edit();
         editor.putString(KEY_CHANNEL_ID, channelId);
        SharedPreferencesCompat.apply(editor);
    }
     public static String getEquipmentId(Context context) {
         return initSharedPreferences(context).getString(KEY_EQUIPMENT_ID, null);
    }

     public static void setEquipmentId(Context context, String id) {
        if (id == null) return;

        SharedPreferences.Editor editor = initSharedPreferences(context).edit();
         editor.putString(KEY_EQUIPMENT_ID, id);
        SharedPreferencesCompat.apply(editor);
    }

     public static void setBleOnly(Context context, String key, boolean isBleOnly) {
        // A null or empty key returns without writing anything.
        if (key == null || key.length() == 0) return;

        SharedPreferences.Editor editor = initSharedPreferences(context).edit();
        // The flag is stored under the caller's key itself, so it shares the file with the fixed
        // keys above; passing user_id would replace the stored id with a boolean.
        editor.putBoolean(key, isBleOnly);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Returns null both for an empty key and for a key never set, so callers can tell an unset
     * flag from false.
     */
    public static Boolean getBleOnly(Context context, String key) {
        if (key == null || key.length() == 0) return null;

        SharedPreferences pref = initSharedPreferences(context);
        if (pref.contains(key)) {
            // The false default is never used here, since contains was checked first.
            return pref.getBoolean(key, false);
        }
        return null;
    }
}
