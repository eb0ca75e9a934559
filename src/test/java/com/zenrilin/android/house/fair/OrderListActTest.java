/*
 * Robolectric tests for the order list opened from the mine tab. The list has a status tab row,
 * where each tab shows a name plus a count, and an order list below it. One test makes an unpaid
 * order, checks its row and tab counts, then pays and cancels from the row. It then switches to
 * the all tab to find the cancelled order. The other test checks the empty state and its buy
 * button, which finishes the list and sends the home tab value on AppDriver's bus.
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

import java.util.Arrays;
import java.util.List;

import house.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderListActTest {

    @Rule
    public final AppDriver app = AppDriver.signedIn();



    /**
     * Joins a tab's name and count into one string; for example, the name 待付款 with count 1 gives
     * "待付款1".
     */
    private static String tab(View root, int position) {
        View tab = Shop.row(root, R.id.tab_recycleview, position);
        return Shop.text(tab, R.id.item_name) + Shop.text(tab, R.id.item_count);
    }

    @Test
    public void anOrderMadeIsListedUnderItsStatusAndCanBePaidOrCancelled() {
        Shop.commit(Shop.confirm(app.main), 1);
        final View root = Shop.orders(app.main).getWindow().getDecorView();
        // Waits for both the order row and the pending tab's count, since they may update
        // separately.
        AppDriver.await(() -> Shop.items(root, R.id.list_recycleview) == 1 && tab(root, 0).equals("待付款1"));
        // Tab position 4 is the all tab, which counts every order.
        assertEquals("全部1", tab(root, 4));
        View row = Shop.row(root, R.id.list_recycleview, 0);
        assertEquals("散养土鸡蛋", Shop.text(row, R.id.info_tv));
        assertEquals("1件商品 合计：", Shop.text(row, R.id.sum_info_tv));
        assertEquals("￥45.00", Shop.text(row, R.id.sum_tv));

        // The list AppDriver.bus(7) returns is filled as the pay click runs; after it, it must
        // hold only the value 2.
        List<Object> payments = AppDriver.bus(7);
        row.findViewById(R.id.pay_btn).performClick();
        AppDriver.next(WXPayEntryActivity.class);
        assertEquals(Arrays.asList((Object) 2), payments);

        // Cancelling stores status 3 on the server and drops the pending tab's count to 0.
        row.findViewById(R.id.cancel_btn).performClick();
        AppDriver.await(() -> tab(root, 0).equals("待付款0"));
        assertEquals(3, HouseServer.data().getAsJsonArray("orders").get(0).getAsJsonObject().get("status").getAsInt());
        // The pending tab no longer holds the order, so the test switches to the all tab to find
        // it marked cancelled.
        AppDriver.clickRow(Shop.list(root, R.id.tab_recycleview), 4);
        AppDriver.await(() -> Shop.items(root, R.id.list_recycleview) == 1);
        assertEquals("已取消", Shop.text(Shop.row(root, R.id.list_recycleview, 0), R.id.state_name));
    }

    @Test
    public void withoutOrdersTheListIsEmptyAndOffersTheShop() {
        OrderListAct list = Shop.orders(app.main);
        final View root = list.getWindow().getDecorView();
        AppDriver.await(() -> root.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        // With no orders, the buy button must finish the list and put MainAct.TAB_HOME on
        // AppDriver.bus(1).
        List<Object> tabs = AppDriver.bus(1);
        Shop.click(root, R.id.buy_btn);
        assertTrue(list.isFinishing());
        assertEquals(Arrays.asList((Object) MainAct.TAB_HOME), tabs);
    }
}
