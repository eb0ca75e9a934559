package com.dorsario.lock.sdk.net;

import android.content.Context;
import android.text.TextUtils;

import com.dorsario.lock.library.util.TslHttpUtils;
import com.dorsario.lock.sdk.preferences.SdkPreferences;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A vendor request signed with the session: the stored app key (ProductKey on the open platform,
 * AppKey otherwise), the access token and the time, unless the caller set them.
 */
public class SignedHttpClient extends TslHttpUtils {
    private final boolean openPlatform;

    public SignedHttpClient(String path, boolean openPlatform) {
        super(path);
        this.openPlatform = openPlatform;
    }

    @Override
    public String post(Context context, Map<String, String> params) throws IOException {
        Map<String, String> signed = new HashMap<>();
        signed.put(openPlatform ? "ProductKey" : "AppKey", SdkPreferences.getAppKey(context));
        String token = SdkPreferences.getAccessToken(context);
        if (!TextUtils.isEmpty(token)) {
            signed.put("AccessToken", token);
        }
        signed.put("CurrTime", String.valueOf(System.currentTimeMillis() / 1000));
        signed.putAll(params);
        return super.post(context, signed);
    }
}
