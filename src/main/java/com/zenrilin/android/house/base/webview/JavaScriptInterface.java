/*
 * Bridge object that page scripts call through call(action, json). The upload action with an empty
 * type opens the photo picker through the owning BaseWebActivity. The showPic action turns a JSON
 * list of picture URLs into a comma-joined string and opens the photo viewer at the given index.
 * Any exception, from bad JSON to a null action, is caught and dropped silently.
 */
package com.zenrilin.android.house.base.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zenrilin.android.house.base.util.AppUtil;
import com.zenrilin.android.house.base.widget.BasePhotoAct;
import com.zenrilin.android.house.util.data.PhotoBeans;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * <p>
 * web 与 native的交互接口定义。
 * 标记有  @JavascriptInterface 的方法可以从js端调用
 * </p>
 *
 */
public class JavaScriptInterface {
    private WebView mWebView;
    private Handler mHandler;
    private Context mContext;
    private int count = 0;
    private BaseWebActivity mActivity;

    public JavaScriptInterface(Context ctx, Handler handler, WebView webView, BaseWebActivity act) {
        mContext = ctx;
        mActivity = act;
        mHandler = handler;
        mWebView = webView;
    }

    @JavascriptInterface
    public void call(String action, String json) {
        try {
            if (action.equals("upload")) {
                JSONObject jsObj = new JSONObject(json);
                // Upload needs all three keys present. The picker opens only when type is empty,
                // and it needs mActivity to supply the photo taker, so the activity must be a
                // BaseWebActivity.
                if (jsObj.has("type") && jsObj.has("max") && jsObj.has("length")) {
                    String type = jsObj.getString("type");
                    String max = jsObj.getString("max");
                    String length = jsObj.getString("length");

                    if(TextUtils.isEmpty(type)){
                        AppUtil.getInstance().beginALLPhoto(mContext, mActivity.getTakePhoto());
                    }

                }
            } else if (action.equals("showPic")) {
                JSONObject jsObj = new JSONObject(json);
                if (jsObj.has("list") && jsObj.has("index")) {
                    // Each entry gets a trailing comma, and the last one is then cut, so ["a","b"]
                    // becomes "a,b,", then "a,b".
                    String picStrs = "";
                    JSONArray list = jsObj.getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        picStrs += list.getString(i) + ",";
                    }
                    if (picStrs.endsWith(",")) {
                        picStrs = picStrs.substring(0,picStrs.length()-1);
                    }
                    showPic(picStrs, jsObj.getInt("index"));
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * The string is split back on commas, one PhotoBeans per piece, and the list and start
     * position go to BasePhotoAct as extras. For example, "a,b" with index 1 gives two photos,
     * opening on the second.
     */
    public void showPic(String picUrls, int index) {
        ArrayList<PhotoBeans> photos = new ArrayList<>();
        for (String url : picUrls.split(",")) {
            photos.add(new PhotoBeans(url));
        }
        mContext.startActivity(new Intent(mContext, BasePhotoAct.class)
                .putExtra("dto_photo", photos).putExtra("dto_photo_position", index));
    }

}
