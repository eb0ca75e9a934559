/*
 * Robolectric tests for the goods detail screen, opened by id through Shop.detail or built
 * directly with an ActivityController. They check the goods' name, price, HTML content in the
 * WebView, and the buy button's text for each goods status. A presale goods shows a countdown on a
 * button that cannot be clicked. The countdown test moves the server's sale start, resumes the
 * screen, then advances the main looper to show that the countdown ticks once per second.
 */
package com.zenrilin.android.house.fair;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.util.IntentUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import house.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActTest {

    @Rule
    public final AppDriver app = AppDriver.signedIn();



    /**
     * Opens the detail of goods id from the main screen and returns its root view once the buy
     * button has text.
     */
    private View detail(long id) {
        return Shop.detail(app.main, id).getWindow().getDecorView();
    }

    @Test
    public void detailShowsTheGoodsItsContentAndABuyButtonByStatus() {
        final View root = detail(1);
        assertEquals("有机蔬菜套餐", Shop.text(root, R.id.name_tv));
        assertEquals("当日采摘，社区直送", Shop.text(root, R.id.info_tv));
        assertEquals("￥39.90", Shop.text(root, R.id.price_tv));
        assertEquals("￥49.90", Shop.text(root, R.id.discount_tv));
        assertEquals("立即购买", Shop.text(root, R.id.buy_btn));
        final WebView web = (WebView) root.findViewById(R.id.webview);
        // The content is loaded into the WebView asynchronously, so the test waits for
        // loadDataWithBaseURL before reading its data.
        AppDriver.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>有机蔬菜套餐：当日采摘，社区直送</p>"));
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // Goods 3 and 4 show the off-shelf and sold-out labels on the buy button, and presale
        // goods 5 shows a countdown instead.
        assertEquals("已下架", Shop.text(detail(3), R.id.buy_btn));
        assertEquals("已售罄", Shop.text(detail(4), R.id.buy_btn));
        View presale = detail(5);
        assertTrue(Shop.text(presale, R.id.buy_btn).startsWith("预售倒计时：0天23小时59分"));
        // During presale the buy button cannot be clicked.
        assertFalse(presale.findViewById(R.id.buy_btn).isClickable());
    }

    @Test
    public void presaleCountdownTicksOncePerSecondAfterTheScreenResumes() {
        // Built directly rather than through Shop.detail, so the test can drive pause, resume and
        // destroy itself.
        ActivityController<GoodsDetailAct> controller =
                Robolectric.buildActivity(GoodsDetailAct.class, IntentUtil.gotoGoodsDetail(app.main, 5)).setup();
        final View root = controller.get().getWindow().getDecorView();
        AppDriver.await(() -> Shop.text(root, R.id.buy_btn).startsWith("预售"));
        // the sale start moves a day on, and the screen shows it after it resumes
        HouseServer.data().getAsJsonArray("goods").get(4).getAsJsonObject()
                .addProperty("saleTimeStart", System.currentTimeMillis() + 2 * 86400000L);
        // The pause and resume make the screen load the goods again and restart its countdown from
        // the moved start time.
        controller.pause().resume();
        AppDriver.await(() -> Shop.text(root, R.id.buy_btn).startsWith("预售倒计时：1天23小时59分"));
        String first = Shop.text(root, R.id.buy_btn);
        // Advances the main looper's clock by three seconds, running every countdown tick due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // three seconds, three ticks, however often the screen resumed
        int before = seconds(first);
        int after = seconds(Shop.text(root, R.id.buy_btn));
        // The seconds field wraps at 60, so the difference is taken modulo 60: for example, before
        // 1 and after 58 gives (1 - 58 + 60) % 60 = 3.
        assertEquals(3, (before - after + 60) % 60);
        controller.pause().stop().destroy();
    }

    /**
     * Reads the digits between 分 and 秒; for example, "…59分57秒" gives 57.
     */
    private static int seconds(String countdown) {
        return Integer.parseInt(countdown.substring(countdown.indexOf("分") + 1, countdown.indexOf("秒")));
    }
}
