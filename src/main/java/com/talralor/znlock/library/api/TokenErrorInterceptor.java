package com.talralor.znlock.library.api;

import android.os.Handler;
import android.os.Looper;

import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * An answer with code 401 means the token is no longer valid: RxBus LOGOUT is posted on the main
 * thread, and the answer goes on to its caller as an error.
 */
public class TokenErrorInterceptor implements Interceptor {
    private static final int TOKEN_INVALID = 401;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        try {
            if (new JSONObject(response.peekBody(64 * 1024).string()).optInt("code") == TOKEN_INVALID) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getInstance().post(BaseEvents.LOGOUT);
                    }
                });
            }
        } catch (JSONException e) {
            // not an envelope
        }
        return response;
    }
}
