package com.dorsario.lock.tslui.network;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class TslHttpClient {

    private static OkHttpClient sClient;

    /**
     * The shared client; callers clone it before adding interceptors or changing timeouts.
     */
    public static synchronized OkHttpClient defaultOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
            sClient.setConnectTimeout(15, TimeUnit.SECONDS);
            sClient.setReadTimeout(30, TimeUnit.SECONDS);
            sClient.setWriteTimeout(30, TimeUnit.SECONDS);
        }
        return sClient;
    }
}
