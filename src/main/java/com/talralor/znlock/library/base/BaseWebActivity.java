/*
 * Base activity for a web page: after the base setup it fetches the subclass's WebView, progress
 * bar and close view, makes the close view finish the activity, and configures the WebView for
 * JavaScript, a fitted wide-viewport layout and zoom.
 */
package com.talralor.znlock.library.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

public abstract class BaseWebActivity<T extends BasePresenter> extends BaseActivity<T> {

    protected WebView webview;
    protected ProgressBar progressbar;
    protected View textViewClose;

    private String webTitle;

    protected abstract WebView getWebview();

    protected abstract ProgressBar getProgressbar();

    protected abstract View getTextViewClose();

    protected abstract String getUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The getters run after super.onCreate, so the views they return must exist by then; a
        // null close view fails on the next line.
        init();
        textViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setBuiltInZoomControls(true);
    }

    private void init() {
        webview = getWebview();
        progressbar = getProgressbar();
        textViewClose = getTextViewClose();
    }
}
