/*
 * A Robolectric test that makes one unpaid order through the shop flow, opens it from the order
 * list, and drives the order detail screen. It checks the address, the goods line, the total and
 * the info rows. Paying opens the pay entry screen, which answers with a failure toast. Cancelling
 * closes the order, hides the buttons, and replaces the second info row with the close time. Back
 * then finishes the screen with result code 2.
 */
package com.zenrilin.android.house.fair;

import android.view.View;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.main.MainAct;
import com.zenrilin.android.house.wxapi.WXPayEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActTest {

    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void detailShowsTheOrderPaysUnpaidAndCancels() {
        MainAct main = AppDriver.startSignedIn();
        // Commits one order with pay type 1, leaving it unpaid.
        Shop.commit(Shop.confirm(main), 1);
        final View list = Shop.orders(main).getWindow().getDecorView();
        AppDriver.await(() -> Shop.items(list, R.id.list_recycleview) == 1);
        Shop.row(list, R.id.list_recycleview, 0).performClick();
        OrderDetailAct detail = AppDriver.next(OrderDetailAct.class);
        final View root = detail.getWindow().getDecorView();
        // The detail loads asynchronously, so this waits for the pending-payment state text before
        // reading the other fields.
        AppDriver.await(() -> "订单待付款".equals(Shop.text(root, R.id.state_tv)));
        assertEquals("张三  13800000000", Shop.text(root, R.id.adress_title_tv));
        assertEquals("散养土鸡蛋", Shop.text(root, R.id.info_tv));
        assertEquals("共1件商品 合计：", Shop.text(root, R.id.sum_info_tv));
        assertEquals("￥45.00", Shop.text(root, R.id.sum_tv));
        // Before the cancel, the info rows are the order number and then the creation time.
        assertEquals("订单号", Shop.text(Shop.row(root, R.id.recycleview, 0), R.id.item_title));
        assertEquals("创建时间", Shop.text(Shop.row(root, R.id.recycleview, 1), R.id.item_title));

        // Pay opens the pay entry screen; its failure toast is what the test sees after that
        // screen is taken.
        Shop.click(root, R.id.pay_btn);
        AppDriver.next(WXPayEntryActivity.class);
        assertEquals("付款失败", ShadowToast.getTextOfLatestToast());

        Shop.click(root, R.id.cancel_btn);
        AppDriver.await(() -> "订单已关闭".equals(Shop.text(root, R.id.state_tv)));
        // A closed order hides the whole button layout.
        assertEquals(View.GONE, root.findViewById(R.id.btn_layout).getVisibility());
        assertEquals("关闭时间", Shop.text(Shop.row(root, R.id.recycleview, 1), R.id.item_title));
        detail.onBackPressed();
        // Back finishes the detail with result code 2.
        assertEquals(2, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
    }
}
