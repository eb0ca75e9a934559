/*
 * Builds one shared Retrofit instance for the lock service and hands out lazily created service
 * proxies from it. A static block picks the base URL when the class loads. The constructor, run
 * once through getInstance, clones the default OkHttp client, attaches the sign interceptor and
 * optionally a debug interceptor, then builds Retrofit with Gson and RxJava adapters.
 */
package com.dorsario.lock.tslui.network.service;

import android.util.Log;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.dorsario.lock.tslui.TslUiConfigs;
import com.dorsario.lock.tslui.network.TslHttpClient;
import com.dorsario.lock.tslui.network.interceptor.TslRequestSignInterceptor;
import com.dorsario.lock.tslui.utils.TslGsonFactory;

import java.util.Arrays;
import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class TslServiceFactory {

    /**
     * Any form field with this name is left out of the rebuilt body by TslRequestSignInterceptor.
     */
    public static final String EMPTY_POST_VOID_FIELD = "empty_post_void_filed";
    public static final List<String> EXCLUDE_FIELD = Arrays.asList(EMPTY_POST_VOID_FIELD);

    public static String BASE_URL;
    private static volatile TslServiceFactory sInstance;

    private Retrofit mRetrofit;
    private TslLockService mLockService;
    private DemoService mDemoService;

    // 线上 API / 测试 API
    static {
        // A nonzero online-server setting selects the production host. Zero selects the test host.
        if (TslUiConfigs.getOnlineServer() != 0){
            BASE_URL = "https://api.lockvendor.example/";
        } else {
            BASE_URL = "https://testapi.lockvendor.example/";
        }
        // The system property, when set, overrides the choice above.
        BASE_URL = System.getProperty("lock.server.url", BASE_URL);
    }

    /**
     * Double-checked locking on the volatile field builds at most one instance, even with
     * concurrent first calls.
     */
    public static TslServiceFactory getInstance() {
        if (sInstance == null) {
            synchronized (TslServiceFactory.class) {
                if (sInstance == null)
                    sInstance = new TslServiceFactory();
            }
        }
        return sInstance;
    }

    private TslServiceFactory() {
        createSignRetrofit();
    }

    private void createSignRetrofit() {
        Interceptor signInterceptor = new TslRequestSignInterceptor();
        OkHttpClient okHttpClient = TslHttpClient.defaultOkHttpClient().clone();

        // The interceptors go on the cloned client, not on the one returned by
        // defaultOkHttpClient.
        okHttpClient.networkInterceptors().add(signInterceptor);

        // Added after the sign interceptor, so this one sees the rewritten request. If loading or
        // instantiating the class fails, a warning is logged and the client works without it.
        if (com.dorsario.lock.tslui.TslUiConfigs.isDebugLog()) {
            try {
                okHttpClient.networkInterceptors().add(
                        (Interceptor) Class.forName("com.facebook.stetho.okhttp.StethoInterceptor").newInstance());
            } catch (Exception e) {
                Log.w("OkHttp", "", e);
            }
        }

        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(TslGsonFactory.getDefault()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Created on first call and reused after that. Both proxies share the same Retrofit and
     * client.
     */
    public TslLockService lockService() {
        if (mLockService == null)
            mLockService = mRetrofit.create(TslLockService.class);
        return mLockService;
    }

    public DemoService demoService() {
        if (mDemoService == null)
            mDemoService = mRetrofit.create(DemoService.class);
        return mDemoService;
    }

}
