/*
 * Tests the paid-bill record screen opened by its route. The seeded resident has exactly one paid
 * bill, and tapping its row opens PropertyDetailAct, which shows that bill in six detail rows.
 */
package com.zenrilin.android.house.community;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BillRecordActTest {

    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void paidBillsAndARowOpensItsReadOnlyDetail() {
        // The route only has data once home has fetched the resident's related id, which
        // Resident.start waits for.
        Resident.start();
        BillRecordAct records = Resident.route("/community/billrecordact", BillRecordAct.class);
        RecyclerView list = Resident.rows(records, R.id.pbr_recycleview);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("共1条已缴费账单", ((TextView) records.findViewById(R.id.pbr_count_tv)).getText().toString());

        list.getChildAt(0).performClick();
        PropertyDetailAct detail = AppDriver.next(PropertyDetailAct.class);
        assertEquals("SK202404150001", detail.billBean.getReceiveNumber());
        assertEquals("2024-04物业费", ((TextView) detail.findViewById(R.id.pbd_title_tv)).getText().toString());
        assertEquals(6, Resident.rows(detail, R.id.pbd_recycleview).getAdapter().getItemCount());
        // The last of the six detail rows, at index 5, holds the amount, with "元" added after a
        // one-decimal number.
        assertEquals("300.0元", detail.dtos.get(5).getInfo());
    }
}
