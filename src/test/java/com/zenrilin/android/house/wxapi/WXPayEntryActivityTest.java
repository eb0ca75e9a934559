/*
 * Checks how WeChat pay answers are passed on. Each answer is delivered by launching
 * WXPayEntryActivity with a type and an error code. The test records what is posted to RxBus code
 * 7 and checks the toast and end screen that follow. Shop.confirm and Shop.commit place an order
 * from the main screen, and the end screen first shows it as unpaid.
 */
package com.zenrilin.android.house.wxapi;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.fair.Shop;
import com.zenrilin.android.house.main.MainAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import house.HouseServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * WeChat's answer as it reaches the app; only a test sends one that is not "unpaid".
     */
    private static void answer(int type, int errCode) {
        AppDriver.launch(WXPayEntryActivity.class, new Intent()
                .putExtra("wx_type", type).putExtra("wx_err_code", errCode));
    }

    @Test
    public void answersReachTheBusAsNumbersAndTheEndScreenFollowsThem() {
        MainAct main = AppDriver.startSignedIn();
        final View end = Shop.commit(Shop.confirm(main), 1).getWindow().getDecorView();
        AppDriver.await(() -> "付款未完成".equals(Shop.text(end, R.id.state_tv)));
        // Posts on bus code 7 made after this point land in this list, as the assertion below
        // relies on.
        List<Object> payments = AppDriver.bus(7);

        answer(1, 0);
        assertEquals("付款失败", ShadowToast.getTextOfLatestToast());
        answer(5, -2);
        // Type 1 with code 0 showed the failure toast and posted 2. Type 5 with code -2 posted 4.
        assertEquals(Arrays.asList((Object) 2, 4), payments);

        JsonObject order = HouseServer.data().getAsJsonArray("orders").get(0).getAsJsonObject();
        // Setting the server's order to status 2 lets the next success answer show the paid end
        // screen with its two buttons.
        order.addProperty("status", 2);
        answer(5, 0);
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
        AppDriver.await(() -> "付款完成".equals(Shop.text(end, R.id.state_tv)));
        assertEquals("继续购物", Shop.text(end, R.id.left_tv));
        assertEquals("查看订单", Shop.text(end, R.id.right_tv));
    }
}
