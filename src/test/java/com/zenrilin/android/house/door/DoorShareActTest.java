/*
 * Tests the visitor-invitation screen reached from the door screen's guest button, and its
 * one-time-password form opened from the header. The helpers follow a person's steps: invite opens
 * the screen, fill types the phone and name, pickRoom chooses the first room from the popup list,
 * and send taps the send button. Results are read back from what the test lock server recorded
 * under "invitations" and "passwords". Other tests cover the order of input checks, a resident
 * without admin rights, an unreachable server, the end time keeping its own hour, and the
 * household picker's result.
 */
package com.zenrilin.android.house.door;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsario.lock.LockTests;
import com.dorsario.lock.sdk.key.bean.HouseHoldsBean;
import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.community.Resident;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import lock.LockServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoorShareActTest {

    @Rule
    public final TestRule app = DoorMainActTest.appWithFreshSdk();

    private static DoorShareAct invite() {
        DoorMainAct door = DoorMainActTest.openBehindTheCheck();
        AppDriver.click(door.findViewById(R.id.guest_tv));
        return AppDriver.next(DoorShareAct.class);
    }

    private static void fill(DoorShareAct share, String phone, String name) {
        ((EditText) share.findViewById(R.id.dsl_phone_layout).findViewById(R.id.item_et)).setText(phone);
        ((EditText) share.findViewById(R.id.dsl_name_layout).findViewById(R.id.item_et)).setText(name);
    }

    private static void pickRoom(DoorShareAct share, String shown) {
        share.findViewById(R.id.dsl_room_layout).performClick();
        TextView room = share.findViewById(R.id.dsl_room_tv);
        // The rooms appear in a PopupWindow, not in the activity. The popup is found as the
        // application's latest one, and it is used only once it is showing.
        AppDriver.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        RecyclerView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycleview);
        AppDriver.await(() -> rows.getChildCount() > 0);
        // The click goes to the row's inner idkp_item_layout, which is where the row listens for
        // taps.
        rows.getChildAt(0).findViewById(R.id.idkp_item_layout).performClick();
        AppDriver.await(() -> shown.equals(room.getText().toString()));
    }

    private static void send(DoorShareAct share) {
        share.findViewById(R.id.dsl_btn_send).performClick();
    }

    @Test
    public void guestButtonInvitesAVisitorToARoom() {
        DoorShareAct share = invite();
        // The invitation form shows its time fields; the one-time form hides them.
        assertEquals(View.VISIBLE, share.findViewById(R.id.dsl_time_layout).getVisibility());
        fill(share, "13700000000", "王五");
        pickRoom(share, "1栋-12层-1201");

        send(share);
        AppDriver.await(() -> "开门权限已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13700000000", LockServer.list("invitations").get(0).getAsJsonObject().get("UserTos").getAsString());
        // After a successful send, the room choice is cleared.
        assertEquals("", ((TextView) share.findViewById(R.id.dsl_room_tv)).getText().toString());
    }

    @Test
    public void headerRightGivesAOneTimePassword() {
        // The header's right button on the invitation screen starts a second DoorShareAct in
        // one-time-password mode.
        invite().findViewById(R.id.base_header_rbtn_tv).performClick();
        DoorShareAct once = AppDriver.next(DoorShareAct.class);
        assertEquals(View.GONE, once.findViewById(R.id.dsl_time_layout).getVisibility());
        fill(once, "13700000000", "王五");
        pickRoom(once, "1栋-12层-1201");

        send(once);
        // The wait lasts until the latest dialog is the one holding dsc_text_1, because other
        // dialogs may be the latest before it.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dsc_text_1) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String password = LockServer.list("passwords").get(0).getAsJsonObject().get("Password").getAsString();
        String shown = "";
        // The password is spread over four text views, and joined in order they must equal the
        // Password the server recorded.
        for (int id : new int[]{R.id.dsc_text_1, R.id.dsc_text_2, R.id.dsc_text_3, R.id.dsc_text_4}) {
            shown += ((TextView) dialog.findViewById(id)).getText();
        }
        assertEquals(password, shown);
    }

    @Test
    public void aMissingPhoneNameOrRoomIsRefusedAndSoIsAHouseTheUserDoesNotAdminister() throws Exception {
        DoorShareAct share = invite();
        // The checks run in a fixed order: phone, then name, then room. Each one refuses at once
        // with its own toast, and none of them reaches the server.
        send(share);
        assertEquals("请输入访客手机号码", ShadowToast.getTextOfLatestToast());
        fill(share, "13700000000", "");
        send(share);
        assertEquals("请输入访客姓名", ShadowToast.getTextOfLatestToast());
        fill(share, "13700000000", "王五");
        send(share);
        assertEquals("请选择开门房间", ShadowToast.getTextOfLatestToast());
        assertTrue(LockServer.list("invitations").size() == 0);

        // a resident who is no admin of his house
        LockTests.signIn(RuntimeEnvironment.getApplication(), "13900000000");
        // The lock SDK is now signed in as another resident, who is not an admin of this house, so
        // the server refuses the invitation.
        pickRoom(share, "2栋-8层-0802");
        send(share);
        AppDriver.await(() -> "您无邀请访客权限".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUnreachableLockServerEndsTheRoomFetchWithAMessage() {
        DoorShareAct share = invite();
        // The server address is pointed at port 1 on the loopback interface, so the room fetch
        // fails to connect. The finally block restores the old value for the tests that follow.
        String url = System.getProperty("lock.server.url");
        System.setProperty("lock.server.url", "http://127.0.0.1:1");
        try {
            share.findViewById(R.id.dsl_room_layout).performClick();
            AppDriver.await(() -> "Error !".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("lock.server.url", url);
        }
    }

    @Test
    public void theEndKeepsItsOwnHourWhenTheStartHourAndTheEndDateChange() {
        DoorShareAct share = invite();
        fill(share, "13700000000", "王五");
        pickRoom(share, "1栋-12层-1201");
        // The end hour is set before the start hour, and then the end date is moved two days
        // ahead. The sent end time must keep that new date and 18:00.
        setTime(share, R.id.dsl_end_time_tv_hours, 18, 0);
        setTime(share, R.id.dsl_start_time_tv_hours, 9, 0);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        share.findViewById(R.id.dsl_end_time_tv).performClick();
        // Tapping the end-date field opens a DatePickerDialog. The test sets the date and presses
        // the positive button the way a person would.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);

        send(share);
        AppDriver.await(() -> "开门权限已发送".equals(ShadowToast.getTextOfLatestToast()));
        Calendar end = Calendar.getInstance();
        // EndTime is sent in seconds, so it is multiplied by 1000 to give the milliseconds
        // Calendar expects.
        end.setTimeInMillis(LockServer.list("invitations").get(0).getAsJsonObject().get("EndTime").getAsLong() * 1000);
        assertEquals(day.get(Calendar.DAY_OF_MONTH), end.get(Calendar.DAY_OF_MONTH));
        assertEquals(18, end.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, end.get(Calendar.MINUTE));
    }

    /**
     * Opens the time field's TimePickerDialog, sets the time and confirms it, as for the date
     * field.
     */
    private static void setTime(DoorShareAct share, int id, int hour, int minute) {
        share.findViewById(id).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.onClick(time, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void householdScreenReturnsThePickedHouse() throws Exception {
        Resident.start();
        // The lock SDK must be signed in for the household list to load.
        LockTests.signIn(RuntimeEnvironment.getApplication(), AppDriver.PHONE);
        DoorShareKeyAct houses = Resident.route("/door/doorsharekeyact", DoorShareKeyAct.class);
        // Tapping the first household finishes the screen with RESULT_OK. The chosen house comes
        // back as a parcelable under EXTRA_KEY, with house id "h1".
        Resident.rows(houses, R.id.dsk_list_rv).getChildAt(0).performClick();

        assertTrue(houses.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(houses).getResultCode());
        Bundle extras = shadowOf(houses).getResultIntent().getExtras();
        assertEquals("h1", ((HouseHoldsBean) extras.getParcelable(DoorShareKeyAct.Companion.getEXTRA_KEY())).getHouseId());
    }
}
