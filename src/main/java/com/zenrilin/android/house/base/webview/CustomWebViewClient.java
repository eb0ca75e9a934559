package com.zenrilin.android.house.base.webview;

import android.content.Context;
import android.webkit.WebViewClient;

/**
 * Keeps the pages that a page opens inside the same web view, so its history can go back.
 */
public class CustomWebViewClient extends WebViewClient {

    public CustomWebViewClient(Context context) {
    }
}
