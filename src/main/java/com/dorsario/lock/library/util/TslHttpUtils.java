/*
 * Sends form-encoded POST requests to the server and returns the reply body as UTF-8 text. Each
 * instance is tied to one path, which is appended to the base URL on every call. Any status other
 * than 200 becomes an IOException.
 */
package com.dorsario.lock.library.util;

import android.content.Context;

import com.dorsario.lock.library.AppConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form POST to the lock vendor's server. The base URL is the setting lock.server.url, else the
 * vendor's online or test host as AppConfig chose.
 */
public class TslHttpUtils {
    private final String path;

    public TslHttpUtils(String path) {
        this.path = path;
    }

    public static String baseUrl() {
        String url = System.getProperty("lock.server.url",
                AppConfig.ONLINE_SERVER() ? "https://api.lockvendor.example/" : "https://testapi.lockvendor.example/");
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public String post(Context context, Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value drops the whole pair, name included.
            if (entry.getValue() == null) {
                continue;
            }
            // '&' goes only between pairs, so an empty or all-null map sends an empty body.
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // The ten-second limits apply separately to connecting and to each read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("User-Agent", "android");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            // The body is fully written and the stream closed before the status is read, which is
            // what sends the request.
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + path);
            }
            return new String(HttpUtils.readAll(conn.getInputStream()), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
