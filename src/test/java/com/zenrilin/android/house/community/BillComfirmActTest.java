/*
 * Robolectric tests for the bill confirmation screen, reached from the resident's unpaid-bill list
 * and checked against the bill data held by the test house server. confirmFirstBill walks the
 * route a person takes, and payStatus reads the server's own record of a bill, so each test
 * compares what the screen shows with what the server holds. The tests cover an Alipay or WeChat
 * answer that leaves the bill unpaid, the rule that a pay type must be chosen, and a payment
 * reported on bus code 7, which only succeeds once the server marks the bill paid.
 */
package com.zenrilin.android.house.community;

import android.widget.TextView;

import com.zenrilin.android.house.AppDriver;
import com.talralor.znlock.library.utils.RxBus;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.wxapi.WXPayEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import house.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class BillComfirmActTest {

    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Resident.start waits for related id 20001, so the list has bills to show. Resident.rows
     * waits until the rows are laid out, so getChildAt(0) is the first unpaid bill's row. The tap
     * starts BillComfirmAct.
     */
    private BillComfirmAct confirmFirstBill() {
        Resident.start();
        PropertyBillAct bills = Resident.route("/community/propertybillact", PropertyBillAct.class);
        Resident.rows(bills, R.id.pbl_recycleview).getChildAt(0).performClick();
        return AppDriver.next(BillComfirmAct.class);
    }

    private static int payStatus(String id) {
        // Maps a bill id to its index in the server's "bills" array by subtracting 30001, so
        // "30001" reads index 0 and "30002" reads index 1. This assumes the seeded bills are
        // stored in order of consecutive ids.
        return HouseServer.data().getAsJsonArray("bills").get(Integer.parseInt(id) - 30001).getAsJsonObject().get("payStatus").getAsInt();
    }

    @Test
    public void alipayAnswersUnpaidSoTheBillStaysUnpaidAndTheScreenSaysSo() {
        BillComfirmAct confirm = confirmFirstBill();
        assertEquals("2024-05物业费", ((TextView) confirm.findViewById(R.id.pbc_title_tv)).getText().toString());
        assertEquals(8, Resident.rows(confirm, R.id.pbc_recycleview).getAdapter().getItemCount());

        // Alipay must be chosen before commit, or the screen only asks for a pay type.
        confirm.findViewById(R.id.pbc_alipay_iv).performClick();
        confirm.findViewById(R.id.pbc_commit_btn).performClick();

        // The payment answer arrives asynchronously, so the toast is awaited rather than read at
        // once. After it, the server still holds payStatus 1 and the screen stays open.
        AppDriver.await(() -> "缴费失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, payStatus("30001"));
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void aPayTypeIsRequiredAndWechatAlsoAnswersUnpaid() {
        BillComfirmAct confirm = confirmFirstBill();
        // With no pay type chosen, the prompt toast is raised at once, so it is read without
        // waiting.
        confirm.findViewById(R.id.pbc_commit_btn).performClick();
        assertEquals("请选择缴费方式！", ShadowToast.getTextOfLatestToast());
        // A second tap on the same WeChat icon clears the choice, which leaves payType at -1.
        confirm.findViewById(R.id.pbc_wxpay_iv).performClick();
        confirm.findViewById(R.id.pbc_wxpay_iv).performClick();
        assertEquals(-1, confirm.billPayEntity.getPayType());

        // A third tap chooses WeChat again, and commit now hands off to WXPayEntryActivity.
        confirm.findViewById(R.id.pbc_wxpay_iv).performClick();
        confirm.findViewById(R.id.pbc_commit_btn).performClick();
        AppDriver.next(WXPayEntryActivity.class);

        AppDriver.await(() -> "缴费失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, payStatus("30001"));
    }

    @Test
    public void aReportedPaymentCountsOnlyOnceTheServerHasTheBillPaid() {
        BillComfirmAct confirm = confirmFirstBill();
        // This is a payment report on bus code 7 with value 1. The server still holds payStatus 1
        // for bill 30001, so the screen reports failure and does not close.
        RxBus.getInstance().post(7, 1);
        AppDriver.await(() -> "缴费失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirm.isFinishing());

        // Marks the first bill paid on the server (payStatus 2). The same report is then answered
        // with success, because the screen checks the server's state rather than trusting the
        // event.
        HouseServer.data().getAsJsonArray("bills").get(0).getAsJsonObject().addProperty("payStatus", 2);
        RxBus.getInstance().post(7, 1);
        AppDriver.await(confirm::isFinishing);
        assertEquals("缴费成功", ShadowToast.getTextOfLatestToast());
        BillRecordAct records = AppDriver.next(BillRecordAct.class);
        // The record list now holds two bills: the one seeded as paid and the one just paid.
        assertEquals(2, Resident.rows(records, R.id.pbr_recycleview).getAdapter().getItemCount());
    }
}
