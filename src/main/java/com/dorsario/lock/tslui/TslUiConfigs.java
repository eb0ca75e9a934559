/*
 * Static, process-wide UI settings: a debug-log flag, the server environment (SERVER_ENV_TEST or
 * SERVER_ENV_RELEASE), the app context and one TslQuickOpenHelper. init must run before
 * switchQuickOpen. A repeated init replaces APP_CONTEXT but keeps the first helper, which is built
 * from the application context.
 */
package com.dorsario.lock.tslui;

import android.content.Context;

import com.dorsario.lock.tslui.pass.quickopen.TslQuickOpenHelper;

public class TslUiConfigs {

    private static boolean DEBUG_LOG = true;
    /**
     * Starts at 0, the test environment, until setOnlineServer(true) switches it to 2.
     */
    private static int ONLINE_SERVER = 0;
    public static final int SERVER_ENV_TEST = 0;
    public static final int SERVER_ENV_RELEASE = 2;
    private static Context APP_CONTEXT;
    private static TslQuickOpenHelper sTslQuickOpenHelper;

    public static boolean isDebugLog() {
        return DEBUG_LOG;
    }

    public static Context getAppContext() {
        return APP_CONTEXT;
    }

    public static void setOnlineServer(boolean online) {
        if (online) {
            ONLINE_SERVER = SERVER_ENV_RELEASE;
        } else {
            ONLINE_SERVER = SERVER_ENV_TEST;
        }
    }

    public static int getOnlineServer() {
        return ONLINE_SERVER;
    }

    public static void setDebugLog(boolean debug) {
        DEBUG_LOG = debug;
    }

    public static void init(Context context) {
        APP_CONTEXT = context;
        if (sTslQuickOpenHelper == null) {
            sTslQuickOpenHelper = new TslQuickOpenHelper(context.getApplicationContext());
        }
    }

    public static TslQuickOpenHelper getTslQuickOpenHelper() {
        return sTslQuickOpenHelper;
    }

    public static void switchQuickOpen(boolean enable) {
        // sTslQuickOpenHelper is null before init, so calling this first throws
        // NullPointerException.
        sTslQuickOpenHelper.switchQuickOpen(enable);
    }
}
