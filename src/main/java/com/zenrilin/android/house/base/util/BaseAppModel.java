/*
 * Builds request input for API models: subclasses collect key/value pairs as strings in the shared
 * mParams map through the addParams overloads, then getJson turns that map into a JSON object sent
 * as an application/json body. The overridden getTokenInterceptor builds its interceptor from the
 * current user token each time it is called.
 */
package com.zenrilin.android.house.base.util;

import android.text.TextUtils;
import android.util.Log;

import com.talralor.znlock.library.api.Api;
import com.talralor.znlock.library.api.TokenInterceptor;
import com.talralor.znlock.library.utils.L;
import com.zenrilin.android.house.login.UserUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class BaseAppModel extends Api {

    private static final String TAG = "BaseAppModel";
    /**
     * Shared by every addParams call on this instance and never cleared here, so earlier keys stay
     * until overwritten, and a repeated key replaces its earlier value.
     */
    protected Map<String,String> mParams = new HashMap<>();

    @Override
    public Interceptor getTokenInterceptor() {
        // A new interceptor is made on each call, so it carries whatever token UserUtil returns at
        // that moment.
        return new TokenInterceptor(UserUtil.getUserToken());
    }

    protected void addParams(String key, String mParams) {
        // Null or empty keys are logged and dropped, while a null value is still stored.
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG,"the key is null");
            return ;
        }
        this.mParams.put(key, mParams);
    }

    /**
     * The numeric overloads store decimal text, for example 3.5f becomes "3.5". They do not check
     * the key.
     */
    protected void addParams(String key, int value) {
        mParams.put(key, String.valueOf(value));
    }

    protected void addParams(String key, long value) {
        mParams.put(key, String.valueOf(value));
    }

    protected void addParams(String key, float value) {
        mParams.put(key, String.valueOf(value));
    }

    protected void addParams(Map<String, String> params) {
        if (params == null) {
            Log.e(TAG,"the map is null");
            return ;
        }
        mParams.putAll(params);
    }

    /**
     * Sends the given string unchanged as the body, without merging mParams.
     */
    protected RequestBody getJson(String params) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
        L.i("上传参数:"+params);
        return body;
    }
    protected RequestBody getJson() {
        // Every value goes out as a JSON string because mParams holds only strings, so
        // addParams("page", 1) yields {"page":"1"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(mParams).toString());
        L.i("上传参数:"+new JSONObject(mParams).toString());
        return body;
    }
}
