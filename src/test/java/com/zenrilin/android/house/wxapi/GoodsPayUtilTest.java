package com.zenrilin.android.house.wxapi;

import com.google.gson.JsonArray;
import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.fair.Shop;
import com.zenrilin.android.house.main.MainAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import house.HouseServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GoodsPayUtilTest {

    @Rule
    public final Shop shop = new Shop();

    @Test
    public void alipayAndWechatBothAnswerUnpaidOnTheBusAndTheOrdersStayUnpaid() {
        MainAct main = AppDriver.startSignedIn();
        List<Object> payments = Shop.bus(7);
        Shop.commit(Shop.confirm(main), 2);
        Shop.commit(Shop.confirm(main), 1);

        assertEquals(Arrays.asList((Object) 2, 2), payments);
        JsonArray orders = HouseServer.data().getAsJsonArray("orders");
        assertEquals(2, orders.size());
        assertEquals(1, orders.get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(1, orders.get(1).getAsJsonObject().get("status").getAsInt());
    }
}
