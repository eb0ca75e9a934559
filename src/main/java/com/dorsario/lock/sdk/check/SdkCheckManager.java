/*
 * Checks whether the configured app key is authorised by posting it to one of two signed endpoints
 * and caching the returned authorisation JSON through SdkPreferences. One shared instance, built
 * from the application context, registers a connectivity receiver when it is created.
 * setOpenPlatform picks the endpoint and parameter name and starts a check. isSdkAuthorized and
 * isNfcEnabled read the cached JSON at once and start a fresh background check when the answer is
 * negative, so a caller may see false first and true on a later call once the check has finished.
 */
package com.dorsario.lock.sdk.check;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorsario.lock.library.domain.ApiResponse;
import com.dorsario.lock.library.util.GsonFactory;
import com.dorsario.lock.library.util.NetworkUtils;
import com.dorsario.lock.sdk.check.bean.CheckAuthBean;
import com.dorsario.lock.sdk.net.SignedHttpClient;
import com.dorsario.lock.sdk.preferences.SdkPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 进行Sdk-keyApp、Sdk-NFC、Sdk-Open 三合一【SDK鉴权】
 */

public class SdkCheckManager {
    /**
     * Lazily created by getInstance and shared by every caller afterwards.
     */
    private static SdkCheckManager instance;
    /**
     * Chooses between the open-platform endpoint with a ProductKey parameter and the general
     * endpoint with an AppKey parameter; each background check reads it when its thread runs, so a
     * change also affects checks that have not started yet.
     */
    private boolean isOpenPlatform;
    /**
     * Wall-clock milliseconds when isNfcEnabled last started a check; it is zero until then, so
     * the first negative NFC answer always starts one.
     */
    private long lastNfcCheckTime;
    private final Context mContext;
    private NetworkReceiver networkReceiver;
    private boolean networkReady = true;

    /**
     * Double-checked locking creates the instance once; the context passed on any later call is
     * ignored.
     */
    public static SdkCheckManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkCheckManager.class) {
                if (instance == null) {
                    instance = new SdkCheckManager(context);
                }
            }
        }
        return instance;
    }

    private SdkCheckManager(Context context) {
        // The application context is kept instead of the caller's, because the singleton and its
        // registered receiver live as long as the process.
        this.mContext = context.getApplicationContext();
        registerNetworkReceiver();
    }

    public void setOpenPlatform(boolean openPlatform) {
        this.isOpenPlatform = openPlatform;
        Log.d("SdkCheckManager", "check: isOpenPlatform");
        // Setting the mode always starts a check against the matching endpoint.
        requestAuthCheck();
    }

    /**
     * 请求鉴权校验
     * isOpenPlatform   true: 开放平台，第三方使用
     * false: 通用接口
     */
    private void requestAuthCheck() {
        Log.d("SdkCheckManager", "check: ");
        // Each call starts a new thread and returns at once, so results arrive later, overlapping
        // calls may run together, and nothing reports back to the caller except the cached JSON.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SignedHttpClient httpclient = new SignedHttpClient(isOpenPlatform ? "/OpenApi/Authorization/CheckProductKey" : "/v0/Auth/CheckAuth", isOpenPlatform);
                    Map<String, String> params = new HashMap<>();
                    if (isOpenPlatform) {
                        params.put("ProductKey", SdkPreferences.getAppKey(mContext));
                    } else {
                        params.put("AppKey", SdkPreferences.getAppKey(mContext));
                    }
                    String result = httpclient.post(mContext, params);
                    ApiResponse<CheckAuthBean> response = GsonFactory.getDefault().fromJson(result,
                            new TypeToken<ApiResponse<CheckAuthBean>>() {
                            }.getType());
                    // Only a successful response replaces the cached JSON; on failure or exception
                    // the previously cached result stays in place.
                    if (response.isSuccess()) {
                        SdkPreferences.setCheckJson(mContext, GsonFactory.getDefault().toJson(response.data));
                    } else {
                        Log.e(
                                "SdkCheckManager",
                                "/************************************************/" +
                                        "\n" +
                                        "/*************************\"AppKey is not available\"*****************/" +
                                        "\n" +
                                        "/************************************************/" +
                                        "\n"
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns the IsAvailable flag of the cached AppKey entry, treating missing JSON, a null bean
     * or a null AppKey as not authorised; every false answer starts another background check, with
     * no time limit between checks.
     */
    public boolean isSdkAuthorized() {
        boolean SdkAvailable = false;
        String checkJson = SdkPreferences.getCheckJson(mContext);
        if (!TextUtils.isEmpty(checkJson)) {
            CheckAuthBean authBean = GsonFactory.getDefault().fromJson(checkJson
                    , new TypeToken<CheckAuthBean>() {
                    }.getType());
            if (authBean != null) {
                if (authBean.AppKey != null) {
                    SdkAvailable = authBean.AppKey.IsAvailable;
                }
            }
        }

        if (!SdkAvailable) {
            Log.d("SdkCheckManager", "checkSdk: ");
            requestAuthCheck();
        }
        return SdkAvailable;
    }

    /**
     * Unlike isSdkAuthorized, negative answers start a new check at most once per 5 seconds: a
     * call 3000 ms after the last check only returns false, while one 6000 ms after starts
     * another.
     */
    public boolean isNfcEnabled() {
        boolean isAvailable = hasService("NFC_OPEN");
        if(!isAvailable){
            if (System.currentTimeMillis() - lastNfcCheckTime > 5 * 1000) {
                Log.d("SdkCheckManager", "checkNFC: ");
                requestAuthCheck();
                lastNfcCheckTime = System.currentTimeMillis();
            }
        }
        return isAvailable;
    }

    /**
     * Parses the cached JSON on every call and reports whether any service has a ServiceKey equal
     * to type and an EndTime that has not passed; with no cached JSON the answer is false.
     */
    private boolean hasService(String type) {
        String checkJson = SdkPreferences.getCheckJson(mContext);
        boolean available = false;
        if (!TextUtils.isEmpty(checkJson)) {
            CheckAuthBean authBean = GsonFactory.getDefault().fromJson(checkJson
                    , new TypeToken<CheckAuthBean>() {
                    }.getType());
            if (authBean != null) {
                if (authBean.Services != null) {
                    for (CheckAuthBean.ServicesBean serviceBean : authBean.Services) {
                        // EndTime is in seconds and is scaled to milliseconds before the clock
                        // comparison, e.g. EndTime 100 becomes 100000 ms; the service still counts
                        // as active at exactly that instant.
                        if (TextUtils.equals(type, serviceBean.ServiceKey) && System.currentTimeMillis() <= (serviceBean.EndTime * 1000L)) {
                            available = true;
                        }
                    }
                }
            }
        }
        return available;
    }
    /**
     * Listens for connectivity change broadcasts on the application context.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        mContext.registerReceiver(networkReceiver, filter);
    }

    /**
     * Ignores broadcasts unless NetworkUtils reports a usable network; starting a check is then
     * gated on networkReady.
     */
    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                Log.d("SdkCheckManager", "onReceive: ");
                if (!networkReady) {
                    networkReady = false;
                    requestAuthCheck();
                }
            }
        }
    }
}
