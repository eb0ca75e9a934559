/*
 * Activity that shows one web page, with its title and URL taken from the intent extras
 * webview_title and webview_url. initView reads the extras, sets up the header and configures the
 * WebView; initData then posts a load of the stored URL. The header's back action walks the page
 * history before closing the activity. onPause and onResume turn JavaScript off and on and pause
 * or resume the WebView by reflection, reloading the page after a real pause. onDestroy tears the
 * view down and nulls it, and every helper except initWebView checks for that null.
 */
package com.zenrilin.android.house.base.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ZoomButtonsController;

import com.talralor.znlock.library.base.BasePresenter;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.WojiaBaseAct;
import com.zenrilin.android.house.base.widget.HeaderView;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * <p>
 * 内置webview。
 * </p>
 *
 */
public class InnerWebActivity extends WojiaBaseAct<BasePresenter> {
    /**
     * These stay null when the matching extra is absent; a null title leaves the header in its
     * layout state.
     */
    private String mTitle = null;
    private String mUrl = null;
    private WebView mWebView = null;
    private Method mLoadUrl = null;
    private CookieManager cm = null;
    private JavaScriptInterface javaScriptInterface;
    /**
     * Set only when the reflective onPause call succeeded, so onResume reloads only after a real
     * pause.
     */
    private boolean isOnPause = false;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.base_act_webview_goback;
    }

    @Override
    protected void initView() {
        super.initView();
        // The extras must be read first, because initHeaderView reads mTitle and the later load
        // reads mUrl.
        getDataFromIntent();
        initHeaderView(mRootView, mTitle);
        initWebView();
    }

    /**
     * The header text comes from the mTitle field. With an empty title the header's visibility is
     * left as the layout defines it.
     */
    public void initHeaderView(View fragmentRootView, String title) {
        HeaderView mHeaderView = (HeaderView) fragmentRootView.findViewById(R.id.base_fragment_headerview);
        if (!TextUtils.isEmpty(mTitle)) {
            mHeaderView.setVisibility(View.VISIBLE);
            mHeaderView.setHeaderTitle(mTitle);
        }
        mHeaderView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View headerView, int type) {
                // 4：返回按钮，3：关闭按钮
                if (type == HeaderView.HEADER_BACK_WEBVIEW) {
                    // With history, back moves one page back. On the first page it closes the
                    // activity, so pressing back twice from a second page first returns, then
                    // finishes.
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                } else if (type == HeaderView.HEADER_TEXT) {
                    InnerWebActivity.this.finish();
                }
            }
        });

    }

    @Override
    protected void initData() {
        loadFirstPage();
    }

    @Override
    protected void initListener() {

    }

    private void getDataFromIntent() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("webview_title");
        mUrl = intent.getStringExtra("webview_url");
    }

    /**
     * Built-in zoom is enabled while its on-screen buttons are hidden on API 11 and above, so
     * pinch zoom still works without the buttons.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = null;
        mWebView = (WebView) findViewById(R.id.base_webview);
        if (null != mWebView) {
            settings = mWebView.getSettings();
        }

        // 设置主要属性
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setUseWideViewPort(true);// 这个很关键
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);// 这个很关键
        }

        if (Build.VERSION.SDK_INT
                >= 11) {
            if (settings != null) {
                settings.setDisplayZoomControls(false);// 隐藏webview缩放按钮
            }
        } else {
            // Before API 11 there is no setting for hiding the buttons, so they are hidden through
            // the reflective controller lookup.
            getControlls();
        }

        // 移除系统注入的 searchBoxJavaBridge_ 接口
        doSecurityControll();
        if (null != mWebView) {
            // MWebViewClient keeps http and https navigation inside this view instead of handing
            // it to another app.
            mWebView.setWebViewClient(new MWebViewClient());
        }
        initLoadUrlMethod();
        setCacheSettings();
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(false);
    }

    /**
     * The explicit pixel sizes replace the MATCH_PARENT arguments, so on a 1080 by 1920 display
     * the view is set to exactly 1080 by 1920 pixels.
     */
    private void initWebviewHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.width = metrics.widthPixels;
        params.height = metrics.heightPixels;
        mWebView.setLayoutParams(params);
    }

    private void setCacheSettings() {
    }

    /**
     * 隐藏缩放控件（API 11 以下）
     */
    private void getControlls() {
        // Returns early before initWebView has found the view, or when the layout has no
        // base_webview.
        if (mWebView == null) {
            return;
        }
        Method method = null;
        Class<?> webViewClass = mWebView.getClass();
        try {
            method = webViewClass.getMethod("getZoomButtonsController");
            Object controlls = method.invoke(mWebView);
            ZoomButtonsController zoomButtonsController = (android.widget.ZoomButtonsController) controlls;
            zoomButtonsController.getContainer().setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * 移除系统注入的 searchBoxJavaBridge_ 接口
     */
    private void doSecurityControll() {
        try {
            if (mWebView != null) {
                mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            }
        } catch (NoSuchMethodError e) {
        }
    }

    /**
     * 通过反射获取带 header 参数的 loadUrl 方法
     */
    private void initLoadUrlMethod() {
        try {
            Class<?> cls = Class.forName("android.webkit.WebView");
            Class<?>[] paramClasses = new Class<?>[2];
            paramClasses[0] = String.class;
            paramClasses[1] = Map.class;
            mLoadUrl = cls.getMethod("loadUrl", paramClasses);
        } catch (Exception e) {
        }
    }

    private void refresh() {
        // Without a view or a URL this does nothing. reload repeats the page currently shown,
        // which after navigation may differ from mUrl.
        if (mWebView == null || mUrl == null) {
            return;
        }

        mWebView.reload();
    }

    private void loadFirstPage() {
        if (null != mWebView) {
            loadUrl();
        }
    }

    /**
     * 加载网页内容
     */
    private void loadUrl() {
        // The runnable reads mUrl on the UI thread when it runs, not when it is posted.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(mUrl);
            }
        });

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }

    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void setJavaScriptEnabled(boolean enable) {
        if (null != mWebView) {
            WebSettings settings = mWebView.getSettings();
            if (null != settings) {
                settings.setJavaScriptEnabled(enable);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Nulling mWebView after destroy makes the later helpers, which check for null, skip the
        // destroyed view. Resetting isOnPause stops a stale resume path.
        if (null != mWebView) {
            mWebView.setVisibility(View.GONE);
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
            isOnPause = false;
        }

        // Runs whether or not a view existed, before the base class tears down.
        hideLoading();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            // JavaScript is disabled first so that scripts stop while the activity is paused. The
            // WebView's public onPause is then found and invoked reflectively, and any failure is
            // swallowed.
            setJavaScriptEnabled(false);
            if (null != mWebView) {
                mWebView.getClass().getMethod("onPause").invoke(mWebView, (Object[]) null);
                isOnPause = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            setJavaScriptEnabled(true);

            // On the first resume after creation isOnPause is false, so there is no reload. After
            // a successful pause the view is resumed and the page reloaded, so content is fresh.
            if (isOnPause) {
                if (null != mWebView) {
                    mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
                    mWebView.reload();
                }
                isOnPause = false;
            }
        } catch (Exception e) {
        }
    }

    private final class MWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the loading indicator after each finished page, including pages reached by
            // link navigation.
            hideLoading();

        }

        /**
         * The body is empty and super is not called, so load errors produce no native feedback.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An http or https link is loaded in this same view. Any other scheme, for example
            // tel:123, also returns true and is therefore neither loaded nor passed to another
            // app.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            }

            return true;
        }
    }
}
