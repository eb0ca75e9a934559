/*
 * Holds process-wide SDK settings in a lazily created singleton that keeps the application
 * context. The access token and app key are read from SdkPreferences on each call rather than
 * cached, and the version is a fixed string.
 */
package com.dorsario.lock.sdk;

import android.content.Context;

import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.preferences.SdkPreferences;

public class TslConfig {

    private static volatile TslConfig instance;

    private final Context mContext;

    /**
     * Defaults to true before any setInitialized call; TerminusSDK.init sets it to true as well.
     */
    private boolean initialized = true;

    private TslConfig(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Locks on AppConfig.class, the same monitor TerminusSDK.getInstance uses; the context is only
     * used on the first call.
     */
    public static TslConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new TslConfig(context);
                }
            }
        }
        return instance;
    }

    public Context getApplicationContext() {
        return mContext;
    }

    public String getAccessToken() {
        return SdkPreferences.getAccessToken(mContext);
    }

    public String getAppKey() throws TerminusCheckException {
        return SdkPreferences.getAppKey(mContext);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public String getSdkVersion() {
        return "2.1.0";
    }
}
