/*
 * Tests the web screens and the web fragment. Some screens are reached from the signed-in app's
 * mine tab or home recipe button, and others are launched directly with intents from IntentUtil.
 * The tests check titles, the URL or HTML loaded into the WebView, the back and close buttons, and
 * the bridge registered as "android", which picks and uploads a photo or opens the photo viewer.
 * The fragment tests host BaseWebFragment in a bare FragmentActivity, once with a URL and once
 * lazily with encoded HTML.
 */
package com.zenrilin.android.house.base.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.widget.BasePhotoAct;
import com.zenrilin.android.house.main.MainAct;
import com.zenrilin.android.house.util.IntentUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    /**
     * Before each test the rule resets the servers and sign-in state; after it, the rule destroys
     * the screens it opened.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.base_header_title_tv)).getText().toString();
    }

    /**
     * A bare activity that only supplies the context IntentUtil uses to build its intents.
     */
    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void pageFromTheMineTabGoesBackThroughItsHistory() {
        MainAct main = AppDriver.startSignedIn();
        // mMainBtn5 switches to the mine tab, and that list's row at position 2 starts the help
        // page screen.
        AppDriver.click(main.findViewById(R.id.mMainBtn5));
        AppDriver.clickRow((RecyclerView) main.findViewById(R.id.tab_list), 2);
        BaseWebActivity web = AppDriver.follow(main);
        WebView page = web.findViewById(R.id.base_webview);
        ShadowWebView shadow = shadowOf(page);

        assertEquals("帮助中心", title(web));
        assertEquals("http://h5.app.example/butler/help.html", shadow.getLastLoadedUrl());

        // While the page has history, the back button goes back once and the screen stays open;
        // without history, the same button finishes the screen.
        shadow.setCanGoBack(true);
        AppDriver.click(web.findViewById(R.id.base_header_lbtn_img));
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(!web.isFinishing());
        shadow.setCanGoBack(false);
        AppDriver.click(web.findViewById(R.id.base_header_lbtn_img));
        assertTrue(web.isFinishing());
    }

    @Test
    public void newsFromTheHomeRecipeButtonShowsItsTitleAndContent() {
        MainAct main = AppDriver.startSignedIn();
        AppDriver.click(main.findViewById(R.id.fhl_recipe_ll));
        // The screen may not be started right after the tap, so the test waits for a started
        // intent before following it.
        AppDriver.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        BaseWebActivity web = AppDriver.follow(main);

        // The header shows the button's title, while the separate title bar shows the news title,
        // and the content is loaded as HTML data rather than a URL.
        assertEquals("一周菜谱", title(web));
        assertEquals(View.VISIBLE, web.findViewById(R.id.webview_title_layout).getVisibility());
        assertEquals("本周菜谱", ((TextView) web.findViewById(R.id.webview_title)).getText().toString());
        String html = shadowOf((WebView) web.findViewById(R.id.base_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("番茄炒蛋"));
    }

    @Test
    public void pageUploadsAPickedPhotoThroughTheBridge() throws IOException {
        Intent intent = IntentUtil.goToWebHtmlAct(caller(), "报事", "<p>上传</p>");
        BaseWebActivity web = AppDriver.launch(BaseWebActivity.class, intent);
        WebView page = web.findViewById(R.id.base_webview);

        // The bridge is taken from the WebView's registered interfaces and called directly, as the
        // page's script would call it.
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(page).getJavascriptInterface("android");
        // Asking to upload one picture starts a picker for a result with ACTION_PICK.
        bridge.call("upload", "{\"type\":\"\",\"max\":\"1\",\"length\":\"1\"}");
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // Writes a three-byte .png file into the cache and returns its file URI as the pick
        // result; the answer then comes back asynchronously as a javascript: URL.
        File photo = new File(web.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppDriver.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The callback names the action and passes a JSON list holding the extension and the
        // Base64 of the bytes; 1, 2, 3 encode to AQID.
        assertEquals("javascript:h5Bridge('upload','[{\"ext\":\"png\",\"data\":\"AQID\"}]')", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void pageShowsItsPicturesThroughTheBridge() {
        Intent intent = IntentUtil.goToWebHtmlAct(caller(), "报事", "<p>图片</p>");
        BaseWebActivity web = AppDriver.launch(BaseWebActivity.class, intent);
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf((WebView) web.findViewById(R.id.base_webview)).getJavascriptInterface("android");

        // showPic with two names and index 1 should open BasePhotoAct with two pages, starting on
        // the second.
        bridge.call("showPic", "{\"list\":[\"a.png\",\"b.png\"],\"index\":1}");
        BasePhotoAct photos = AppDriver.follow(web);
        RollPagerView pager = photos.findViewById(R.id.photo_rollPage);
        assertEquals(2, pager.getViewPager().getAdapter().getCount());
        assertEquals(1, pager.getViewPager().getCurrentItem());
    }

    @Test
    public void innerPageLoadsItsUrlAndCloses() {
        // The inner web screen loads the given URL as is, and its right header button finishes it.
        Intent intent = IntentUtil.goToInnerWebAct(caller(), "服务", "https://h5.example/inner.html");
        InnerWebActivity web = AppDriver.launch(InnerWebActivity.class, intent);

        assertEquals("服务", title(web));
        assertEquals("https://h5.example/inner.html", shadowOf((WebView) web.findViewById(R.id.base_webview)).getLastLoadedUrl());
        AppDriver.click(web.findViewById(R.id.base_header_rbtn_tv));
        assertTrue(web.isFinishing());
    }

    @Test
    public void fragmentLoadsTheUrlItWasGiven() {
        // The URL is set before the fragment is attached, and loading may follow later, so the
        // test waits for a loaded URL.
        BaseWebFragment fragment = new BaseWebFragment();
        fragment.setUrl("https://h5.example/fragment.html");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppDriver.await(() -> shadowOf((WebView) fragment.getView().findViewById(R.id.base_webview)).getLastLoadedUrl() != null);

        assertEquals("https://h5.example/fragment.html",
                shadowOf((WebView) fragment.getView().findViewById(R.id.base_webview)).getLastLoadedUrl());
    }
    @Test
    public void aLazyFragmentShowsTheDecodedHtmlItWasGiven() {
        BaseWebFragment fragment = new BaseWebFragment();
        // In lazy mode the content loads only when lazyLoadUrl is called; the HTML is given
        // URL-encoded and is expected back decoded inside a body element.
        fragment.setLazyLoading(true);
        fragment.setHtml("%3Cp%3E%E5%81%9C%E6%B0%B4%E9%80%9A%E7%9F%A5%3C%2Fp%3E");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.lazyLoadUrl();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) fragment.getView().findViewById(R.id.base_webview))
                .getLastLoadDataWithBaseURL();
        assertTrue(page.data.contains("<body><p>停水通知</p></body>"));
    }
}
