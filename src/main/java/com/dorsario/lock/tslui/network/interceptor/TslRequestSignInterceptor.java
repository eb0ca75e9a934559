/*
 * Adds a common set of client and device fields to form-encoded POST requests bound for the
 * service base URL, and passes every other request through unchanged. For each request, intercept
 * asks shouldInterceptRequest whether scheme, host, port, method and content type all match. If
 * so, signRequestBody merges getExtraParams with the decoded body fields into a new form body, and
 * intercept swaps that body into a rebuilt request before proceeding. getExtraParams and
 * getLanguage are also public static helpers, and getLanguage feeds the Lan field.
 */
package com.dorsario.lock.tslui.network.interceptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.tslui.TslUiConfigs;
import com.dorsario.lock.tslui.network.service.TslServiceFactory;
import com.dorsario.lock.tslui.utils.TslAppUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okio.Buffer;

public class TslRequestSignInterceptor implements Interceptor {

    /**
     * Read once when the class loads, so a later change to the debug setting does not affect an
     * existing interceptor.
     */
    private static boolean DEBUG = TslUiConfigs.isDebugLog();

    /**
     * Builds a fresh map on each call, so CurrTime reflects the moment of the call.
     */
    public static HashMap<String, String> getExtraParams(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ClientType", "0");
        // Whole seconds since the epoch, truncated: 12345678 ms gives "12345".
        params.put("CurrTime", (System.currentTimeMillis() / 1000) + "");
        params.put("EquipmentId", TslAppUtils.getUniquePsuedoID());
        params.put("AppVersion", TslAppUtils.getVersionName(context));
        params.put("SDKVersion", TerminusSDK.getInstance(context).getSdkVersion());
        params.put("Lan", getLanguage(context));
        params.put("PackageName", context.getPackageName());
        params.put("Device", Build.MODEL);
        params.put("SystemVersion", Build.VERSION.RELEASE);

        // If getAccessToken throws, neither AccessToken nor SDKSource is added. If only getAppKey
        // throws, AccessToken can still be present. The exception is printed and never propagated.
        try {
            String token = TerminusSDK.getInstance(context).getAccessToken();
            if (!TextUtils.isEmpty(token)) {
                params.put("AccessToken", token);
            }

            String appKey = TerminusSDK.getInstance(context).getAppKey();
            params.put("SDKSource", appKey);

        } catch (TerminusCheckException e) {
            e.printStackTrace();
        }
        return params;
    }

    private static final String TAG = "OkHttp";

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        if (shouldInterceptRequest(request)) {
            if (DEBUG) {
                Log.d(TAG, "--> Interceptor");
            }

            // The body is rebuilt first so its new length can be written into Content-Length. The
            // body the caller supplied no longer matches that length.
            RequestBody signedBody = signRequestBody(request);
            Request signedRequest = request.newBuilder()
                    .header("Content-Length", String.valueOf(signedBody.contentLength()))
                    .header("User-Agent", "android")
                    .method(request.method(), signedBody)
                    .build();

            if (signedRequest != null) {
                request = signedRequest;
                if (DEBUG) {
                    // Writes the new body into a separate buffer just for logging, then logs every
                    // header of the outgoing request.
                    Buffer buffer = new Buffer();
                    request.body().writeTo(buffer);

                    // Credentials in the body are masked before logging
                    Log.d(TAG, "signedRequest body "
                            + buffer.readUtf8().replaceAll("(AccessToken|AppSecret)=[^&]*", "$1=***"));
                    Headers headers = request.headers();
                    int len = headers.size();
                    for (int i = 0; i < len; i++) {
                        String name = headers.name(i);
                        String value = headers.value(i);
                        Log.d(TAG, name + ": " + value);
                    }
                    buffer.close();
                }
            }

            if (DEBUG) {
                Log.d(TAG, "<-- Interceptor");
            }
        }

        // Requests that fail the check reach here with their original body and headers.
        return chain.proceed(request);
    }

    /**
     * All five checks must pass. Any single mismatch turns the result false.
     */
    private boolean shouldInterceptRequest(Request request) {

        // 只对发往 BASE_URL 的表单 POST 请求进行签名处理
        URL baseUrl;
        try {
            // BASE_URL is parsed on every call. A malformed value surfaces as an unchecked
            // exception from the network call.
            baseUrl = new URL(TslServiceFactory.BASE_URL);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }

        String scheme = request.httpUrl().scheme();
        String host = request.httpUrl().host();
        String method = request.method();
        // The header must equal the form media type exactly, ignoring case. A value with extra
        // parameters, such as a charset suffix, does not match.
        String contentType = request.header("Content-Type");
        int port = request.httpUrl().port();

        boolean should = true;

        // scheme
        if (!baseUrl.getProtocol().equalsIgnoreCase(scheme))
            should = false;

        // host
        if (!baseUrl.getHost().equalsIgnoreCase(host))
            should = false;

        // port
        int urlPort = baseUrl.getPort() == -1 ?
                baseUrl.getDefaultPort() : baseUrl.getPort();
        // A base URL without an explicit port uses its scheme default. With https that is 443, so
        // a request to port 443 matches.
        if (urlPort != port)
            should = false;

        // method: POST
        if (!"POST".equalsIgnoreCase(method))
            should = false;

        // content-type: application/x-www-form-urlencoded
        if (!"application/x-www-form-urlencoded".equalsIgnoreCase(contentType))
            should = false;

        if (!should) {
            if (DEBUG) {
                Log.d(TAG, String.format("No Intercept %s  %s Content-Type: %s",
                        request.httpUrl().toString(), method, contentType));
            }
        }
        return should;
    }

    private RequestBody signRequestBody(Request request) throws IOException {
        // The extra fields go in first, so a body field with the same name overwrites them.
        HashMap<String, String> params = getExtraParams(TslUiConfigs.getAppContext());

        FormEncodingBuilder signBuilder = new FormEncodingBuilder();
        Buffer buf = new Buffer();

        // Copy body
        request.body().writeTo(buf);

        // To request body
        String data = buf.readUtf8();
        buf.close();

        // Names and values are URL-decoded. A part
        // that does not split into exactly one name and one value gets an empty value.
        String[] parts = data.split("&");
        // Splits naively on '&' and '='. Encoded separators are only decoded after splitting, so
        // they stay inside their name or value.
        for (String part : parts) {
            String[] nameValue = part.split("=");
            String value = URLDecoder.decode(nameValue.length == 2 ? nameValue[1] : "", "UTF-8");
            params.put(URLDecoder.decode(nameValue[0], "UTF-8"), value);
        }

        // HashMap iteration order decides the field order in the new body, so it is unspecified.
        // Fields named in EXCLUDE_FIELD are dropped here.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (TslServiceFactory.EXCLUDE_FIELD.contains(entry.getKey())) {
                continue;
            }
            signBuilder.add(entry.getKey(), entry.getValue());
        }

        return signBuilder.build();
    }

    /**
     * Joins language and country with an underscore: "en" and "US" give "en_US". With no country,
     * only "en" is returned.
     */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (TextUtils.isEmpty(country)) {
            return language;
        }
        return language + "_" + country;
    }

}
