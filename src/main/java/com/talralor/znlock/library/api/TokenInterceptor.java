package com.talralor.znlock.library.api;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the user's token in the authorization header; without a token the request goes as it is.
 */
public class TokenInterceptor implements Interceptor {
    private final String token;

    public TokenInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder().header("authorization", token).build());
    }
}
