/*
 * Stores the quick-open flag in a private SharedPreferences file, which is opened once and cached
 * in a static field.
 */
package com.dorsario.lock.tslui.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class TslUIPreference {

    public static final String PREFS_FILE_TSLUI = "terminus_tslui";
    private static final String KEY_QUICK_OPEN = "quick_open";

    private static SharedPreferences sPrefs;

    public static SharedPreferences initSharedPreferences(Context context) {
        // Only the first context is used, and later calls return the cached instance whatever
        // context they pass.
        if (sPrefs == null) {
            sPrefs = context.getSharedPreferences(PREFS_FILE_TSLUI, Context.MODE_PRIVATE);
        }
        return sPrefs;
    }

    /**
     * 设置是否快速开门
     */
    public static void setQuickOpen(Context context, boolean isQuickOpen) {
        SharedPreferences.Editor editor = initSharedPreferences(context).edit();
        editor.putBoolean(KEY_QUICK_OPEN, isQuickOpen);
        // apply writes to disk asynchronously, but getQuickOpen sees the new in-memory value at
        // once.
        editor.apply();
    }

    /**
     * 是否快速开门，默认否
     */
    public static boolean getQuickOpen(Context context) {

        return initSharedPreferences(context).getBoolean(KEY_QUICK_OPEN, false);
    }

}
