package com.dorsario.lock.tslui.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

public class TslAppUtils {

    /**
     * A device id made from build properties alone, so it needs no permission and stays the same
     * across installs on one device model and build.
     */
    public static String getUniquePsuedoID() {
        String devId = "35" + Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.HARDWARE;
        return UUID.nameUUIDFromBytes(devId.getBytes()).toString();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
