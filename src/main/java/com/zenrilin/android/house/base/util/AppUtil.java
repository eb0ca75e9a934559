package com.zenrilin.android.house.base.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jph.takephoto.app.TakePhoto;
import com.talralor.znlock.library.utils.UIUtils;
import com.zenrilin.android.house.login.UserUtil;
import com.zenrilin.android.house.util.IntentUtil;

import java.text.DecimalFormat;

/**
 * Sign-in state, prices and the photo picker.
 */
public class AppUtil {

    private static AppUtil mInstance;

    public static AppUtil getInstance() {
        if (mInstance == null) {
            mInstance = new AppUtil();
        }
        return mInstance;
    }

    /**
     * True when a user is signed in; otherwise opens the login screen and returns false.
     */
    public static boolean checkLogin() {
        if (TextUtils.isEmpty(UserUtil.getUserToken())) {
            IntentUtil.gotoLogin(UIUtils.getContext(), false);
            return false;
        }
        return true;
    }

    /**
     * Signs out and opens the login screen once; every screen that calls it is closed.
     */
    public static void logout(Activity activity) {
        if (!TextUtils.isEmpty(UserUtil.getUserToken())) {
            UserUtil.clear();
            IntentUtil.gotoLogin(activity, true);
        }
        activity.finish();
    }

    public static String formatFloat(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    public static String formatFloat(float value) {
        return formatFloat(Double.parseDouble(Float.toString(value)));
    }

    /**
     * Lets the user pick photos from the gallery; the result reaches the TakePhoto listener.
     */
    public void beginALLPhoto(Context context, TakePhoto takePhoto) {
        takePhoto.onPickFromGallery();
    }
}
