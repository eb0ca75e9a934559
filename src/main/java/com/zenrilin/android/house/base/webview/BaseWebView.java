/*
 * Sets up a WebView for in-app pages when it is inflated from a layout. The attribute constructor
 * applies the settings, hides the zoom buttons, removes the searchBoxJavaBridge_ interface,
 * installs the custom chrome and page clients, and exposes a JavaScriptInterface bridge that
 * shares this view's Handler. Callers then hand over either a URL or an HTML string; both setters
 * go through loadFirstPage to a posted load that prefers the URL. The owner must call onDestroy
 * itself, since WebView has no such lifecycle callback.
 */
package com.zenrilin.android.house.base.webview;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * <p>
 * 内置浏览器。
 * </p>
 */
public class BaseWebView extends WebView {
    /**
     * When both mUrl and mHtml are non-empty at load time, the URL is loaded and the HTML is
     * ignored.
     */
    private String mUrl = null;
    private String mHtml = null;
    private Context mContext;
    private JavaScriptInterface javaScriptInterface;

    /**
     * This constructor neither stores the context nor calls initWebView, so a view built this way
     * gets no custom settings, clients or bridge.
     */
    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initWebView();
    }

    /**
     * The load is posted, and the runnable reads the fields when it runs. So if setUrl and setHtml
     * are both called before it runs, the URL still wins.
     */
    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
        loadFirstPage();
    }

    public void setHtml(String html) {
        this.mHtml = html;
        loadFirstPage();
    }

    /**
     * The constructor calls this after super returns, when field initializers have already run.
     * That is why mHandler is non-null when it is passed to the bridge below.
     */
    private void initWebView() {
        WebSettings settings = null;
        // 设置主要属性
        settings = getSettings();
        if (settings != null) {
            settings.setUseWideViewPort(true);// 这个很关键
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);// 这个很关键
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDisplayZoomControls(false);
        }
        setJavaScriptEnabled(true);

        // On API 11 and above the setting hides the zoom buttons. Older versions have no such
        // setting, so the controller is found by reflection instead.
        if (Build.VERSION.SDK_INT
                >= 11) {
            if (settings != null) {
                settings.setDisplayZoomControls(false);// 隐藏webview缩放按钮
            }
        } else

        {
            getControlls();
        }

        // 移除系统注入的 searchBoxJavaBridge_ 接口
        doSecurityControll();

        setWebChromeClient(new CustomWebChromeClient(mContext));
        setWebViewClient(new CustomWebViewClient(mContext));

        initLoadUrlMethod();
        setCacheSettings();

        // The activity is the view's own when it is a BaseWebActivity. The bridge is exposed to
        // page scripts under the name android.
        javaScriptInterface=new JavaScriptInterface(mContext, mHandler, this,
                mContext instanceof BaseWebActivity ? (BaseWebActivity) mContext : null);

        addJavascriptInterface(javaScriptInterface,
                "android");
    }


    private void setCacheSettings() {
    }

    /**
     * 隐藏缩放控件（API 11 以下）
     */
    private void getControlls() {
        // The method is looked up on the runtime class and its result is cast. Any exception, such
        // as a missing method or a null controller, is swallowed and the buttons simply stay as
        // they were.
        Method method = null;
        Class<?> webViewClass = this.getClass();
        try {
            method = webViewClass.getMethod("getZoomButtonsController");
            Object controlls = method.invoke(this);
            ZoomButtonsController zoomButtonsController = (android.widget.ZoomButtonsController) controlls;
            zoomButtonsController.getContainer().setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * 移除系统注入的 searchBoxJavaBridge_ 接口
     */
    private void doSecurityControll() {
        // NoSuchMethodError is caught for platform versions whose WebView lacks
        // removeJavascriptInterface, so setup continues there.
        try {
            removeJavascriptInterface("searchBoxJavaBridge_");
        } catch (NoSuchMethodError e) {
        }
    }

    /**
     * This holds WebView.loadUrl(String, Map) when the reflective lookup succeeds and stays null
     * when it fails.
     */
    private Method mLoadUrl = null;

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

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view.
     * handleMessage only delegates, so messages sent by the bridge have no effect here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }

    };

    private void loadFirstPage() {
        loadUrl();
    }

    /**
     * 加载网页内容
     */
    private void loadUrl() {
        // Posting defers the load to the view's message queue. If both strings are empty, the
        // runnable loads nothing. HTML is loaded with a null base URL and UTF-8 encoding.
        post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mUrl)) {
                    loadUrl(mUrl);
                } else if (!TextUtils.isEmpty(mHtml)) {
                    loadDataWithBaseURL(null, mHtml, "text/html", "UTF-8", null);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void setJavaScriptEnabled(boolean enable) {
        WebSettings settings = getSettings();
        if (null != settings) {
            settings.setJavaScriptEnabled(enable);
        }
    }

    /**
     * The order is hide, then stop loading, then destroy. After destroy the view must not be used
     * again.
     */
    protected void onDestroy() {
        setVisibility(View.GONE);
        stopLoading();
        destroy();
    }
}
