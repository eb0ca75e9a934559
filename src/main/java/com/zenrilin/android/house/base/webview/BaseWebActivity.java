/*
 * Hosts an H5 page in a WebView inside a photo-picking activity. initView sets up the WebView and
 * exposes one JavaScriptInterface under two bridge names. initData then reads the title, URL, HTML
 * and an optional news item from the launching intent, fills the header and title bar, and posts
 * the first load; a URL wins over HTML, and news content replaces the HTML and turns on decoding
 * and wrapping. Photos returned through the base class arrive in takeSuccess, are Base64 encoded
 * and pushed to the page's h5Bridge upload function, while the lifecycle callbacks pause, resume
 * and tear down the WebView.
 */
package com.zenrilin.android.house.base.webview;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.jph.takephoto.model.TResult;
import com.talralor.znlock.library.base.BasePresenter;
import com.talralor.znlock.library.base.BaseTakePhotoActivity;
import com.talralor.znlock.library.utils.DateUtil;
import com.talralor.znlock.library.utils.UIUtils;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.widget.HeaderView;
import com.zenrilin.android.house.util.data.ButlerNews;
import com.zenrilin.android.house.wojia.WojiaUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebActivity extends BaseTakePhotoActivity<BasePresenter> {
    //标题
    protected String mTitle = null;
    /**
     * Hidden as soon as initView runs.
     */
    protected Button mBottomBtn;
    /**
     * Loading placeholder; its background must be an AnimationDrawable, because showLoading casts
     * it.
     */
    protected ImageView mGapView;
    private String mUrl = null;
    private String mHtml = null;
    /**
     * News item taken from the intent; when it is present, its content becomes mHtml and isEncode
     * is set.
     */
    private ButlerNews mDto = null;

    private WebView mWebView = null;
    //javascript 交互
    private JavaScriptInterface javaScriptInterface;

    /**
     * Gathers the compressed path of each returned image, from the image list when there is one
     * and otherwise from the single image, then hands the paths to forPicDataList. Any failure,
     * including a JSON or encoding error, is only logged, so in that case the page receives
     * nothing.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        try {
            ArrayList<String> compressPath = new ArrayList<>();
            if (result.getImages() != null) {
                for (int i = 0; i < result.getImages().size(); i++) {
                    compressPath.add((TextUtils.isEmpty(result.getImages().get(i).getOriginalPath()) ? result.getImages().get(i) : result.getImages().get(i)).getCompressPath());

                }
            } else {
                if (result.getImage() != null) {
                    compressPath.add((TextUtils.isEmpty(result.getImage().getOriginalPath()) ? result.getImage() : result.getImage()).getCompressPath());
                }
            }
            forPicDataList(compressPath);
        } catch (Exception e) {
            Log.e(BaseWebActivity.class.getName(), "takeSuccess", e);
        }
    }

    //h5 js需要单张图片的处理文件
    @Deprecated
    private void forPicData(String fileurl) throws JSONException {
        JSONObject jb = new JSONObject();
        String houzhui = fileurl.substring(fileurl.lastIndexOf("/") + 1, fileurl.length());
        jb.put("ext", houzhui);
        String imageStr = WojiaUtil.imageToBase64(fileurl);
        jb.put("data", imageStr.replace("\n", ""));
        final String key = "h5Bridge('upload','" + jb.toString() + "')";
        final String sdk = "javascript:" + key;
        mWebView.loadUrl(sdk);
    }


    //h5 js需要多张图片的处理文件
    private void forPicDataList(ArrayList<String> compressPath) throws JSONException {
        // Builds a JSON array with one {ext, data} object per path, in the same order as
        // compressPath; data holds the file's Base64 text. The array is then passed as the second
        // argument of the page's h5Bridge('upload', ...) through a javascript: URL, so two images
        // produce an array of two objects.
        JSONArray ary = new JSONArray();
        for (int i = 0; i < compressPath.size(); i++) {
            String fileurl = compressPath.get(i);
            JSONObject jb = new JSONObject();
            String houzhui = WojiaUtil.getBase64TypeByFileName(fileurl);
            jb.put("ext", houzhui);
            String imageStr = WojiaUtil.imageToBase64(fileurl);
            // Newlines are stripped so the Base64 text stays on one line inside the quoted script
            // argument.
            jb.put("data", imageStr.replace("\n", ""));
            ary.put(i, jb);
        }

        final String key = "h5Bridge('upload','" + ary.toString() + "')";
        final String sdk = "javascript:" + key;

        // Posting queues the script on the WebView's message queue instead of running it inside
        // the photo callback.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(sdk);

            }
        });

    }


    @Override
    protected void initSubscrip() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.base_act_webview;
    }

    /**
     * Hides the bottom button and creates mWebView. The title-bar and load steps in initData read
     * mWebView, so they depend on it existing.
     */
    @Override
    protected void initView() {
        super.initView();
        mBottomBtn.setVisibility(View.GONE);
        // 初始化webview
        initWebView();
    }

    @Override
    protected void initListener() {

    }
    /**
     * Shows the shared header with an optional title. Its back action steps back through WebView
     * history and only finishes the activity when there is no page left to go back to.
     */
    public void initHeaderView(View view,String title) {
        HeaderView headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        headerView.setVisibility(View.VISIBLE);
        headerView.setLeftType(1);
        if (!TextUtils.isEmpty(title)) {
            headerView.setHeaderTitle(title);
        }
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int type) {
                if (type == HeaderView.HEADER_BACK) {
                    if(mWebView.canGoBack()){
                        mWebView.goBack();
                    }else{
                        finish();
                    }

                }
            }
        });
    }
    /**
     * Order matters here. The intent fields must be read before the header and title bar use
     * mTitle and mDto, and initTitleLayout may replace mHtml and set isEncode before the posted
     * first load reads them.
     */
    @Override
    protected void initData() {
        getDataFromIntent();
        initHeaderView(mRootView,mTitle);
        initTitleLayout(mDto);
        showLoading(false);
        loadFirstPage();
    }

    /**
     * 从上一个界面获取数据
     */
    private void getDataFromIntent() {
        // A missing extra leaves its field null. The dto extra must be a serialized ButlerNews, or
        // the cast fails.
        Intent intent = getIntent();
        this.mTitle = intent.getStringExtra("webview_title");
        this.mUrl = intent.getStringExtra("webview_url");
        this.mHtml = intent.getStringExtra("webview_content");
        this.mDto = (ButlerNews) intent.getSerializableExtra("webview_dto");
    }

    protected AnimationDrawable mGapAnimation;
    //显示加载中的效果
    private void showLoading(boolean show) {
        // true swaps the WebView for the placeholder and starts the placeholder's frame animation,
        // caching the drawable the first time; false reverses both steps.
        if (show) {
            mWebView.setVisibility(View.GONE);
            mGapView.setVisibility(View.VISIBLE);

            if (mGapAnimation == null) {
                mGapAnimation = (AnimationDrawable) mGapView.getBackground();
            }
            if (mGapAnimation != null) {
                mGapAnimation.start();
            }
        } else {
            mWebView.setVisibility(View.VISIBLE);
            mGapView.setVisibility(View.GONE);

            if (mGapAnimation != null) {
                mGapAnimation.stop();
            }
        }
    }

    private CookieManager cm = null;

    /**
     * @Description: 初始化WebView
     */
    private void initWebView() {
        // Enables JavaScript, DOM storage, wide viewport and overview mode, and turns on pinch
        // zoom while hiding the on-screen zoom buttons.
        mWebView = (WebView) findViewById(R.id.base_webview);
        WebSettings webSettings = mWebView != null ? mWebView.getSettings() : null;

        if (webSettings != null) {
            // 设置js可用
            webSettings.setJavaScriptEnabled(true);
            // 显示或者缩放按钮
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDomStorageEnabled(true);
        }
        // From API 21, an https page is allowed to load http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Before Honeycomb, setDisplayZoomControls is not available, so the zoom buttons are
        // hidden by reflection instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (webSettings != null) {
                webSettings.setDisplayZoomControls(false);
            }
        } else {

            getControlls();
        }

        doSecurityControll();

        if (mWebView != null) {
            mWebView.setWebChromeClient(new CustomWebChromeClient(BaseWebActivity.this));
            mWebView.setWebViewClient(new CustomWebViewClient(BaseWebActivity.this));
        }
        initLoadUrlMethod();

        setCacheSettings();


        // The same interface object is exposed under two names, so page scripts can reach it as
        // either appBridge or android; it is given mHandler, the WebView and this activity.
        javaScriptInterface = new JavaScriptInterface(this,mHandler,mWebView,this);
        mWebView.addJavascriptInterface(javaScriptInterface, "appBridge");
        mWebView.addJavascriptInterface(javaScriptInterface, "android");

    }
    /**
     * Sizes the WebView to the full display width and height in pixels, replacing its current
     * layout parameters.
     */
    private void initWebviewHeight(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        l.width = dm.widthPixels;
        l.height =  dm.heightPixels;
        mWebView.setLayoutParams(l);
    }
    /**
     * With a news item, the title bar shows its title and, when its subtitle is non-empty, the
     * formatted creation time. Without one, the bar is hidden and the WebView's margins are reset
     * to zero while its other layout values are kept.
     */
    private void initTitleLayout(ButlerNews dto) {
        LinearLayout mTitleLayout = (LinearLayout) findViewById(R.id.webview_title_layout);
        TextView mTitleView = (TextView) findViewById(R.id.webview_title);
        TextView mCreateTimeView = (TextView) findViewById(R.id.webview_sub_title);
        if (dto != null) {
            isEncode = true;
            mTitleLayout.setVisibility(View.VISIBLE);
            mTitleView.setText(dto.getTitle());
            if(TextUtils.isEmpty(dto.getSubtitle())){
                mCreateTimeView.setVisibility(View.GONE);
            }else{
                mCreateTimeView.setVisibility(View.VISIBLE);
                mCreateTimeView.setText(DateUtil.formatYMD(dto.getCreateTime()));
            }

            // Requires getButlerNewsInfo() to be non-null. The value replaces any webview_content
            // extra, and isEncode makes loadUrl decode and style it.
            mHtml = dto.getButlerNewsInfo().getContent();
        } else {
            mTitleLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(mWebView.getLayoutParams());
            l.setMargins(0, 0, 0, 0);
            mWebView.setLayoutParams(l);
        }
    }

    /**
     * @Description: 去除掉系统自带的缩放工具
     */
    private void getControlls() {
        // Runs only before Honeycomb. Any reflection failure leaves the zoom buttons as they are.
        if (mWebView == null) {
            return;
        }
        try {
            Object mZoomButtons = mWebView.getClass().getMethod("getZoomButtonsController").invoke(mWebView);
            if (mZoomButtons != null) {
                View zc = ((ZoomButtonsController) mZoomButtons).getContainer();

                if (zc != null) {
                    zc.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * @Description: 去除掉js接口， 防止后门漏洞
     */
    private void doSecurityControll() {
        // Catching NoSuchMethodError lets this run on platforms where removeJavascriptInterface
        // does not exist.
        try {
            if (mWebView != null) {
                mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            }
        } catch (NoSuchMethodError nsm) {
        }
    }

    /** 获取WebView.loadUrl(String, Map)方法 */
    private Method mLoadUrl = null;
    private Method mLoadData = null;

    /**
     * Looks up WebView.loadUrl(String, Map) by reflection and keeps it in mLoadUrl; if the lookup
     * fails, the field stays null.
     */
    private void initLoadUrlMethod() {
        try {
            Class webViewClass = Class.forName("android.webkit.WebView");
            Class params[] = new Class[2];
            params[0] = String.class;
            params[1] = Map.class;
            mLoadUrl = webViewClass.getMethod("loadUrl", params);
        } catch (Exception ex) {

        }
    }

    /**
     * Set only by initTitleLayout, and only when a news item is present.
     */
    private boolean isEncode = false;

    /**
     * 加载url或者html内容进webview
     */
    private void loadFirstPage() {
        if (mWebView != null) {
            loadUrl();
        }
    }

    /**
     * A non-empty mUrl is loaded directly. Otherwise a non-empty mHtml is loaded as UTF-8 text
     * with no base URL, and if both are empty nothing loads.
     */
    private void loadUrl() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mUrl)) {
                    Log.v(BaseWebActivity.class.getName(), mUrl);
                    mWebView.loadUrl(mUrl);
                } else if (!TextUtils.isEmpty(mHtml)) {
                    try {
                        String str = mHtml;
                        // News content is URL-decoded and wrapped with a body font of 14dp
                        // converted to pixels, with images capped at the page width. For example,
                        // the text a+b%20c decodes to a b c.
                        if(isEncode){
                            str = "<html>\n" +
                                    "<head>\n" +
                                    "<style type=\"text/css\">\n" +
                                    "         body {font-size:"+ UIUtils.dip2px(14)+"px;}\n" +
                                    "         img {max-width:100%;height:auto;}\n" +
                                    "                            </style>\n" +
                                    "                            </head>\n" +
                                    "                            <body>\n" +
                                    URLDecoder.decode(mHtml, "UTF-8") +
                                    "                            </body>\n" +
                                    "                            </html>";
                        }
                        mWebView.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }catch (Exception e){
                        // A malformed escape such as %zz makes URLDecoder throw
                        // IllegalArgumentException. This branch then wraps the undecoded mHtml in
                        // the same styled page.
                        mWebView.loadDataWithBaseURL(null, "<html>\n" +
                                "<head>\n" +
                                "<style type=\"text/css\">\n" +
                                "         body {font-size:"+ UIUtils.dip2px(14)+"px;}\n" +
                                "         img {max-width:100%;height:auto;}\n" +
                                "                            </style>\n" +
                                "                            </head>\n" +
                                "                            <body>\n" +
                                mHtml +
                                "                            </body>\n" +
                                "                            </html>", "text/html", "UTF-8", null);
                    }
                }
            }
        });
    }
    private void setCacheSettings() {
    }

    /**
     * The back key keeps the base behaviour; WebView history is followed only by the header back
     * button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @Description: 设置WebView是否支持js
     */
    private void setJavaScriptEnabled(boolean enabled) {
        // Does nothing once mWebView is null, as it is after onDestroy.
        WebSettings ws = mWebView != null ? mWebView.getSettings() : null;
        if (ws != null) {
            ws.setJavaScriptEnabled(enabled);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Hides, stops and destroys the WebView, then drops the reference so later null checks
        // skip it and it cannot be destroyed twice. The pause flag is cleared at the same time.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
            isOnPause = false;
        }
        hideLoading();
        super.onDestroy();
    }

    /**
     * True only between a successful WebView onPause call and the next onResume.
     */
    private boolean isOnPause = false;

    @Override
    protected void onPause() {
        super.onPause();
        // JavaScript is turned off while the activity is paused, and the WebView's onPause is
        // called by reflection. Any failure is swallowed and leaves isOnPause unset.
        try {
            setJavaScriptEnabled(false);
            if (mWebView != null) {
                Method pause = mWebView.getClass().getMethod("onPause");
                if (pause != null) {
                    pause.invoke(mWebView, (Object[]) null);
                    isOnPause = true;
                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JavaScript is turned back on each time. The WebView's onResume is called only when the
        // matching pause succeeded, and the flag is cleared afterwards.
        try {
            setJavaScriptEnabled(true);
            if (isOnPause) {
                if (mWebView != null) {
                    Method resume = mWebView.getClass().getMethod("onResume");
                    if (resume != null) {
                        resume.invoke(mWebView, (Object[]) null);
                    }
                }
                isOnPause = false;
            }
        } catch (Exception ex) {

        }
    }


    /**
     * Passed to JavaScriptInterface; messages receive only the default handling here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

}
