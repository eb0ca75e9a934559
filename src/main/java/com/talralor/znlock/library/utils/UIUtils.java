/*
 * Holds the application context given to init and reads strings, colors, drawables and screen
 * density through it. Every other method needs init to have run; before that the context is null.
 */
package com.talralor.znlock.library.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.talralor.znlock.library.utils.ui.ToastUtils;

/**
 * Resources, sizes and toasts through the application context given to init.
 */
public class UIUtils {
    private static Context context;

    public static void init(Context context) {
        // The application context is kept rather than the one passed in, so the static field keeps
        // no activity alive.
        UIUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static int dip2px(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which gives 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showToastShort(String text) {
        ToastUtils.showShortToast(context, 0, text);
    }
}
