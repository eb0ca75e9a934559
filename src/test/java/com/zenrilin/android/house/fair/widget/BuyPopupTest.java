/*
 * Robolectric tests for the buy popup on the goods detail screen, where each attribute row in
 * style_layout offers values to tap. Picking a value in every attribute resolves a SKU, and the
 * popup shows its price, stock and limit. Buy then opens the confirm screen with an OrderInfo
 * extra. The tests cover the staff price, refusal while an attribute is unchosen, a goods whose
 * single SKU is chosen at once, and the server's limit and stock refusals, which are shown as
 * toasts.
 */
package com.zenrilin.android.house.fair.widget;

import android.view.View;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.fair.GoodsComfirmAct;
import com.zenrilin.android.house.fair.GoodsDetailAct;
import com.zenrilin.android.house.fair.Shop;
import com.zenrilin.android.house.main.MainAct;
import com.zenrilin.android.house.util.HouseModel;
import com.zenrilin.android.house.util.data.GoodsConfirmDTO;
import com.zenrilin.android.house.util.data.OrderInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import house.HouseServer;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class BuyPopupTest {

    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void pickingEveryAttributeShowsTheSkuAndBuyingOpensTheConfirmScreen() {
        // The rule is a plain AppDriver, so each test signs in itself after any change to the
        // server data.
        MainAct main = AppDriver.startSignedIn();
        GoodsDetailAct detail = Shop.detail(main, 1);
        final View popup = Shop.buyPopup(detail);
        // Value 1 of attribute 0 and value 0 of attribute 1 resolve to SKU 103, as the order extra
        // below shows.
        Shop.choose(popup, 0, 1);
        Shop.choose(popup, 1, 0);
        AppDriver.await(() -> Shop.text(popup, R.id.stock_tv).contains("5"));
        assertEquals("￥59.90", Shop.text(popup, R.id.price_tv));
        assertEquals("（剩余5个）", Shop.text(popup, R.id.stock_tv));
        assertEquals("(限购5件）", Shop.text(popup, R.id.limit_tv));

        // Two adds and one minus are a net single add, so a count of 2 means the count began at 1.
        popup.findViewById(R.id.add_iv).performClick();
        popup.findViewById(R.id.add_iv).performClick();
        popup.findViewById(R.id.minus_iv).performClick();
        assertEquals("2", Shop.text(popup, R.id.count_tv));
        popup.findViewById(R.id.buy_btn).performClick();
        // The confirm screen gets the chosen count and SKU as the serializable order extra.
        OrderInfo order = (OrderInfo) AppDriver.next(GoodsComfirmAct.class).getIntent().getSerializableExtra("order");
        assertEquals(2, order.purchaseNum);
        assertEquals(103, order.skuId);
    }

    @Test
    public void staffPayTheStaffPriceAndEveryAttributeMustBeChosen() {
        // Setting isStaff to 2 on the first user before sign-in makes the popup show the staff
        // price.
        HouseServer.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("isStaff", 2);
        MainAct main = AppDriver.startSignedIn();
        GoodsDetailAct detail = Shop.detail(main, 1);
        final View popup = Shop.buyPopup(detail);
        Shop.choose(popup, 0, 1);
        // With attribute 1 still unchosen, buy is refused with a toast and no confirm screen
        // opens.
        popup.findViewById(R.id.buy_btn).performClick();
        assertEquals("请选择商品规格！", ShadowToast.getTextOfLatestToast());
        Shop.choose(popup, 1, 0);
        AppDriver.await(() -> Shop.text(popup, R.id.price_tv).equals("￥52.00"));

        // a goods with one value per attribute has its SKU chosen at once
        final View single = Shop.buyPopup(Shop.detail(main, 2));
        // Goods 2 shows its price and stock at once, with no attribute tapped.
        AppDriver.await(() -> Shop.text(single, R.id.price_tv).equals("￥40.00"));
        assertEquals("（剩余100个）", Shop.text(single, R.id.stock_tv));
        // Shop.started drains the queue of started screens, so false means none of the taps in
        // this test opened the confirm screen.
        assertFalse(Shop.started(GoodsComfirmAct.class));
    }

    @Test
    public void overStockOrOverLimitIsRefusedWithTheServersMessage() {
        MainAct main = AppDriver.startSignedIn();
        // An earlier order of 4 of SKU 101 is made directly through HouseModel, so the popup's
        // purchase counts toward the limit of 5.
        OrderInfo earlier = new OrderInfo();
        earlier.skuId = 101;
        earlier.purchaseNum = 4;
        earlier.addressId = 1;
        earlier.payType = 2;
        final TestObserver<GoodsConfirmDTO> made = new TestObserver<>();
        HouseModel.getInstance().commitOrder(earlier, made);
        // Waits for commitOrder to deliver its single result, so the order is stored before the
        // popup opens.
        AppDriver.await(() -> made.valueCount() == 1);

        GoodsDetailAct detail = Shop.detail(main, 1);
        final View popup = Shop.buyPopup(detail);
        Shop.choose(popup, 0, 0);
        Shop.choose(popup, 1, 0);
        AppDriver.await(() -> Shop.text(popup, R.id.stock_tv).equals("（剩余16个）"));
        // The count goes from 1 to 2; with the earlier 4 that makes 6, over the limit of 5, so the
        // server refuses with its limit message.
        popup.findViewById(R.id.add_iv).performClick();
        popup.findViewById(R.id.buy_btn).performClick();
        AppDriver.await(() -> "超出限购数量，每人限购5件".equals(ShadowToast.getTextOfLatestToast()));

        // The server's stock of the first goods' first SKU is set to 0 while the popup is already
        // open.
        HouseServer.data().getAsJsonArray("goods").get(0).getAsJsonObject()
                .getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 0);
        // Back to 1, giving 4 + 1 = 5 within the limit, so the refusal now comes from the zero
        // stock.
        popup.findViewById(R.id.minus_iv).performClick();
        popup.findViewById(R.id.buy_btn).performClick();
        AppDriver.await(() -> "库存不足，仅剩0件".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Shop.started(GoodsComfirmAct.class));
    }
}
