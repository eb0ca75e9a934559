/*
 * Chrome client for the in-app browser. Each JavaScript dialog callback (beforeunload, prompt,
 * alert, confirm) only delegates to WebChromeClient, so those dialogs get the platform's default
 * handling.
 */
package com.zenrilin.android.house.base.webview;

import android.content.Context;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * <p>
 * 内置浏览器自定义窗口，用于处理alert、confirm、prompt等。
 * </p>
 *
 */
public class CustomWebChromeClient extends WebChromeClient {
    private Context mContext;

    /**
     * The constructor is package-private, so only classes in this package, such as BaseWebView,
     * can create this client.
     */
    CustomWebChromeClient(Context context) {
        mContext = context;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url,
                                    String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url,
                              String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsAlert(WebView view, String url,
                             String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url,
                               String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

}
