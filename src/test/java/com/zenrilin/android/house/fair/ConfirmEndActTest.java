/*
 * Tests the screen shown after an order is committed but not paid. The test checks the state text
 * and button labels, a presale goods label, re-payment through bus code 7, cancelling the order,
 * opening the order detail and going back to shopping, which posts the home tab on bus code 1. The
 * Shop helpers build the order and read the views.
 */
package com.zenrilin.android.house.fair;

import android.view.View;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.main.MainAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfirmEndActTest {

    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void endScreenPaysAgainCancelsShowsTheOrderAndGoesOnShopping() {
        // The test reads the values posted on bus code 7 through this list.
        List<Object> payments = AppDriver.bus(7);
        final ConfirmEndAct end = Shop.commit(Shop.confirm(AppDriver.startSignedIn()), 2);
        final View root = end.getWindow().getDecorView();
        AppDriver.await(() -> "付款未完成".equals(Shop.text(root, R.id.state_tv)) && Shop.items(root, R.id.recycleview) == 6);
        assertEquals("重新付款", Shop.text(root, R.id.left_tv));
        assertEquals("取消订单", Shop.text(root, R.id.right_tv));
        // goods on presale from tomorrow count down from the answer's time
        String presale = null;
        for (int i = 0; i < 6; i++) {
            View goods = Shop.row(root, R.id.recycleview, i);
            if ("阳澄湖大闸蟹".equals(Shop.text(goods, R.id.item_name))) {
                presale = Shop.text(goods, R.id.buy);
            }
        }
        assertEquals("今日待开售", presale);

        Shop.click(root, R.id.left_tv);
        // After the re-pay tap, two posts of value 2 have been seen on code 7.
        AppDriver.await(() -> payments.size() == 2);
        assertEquals(Arrays.asList((Object) 2, 2), payments);

        // Cancelling changes the state to closed and the left button to "continue shopping". After
        // that, the right button opens the order detail for order 1, marked as not opened from the
        // list.
        Shop.click(root, R.id.right_tv);
        AppDriver.await(() -> "订单关闭".equals(Shop.text(root, R.id.state_tv)));
        assertEquals("继续购物", Shop.text(root, R.id.left_tv));
        Shop.click(root, R.id.right_tv);
        OrderDetailAct detail = AppDriver.next(OrderDetailAct.class);
        assertEquals(1L, detail.getIntent().getLongExtra(OrderDetailAct.INTENT_TAG, 0));
        assertFalse(detail.getIntent().getBooleanExtra(OrderDetailAct.INTENT_TAG_FROMLIST, true));

        List<Object> tabs = AppDriver.bus(1);
        // Continuing to shop closes the screen and posts MainAct.TAB_HOME on bus code 1.
        Shop.click(root, R.id.left_tv);
        assertTrue(end.isFinishing());
        assertEquals(Arrays.asList((Object) MainAct.TAB_HOME), tabs);
    }
}
