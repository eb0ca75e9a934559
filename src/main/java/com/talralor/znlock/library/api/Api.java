package com.talralor.znlock.library.api;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.talralor.znlock.library.utils.RxUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the app server's models: a Retrofit client on the house.server.url setting with
 * 30-second timeouts, the token-error check and the subclass's token header.
 */
public abstract class Api {
    private static final int DEFAULT_TIMEOUT = 30;
    protected Retrofit retrofit;

    public Api() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new TokenErrorInterceptor())
                .addInterceptor(getTokenInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("house.server.url", "http://127.0.0.1:18601/"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public abstract Interceptor getTokenInterceptor();

    /**
     * A new model on every call, or null if it cannot be made.
     */
    public static <T> T getPresent(Class<T> type) {
        try {
            return type.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    protected <T> void toSubscribe(Observable<T> o, Observer<T> s) {
        o.compose(RxUtils.<T>io_main()).subscribe(s);
    }
}
