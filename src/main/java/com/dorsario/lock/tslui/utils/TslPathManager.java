/*
 * Works out the app's base storage directory once, at class load, and derives fixed subfolder
 * paths from it, each ending in a slash. The app context from TslUiConfigs must be available
 * before this class is first used. Directories are only named here, not created.
 */
package com.dorsario.lock.tslui.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.dorsario.lock.tslui.TslUiConfigs;

import java.io.File;

/**
 * 内/外部文件路径管理
 */
public class TslPathManager {
    public static final String APP_PATH;

    public static final String EXTERNAL_PATH_DOWNLOADS;
    public static final String EXTERNAL_PATH_LOGS;
    public static final String EXTERNAL_PATH_ADS;

    static {
        String appPath = null;
        // The order is: the app-specific external files dir; then a folder under the external
        // storage root if that is null or empty; then internal storage when external storage is
        // unavailable.
        if (TslStorageUtils.externalStorageAvailable()) {
            File ext = TslUiConfigs.getAppContext().getExternalFilesDir("");
            if (ext != null) {
                appPath = ext.getAbsolutePath();
            }
            if (TextUtils.isEmpty(appPath)) {
                appPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Terminus";
            }
        }

        // 外部存储不可用时使用内部存储目录
        if (appPath == null) {
            appPath = TslUiConfigs.getAppContext().getFilesDir().getAbsolutePath();
        }

        APP_PATH = appPath + "/";

        EXTERNAL_PATH_DOWNLOADS = APP_PATH + "downloads/";
        EXTERNAL_PATH_LOGS = APP_PATH + "logs/";
        EXTERNAL_PATH_ADS = APP_PATH + "ads/";
    }

    /**
     * 相机图片存放目录
     */
    public static String getCameraPath() {
        return APP_PATH + "photos/";
    }

    /**
     * 单个消息的保存目录
     */
    public static String getInboxMsgPath(String msgId) {
        return APP_PATH + "inbox/" + msgId + "/";
    }
}
