/*
 * Robolectric tests for the goods confirm screen, run against the test HouseServer's JSON data
 * with the rule's main screen as the starting point. Each test reaches the screen through
 * Shop.confirm and waits for the address layout to show before it acts. It then taps views and
 * checks toasts, the screen's text, or the orders and addresses stored on the server. The tests
 * cover the default address and total shown, refusal without a pay type or an address, the stored
 * order after a commit, and the hand-off to the address list or address add screen.
 */
package com.zenrilin.android.house.fair;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.mine.AddressAddAct;
import com.zenrilin.android.house.mine.AddressListAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import house.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsComfirmActTest {

    /**
     * Built by AppDriver.signedIn(); its main field is the screen every test here opens the shop
     * flow from.
     */
    @Rule
    public final AppDriver app = AppDriver.signedIn();



    @Test
    public void committingMakesAnUnpaidOrderAndEndsOnItsState() {
        GoodsComfirmAct confirm = Shop.confirm(app.main);
        final View root = confirm.getWindow().getDecorView();
        // The address and total are asserted only after this wait, so they read the loaded address
        // rather than the layout's first state.
        AppDriver.await(() -> root.findViewById(R.id.address_layout).getVisibility() == View.VISIBLE);
        assertEquals("张三  13800000000", Shop.text(root, R.id.adress_title_tv));
        assertEquals("北京阳光花园1号楼1单元101", Shop.text(root, R.id.adress_info_tv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.deliver_tv_2).getVisibility());
        assertEquals("￥45.00", Shop.text(root, R.id.pay_tv));

        // No pay option has been tapped yet, so this commit must be refused with a toast;
        // Shop.commit below taps one.
        Shop.click(confirm.getWindow().getDecorView(), R.id.commit_btn);
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.other_et)).setText("放门口");
        // Shop.commit taps the wxpay_iv option (pay type 1), passes the pay entry screen and
        // returns the end screen.
        final View end = Shop.commit(confirm, 1).getWindow().getDecorView();
        AppDriver.await(() -> "付款未完成".equals(Shop.text(end, R.id.state_tv)));

        // The server's first order record holds what the screen sent: the remark, pay type 1 and
        // status 1, the state the end screen shows as unpaid.
        JsonObject order = HouseServer.data().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("放门口", order.get("remark").getAsString());
        assertEquals(1, order.get("payType").getAsInt());
        assertEquals(1, order.get("status").getAsInt());
    }

    @Test
    public void anAddressIsPickedInSelectModeOrAddedWhenThereIsNone() {
        final GoodsComfirmAct confirm = Shop.confirm(app.main);
        AppDriver.await(() -> confirm.findViewById(R.id.address_layout).getVisibility() == View.VISIBLE);
        Shop.click(confirm.getWindow().getDecorView(), R.id.address_layout);
        // Tapping the address opens the address list with INTENT_TAG_SELECT set, so a row's select
        // button returns an address.
        final AddressListAct list = AppDriver.next(AddressListAct.class);
        assertTrue(list.getIntent().getBooleanExtra(AddressListAct.INTENT_TAG_SELECT, false));
        AppDriver.await(() -> Shop.items(list.getWindow().getDecorView(), R.id.recycleview) == 1);
        Shop.row(list.getWindow().getDecorView(), R.id.recycleview, 0).findViewById(R.id.item_select).performClick();
        // Picking a row finishes the list with result code 2. Robolectric does not carry results
        // between activities, so the next line hands that result to the confirm screen by hand.
        assertEquals(2, shadowOf(list).getResultCode());
        shadowOf(confirm).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("张三  13800000000", Shop.text(confirm.getWindow().getDecorView(), R.id.adress_title_tv));

        // Emptying the server's addresses makes the next confirm screen load with no address.
        HouseServer.data().add("addresses", new JsonArray());
        GoodsComfirmAct none = Shop.confirm(app.main);
        Shop.click(none.getWindow().getDecorView(), R.id.commit_btn);
        assertEquals("您尚未填写收件地址！", ShadowToast.getTextOfLatestToast());
        Shop.click(none.getWindow().getDecorView(), R.id.no_address_layout);
        assertEquals("未填写过地址，请新增", ShadowToast.getTextOfLatestToast());
        // With no address on record, the no-address layout opens AddressAddAct with its select
        // flag set.
        assertTrue(AppDriver.next(AddressAddAct.class).getIntent().getBooleanExtra("select", false));
    }

    @Test
    public void anAddressDeletedMeanwhileStopsTheOrder() {
        final GoodsComfirmAct confirm = Shop.confirm(app.main);
        final View root = confirm.getWindow().getDecorView();
        AppDriver.await(() -> root.findViewById(R.id.address_layout).getVisibility() == View.VISIBLE);
        // The address is removed after the screen has shown it; the pause and resume make the
        // screen ask again and switch to the no-address layout.
        HouseServer.data().add("addresses", new JsonArray());
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(confirm);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(confirm);
        AppDriver.await(() -> root.findViewById(R.id.no_address_layout).getVisibility() == View.VISIBLE);

        // A pay option is chosen, so the refusal below can come only from the missing address.
        Shop.click(root, R.id.wxpay_iv);
        Shop.click(root, R.id.commit_btn);
        assertEquals("您尚未填写收件地址！", ShadowToast.getTextOfLatestToast());
        // The refused commit leaves the server's orders array empty.
        assertEquals(0, HouseServer.data().getAsJsonArray("orders").size());
    }
}
