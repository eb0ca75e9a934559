/*
 * Shows an H5 page in a WebView inside a header fragment. Callers set a URL or HTML through the
 * setters, and initView then sets up the WebView and starts the first load, preferring a non-empty
 * URL over HTML. With lazy loading on, the first load is skipped until lazyLoadUrl sizes the
 * WebView and loads it, and refresh reloads the same content at any time. Pause, resume and
 * destroy manage the WebView as the host lifecycle moves.
 */
package com.zenrilin.android.house.base.webview;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ZoomButtonsController;

import com.talralor.znlock.library.base.BasePresenter;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.BaseHeaderFragment;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;

/**
 * 专用于H5页面的Fragment
 */
public class BaseWebFragment extends BaseHeaderFragment {

	/**
	 * Setters should run before initView; the posted load reads mUrl and mHtml at the time it
	 * runs.
	 */
	protected String mUrl = null;//页面使用的Url
	protected String mHtml = null;//HTML文件（url为空时使用）
	protected String mTitle = null;//标题

	protected WebView mWebView = null;

	protected String secode = "";// 安全码

	protected ImageView mGapView;
	//javascript 交互
	protected JavaScriptInterface javaScriptInterface;


	@Override
	protected BasePresenter createPresenter() {
		return null;
	}
	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		// The WebView must exist before showLoading and loadFirstPage use it.
		initWebView(mRootView);

		initViews(mRootView);

		loadFirstPage();
	}

	private void initViews(View contentView) {
		showLoading(false);
	}
	/**
	 * The placeholder's background must be an AnimationDrawable, because it is cast on the first
	 * show.
	 */
	private void showLoading(boolean show) {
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

	protected boolean isNeedRefresh = false;
	/**
	 * When true, initView skips the first load, and lazyLoadUrl must be called to show anything.
	 */
	protected boolean isLazyLoading = false;//是否懒加载
	protected int viewHeight = 0; //webview view需要的高度
	/**
	 * A visibleHeight of 0 means the full display height, so 0 on a 1920-pixel-tall display gives
	 * 1920, while 800 gives 800. Width is always the display width.
	 */
	private void initWebviewHeight(int visibleHeight){
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		l.width = dm.widthPixels;
        if(visibleHeight==0) {
			l.height = dm.heightPixels;
		}else{
			l.height = visibleHeight;
		}
		mWebView.setLayoutParams(l);
	}
	public void setLazyLoading(boolean lazyLoading) {
		this.isLazyLoading = lazyLoading;
	}

	public void setViewHeight(int viewHeight) {
		this.viewHeight = viewHeight;
	}

	public void setRefresh(boolean b){
		isNeedRefresh = b;
	}
	public void setUrl(String mUrl) {
		this.mUrl = mUrl;
	}
	public void setHtml(String html){
		this.mHtml = html;
	}
	public void setSecode(String mSecode) {
		this.secode = mSecode;
	}

	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	protected AnimationDrawable mGapAnimation;
	private void initAnim() {
	}

	/**
	 * Applies the same JavaScript, storage, viewport and zoom settings as the activity, but this
	 * method registers no JavaScript interface.
	 */
	private void initWebView(View view) {
		mWebView = (WebView) view.findViewById(R.id.base_webview);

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

		doSecurityControll();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if(webSettings != null) {
				webSettings.setDisplayZoomControls(false);
			}
		}else {

			getControlls();
		}

		if (mWebView != null) {
			mWebView.setWebViewClient(new CustomWebViewClient(getActivity()));
			mWebView.setWebChromeClient(new CustomWebChromeClient(getActivity()));
		}

	}

	/**
	 * @Description: 去除掉系统自带的缩放工具
	 */
	private void getControlls() {
		if (mWebView == null) { return; }
		try {
			Object mZoomButtons = mWebView.getClass().getMethod("getZoomButtonsController").invoke(mWebView);
			if (mZoomButtons != null) {
				View zc = ((ZoomButtonsController) mZoomButtons).getContainer();

				if (zc == null) { return; }
				zc.setVisibility(View.GONE);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * @Description: 去除掉js接口， 防止后门漏洞
	 */
	private void doSecurityControll() {
		try {
			if (mWebView != null){
				mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
			}
		} catch (NoSuchMethodError nsm) {
		}
	}


	private void loadWebview() {
		// In lazy mode, loading is left to lazyLoadUrl.
		if(isLazyLoading) return;
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(mUrl)) {
					mWebView.loadUrl(mUrl);
				} else if (!TextUtils.isEmpty(mHtml)) {
					loadHtml();
				}
			}
		});
	}

	/**
	 * Loads mHtml, URL-decoded and wrapped in a page.
	 */
	private void loadHtml() {
		// URL-decodes mHtml as UTF-8 and joins a split '< img' opener back into '<img'. The result
		// is wrapped in a minimal UTF-8 page and loaded with no base URL.
		try {
			String html = URLDecoder.decode(mHtml, "UTF-8");
			html = html.replace("< img","<img");

			String sHtml = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\"><title>Title</title></head><body>" + html + "</body></html>";
			mWebView.loadDataWithBaseURL(null, sHtml, "text/html", "UTF-8", null);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void lazyLoadUrl(){
		// Acts only in lazy mode. The height comes from viewHeight, which callers set beforehand.
		if(!isLazyLoading) return;
		initWebviewHeight(viewHeight);
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(mUrl)) {

					mWebView.loadUrl(mUrl);
				} else if (!TextUtils.isEmpty(mHtml)) {
					loadHtml();
				}
			}
		});
	}

	public void refresh() {
		if (mWebView != null) {
			// Unlike the first load, this ignores the lazy flag, so it reloads even before
			// lazyLoadUrl has run.
			if (mUrl != null || mHtml != null) {
				if (!TextUtils.isEmpty(mUrl)) {
					mWebView.loadUrl(mUrl);
				} else if (!TextUtils.isEmpty(mHtml)) {
					loadHtml();
				}
			}
		}
	}


	private void loadFirstPage() {
		if (mWebView != null) {
			loadWebview();
		}
	}


	/**
	 * @Description: 设置WebView是否支持js
	 */
	private void setJavaScriptEnabled(boolean enabled) {
		WebSettings ws = mWebView != null ? mWebView.getSettings() : null;
		if (ws != null) {
			ws.setJavaScriptEnabled(enabled);
		}
	}

	@Override
	public void onDestroy() {
		// Tears the WebView down and drops the reference so later calls find it null.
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

	protected boolean isOnPause;

	@Override
	public void onPause() {
		super.onPause();
		// Turns JavaScript off and pauses the WebView by reflection; isOnPause is set only when
		// that call succeeds.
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
	public void onResume() {
		super.onResume();
		// Turns JavaScript back on and resumes the WebView only after a successful pause.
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

	@Override
	protected void dealWithHeader(View view, int headerViewType) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.base_act_webview;
	}
}
