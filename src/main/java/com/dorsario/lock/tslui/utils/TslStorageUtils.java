/*
 * True only when external storage is mounted read-write; read-only media counts as unavailable.
 */
package com.dorsario.lock.tslui.utils;

import android.os.Environment;

public class TslStorageUtils {

    public static boolean externalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
