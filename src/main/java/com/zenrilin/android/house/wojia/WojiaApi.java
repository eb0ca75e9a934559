/*
 * Base for the Wojia clients. It builds Retrofit over OkHttp with 30-second timeouts and three
 * interceptors, and keeps a parameter map that subclasses fill before each request. A request
 * method calls addBaseParam to reset the map with the app key, client time, signature and version.
 * It then adds its own fields through addParams and passes the map to the service. toSubscribe
 * applies RxUtils.io_main and subscribes the caller's observer.
 */
package com.zenrilin.android.house.wojia;

import android.text.TextUtils;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.talralor.znlock.library.api.TokenErrorInterceptor;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class WojiaApi {
    public static final String APP_ID = "YOUR_APP_ID";

    public static final String HOST = "https://api.wojiacloud.com/api/";
    private final int DEFAULT_TIMEOUT = 30;
    protected Retrofit wojiaRetrofit;

    protected Map<String, String> mParams = new HashMap<>();

    public WojiaApi() {
        if (wojiaRetrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            //设置超时
            builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            // OkHttp runs these in the order added, so WojiaInterceptor removes any authorization
            // header before the interceptor from getTokenInterceptor sees the request.
            builder.addInterceptor(new WojiaInterceptor());
            //添加token拦截器
            builder.addInterceptor(new TokenErrorInterceptor());
            // getTokenInterceptor is abstract and called from this constructor, so a subclass's
            // version runs before that subclass's own fields are set.
            builder.addInterceptor(getTokenInterceptor());

            OkHttpClient httpClient = builder.build();

            wojiaRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("wojia.server.url", HOST))
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

        }
    }

    protected <T> void toSubscribe(Observable<T> o, Observer<T> s) {
        o.compose(RxUtils.io_main()).subscribe(s);
    }

    public abstract Interceptor getTokenInterceptor();

    /**
     * Reflection calls the public no-argument constructor. On InstantiationException or
     * IllegalAccessException it prints the trace and returns null, so WojiaModel.getInstance can
     * return null.
     */
    protected static <T> T getPresent(Class<T> type) {

        T t = null;
        try {
            t = type.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }

        if (t == null)
            return null;
        return t;
    }

    protected void addParams(String key, String val) {
        // Only this overload skips a null or empty key.
        if (TextUtils.isEmpty(key))
            return;

        mParams.put(key, val);
    }

    protected void addParams(String key, int val) {
        mParams.put(key, String.valueOf(val));
    }

    protected void addParams(String key, long val) {
        mParams.put(key, String.valueOf(val));
    }

    protected void addParams(String key, float val) {
        mParams.put(key, String.valueOf(val));
    }

    protected void addParams(Map<String, String> params) {
        if (params == null)
            return;
        mParams.putAll(params);
    }

    protected void addBaseParam() {
        // Clearing first means each request starts from the base fields alone, so fields left by
        // an earlier request on the same instance are not sent.
        mParams.clear();
        String appId = "YOUR_APP_KEY";
        String appSecret = "YOUR_APP_SECRET";
        long timeMillis = System.currentTimeMillis();
        String apiVersion = "V1.0";
        addParams("appKey", appId);
        addParams("clientTime", timeMillis);

        // The signature uses the same timeMillis that is sent as clientTime, so both come from
        // this single clock reading.
        addParams("signature", WojiaUtil.signature(appId, appSecret, timeMillis, apiVersion));
        addParams("version", apiVersion);

    }


    // 去掉请求中的 authorization 头
    public class WojiaInterceptor implements Interceptor {
        private static final String APPID = "appKey";
        private static final String TIMESTAMP = "clientTime";
        private static final String INTERFACE_VERSIION = "version";
        private static final String AUTHORIZATION = "authorization";


        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();

            builder.removeHeader(AUTHORIZATION);
            return chain.proceed(builder.build());
        }
    }

    protected RequestBody getJson(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),json);
        L.i("上传参数:" + json);
        return body;
    }

    protected RequestBody getJson() {
        // The map is serialized twice, once for the body and once for the log. All values are
        // strings, so clientTime goes out as a quoted string.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),new JSONObject(mParams).toString());
        L.i("上传参数:" + new JSONObject(mParams).toString());
        return body;
    }


}
