/*
 * Tests the resident's unpaid-bill list: the count label, the price shown per row, the header link
 * to the paid records, and the exact sum of amount and penalty. It also checks the empty state
 * shown when no related id has been fetched.
 */
package com.zenrilin.android.house.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import house.HouseServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PropertyBillActTest {

    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void unpaidBillsOfTheResidentAndTheirRecords() {
        Resident.start();
        PropertyBillAct bills = Resident.route("/community/propertybillact", PropertyBillAct.class);
        RecyclerView list = Resident.rows(bills, R.id.pbl_recycleview);

        // Two rows match the two unpaid bills seeded for related id 20001.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("共2条待缴费账单", ((TextView) bills.findViewById(R.id.pbl_count_tv)).getText().toString());
        assertEquals("￥57.7", ((TextView) list.getChildAt(1).findViewById(R.id.item_ppl_price_tv)).getText().toString());

        // The header's right button opens the paid-bill records, and the test checks that
        // BillRecordAct is started.
        bills.findViewById(R.id.base_header_rbtn_tv).performClick();
        AppDriver.next(BillRecordAct.class);
    }

    @Test
    public void billPriceIsTheExactSumOfAmountAndPenalty() {
        // The second seeded bill is rewritten before the app starts, so the list loads the new
        // strings. The shown price must be the exact decimal sum: 1000.10 + 2.35 = 1002.45.
        JsonObject water = HouseServer.data().getAsJsonArray("bills").get(1).getAsJsonObject();
        water.addProperty("amount", "1000.10");
        water.addProperty("penalty", "2.35");
        Resident.start();
        PropertyBillAct bills = Resident.route("/community/propertybillact", PropertyBillAct.class);
        RecyclerView list = Resident.rows(bills, R.id.pbl_recycleview);

        assertEquals("￥1002.45", ((TextView) list.getChildAt(1).findViewById(R.id.item_ppl_price_tv)).getText().toString());
    }

    @Test
    public void withoutARelatedIdTheScreenAsksForVerification() {
        // Without Resident.start the related id is never fetched. The list is then hidden and the
        // empty layout shows the request to get verified as the owner.
        AppDriver.startSignedInFirstTime();
        PropertyBillAct unverified = Resident.route("/community/propertybillact", PropertyBillAct.class);
        View empty = unverified.findViewById(R.id.pbl_empty_layout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("您尚未进行业主认证，请先联系物业进行认证", ((TextView) empty.findViewById(R.id.error_info)).getText().toString());
        assertEquals(View.GONE, unverified.findViewById(R.id.pbl_recycleview).getVisibility());
    }
}
