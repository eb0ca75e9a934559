/*
 * Tests the address screens reached from the mine tab: the list, the add and edit form,
 * swipe-to-delete, and the checks made before saving. setUp taps the fifth tab button.
 * openAddresses taps the second row of that tab's list and follows whichever activity was started.
 * Each test reads or changes HouseServer's addresses array, so it can set what the list starts
 * with and check what the server stored.
 */
package com.zenrilin.android.house.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import house.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressListActTest {

    @Rule
    public final AppDriver app = AppDriver.signedIn();


    @Before
    public void setUp() {
        AppDriver.click(app.main.findViewById(R.id.mMainBtn5));
    }

    private static JsonArray addresses() {
        return HouseServer.data().getAsJsonArray("addresses");
    }

    private static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycleview);
        return list.getAdapter().getItemCount();
    }

    /**
     * Mine tab, "我的地址": the list when the user has addresses, else a toast and the add form.
     */
    private Activity openAddresses() {
        // Row index 1 of the mine list is the address entry. The wait lets the started activity be
        // recorded before follow reads it.
        AppDriver.clickRow((RecyclerView) app.main.findViewById(R.id.tab_list), 1);
        AppDriver.await(() -> shadowOf(app.main).peekNextStartedActivity() != null);
        return AppDriver.follow(app.main);
    }

    /**
     * Each form row has its own item_et, so a field is found by the row's id first and then by the
     * shared id inside it.
     */
    private static EditText field(Activity activity, int layout) {
        return activity.findViewById(layout).findViewById(R.id.item_et);
    }

    private static void fill(AddressAddAct add, String name, String phone, String detail) {
        field(add, R.id.people_layout).setText(name);
        field(add, R.id.phone_layout).setText(phone);
        ((EditText) add.findViewById(R.id.detail_et)).setText(detail);
    }

    @Test
    public void listIsShownAndANewAddressAdded() {
        AddressListAct list = (AddressListAct) openAddresses();
        // The list starts with a single address.
        AppDriver.await(() -> rows(list) == 1);

        AppDriver.click(list.findViewById(R.id.add_btn));
        AddressAddAct add = AppDriver.follow(list);
        // The form's intent is kept so that a result can later be handed back to the list by hand.
        Intent addIntent = add.getIntent();
        fill(add, "王五", "13900000001", "3号楼302");
        // the area popup posts the chosen community (row 0 is "其他地址")
        AppDriver.click(add.findViewById(R.id.action_layout));
        RecyclerView areas = AppDriver.popup().findViewById(R.id.recycleview);
        // Waits until three areas are listed. Row 2 is then 幸福雅苑, which the form shows as its
        // title.
        AppDriver.await(() -> areas.getAdapter() != null && areas.getAdapter().getItemCount() == 3);
        AppDriver.clickRow(areas, 2);
        assertEquals("幸福雅苑", ((TextView) add.findViewById(R.id.detail_title)).getText().toString());
        // Marking the address as default is stored by the server as isDefault 1.
        AppDriver.click(add.findViewById(R.id.defalut_tv));
        AppDriver.click(add.findViewById(R.id.add_btn));
        AppDriver.await(() -> add.isFinishing());

        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // The new address is appended after the existing one, so it sits at index 1.
        JsonObject saved = addresses().get(1).getAsJsonObject();
        assertEquals("幸福雅苑", saved.get("communityName").getAsString());
        assertEquals(1, saved.get("isDefault").getAsInt());
        // Robolectric does not return a result to the list by itself, so one is delivered here.
        // Even RESULT_CANCELED makes the list reload and show two rows.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_CANCELED, null);
        AppDriver.await(() -> rows(list) == 2);
    }

    @Test
    public void withoutAddressesTheAddFormOpens() {
        // Emptying the server's list first makes openAddresses land on the add form with a toast
        // instead of on the list.
        addresses().remove(0);
        Activity next = openAddresses();
        assertEquals("未填写过地址，请新增", ShadowToast.getTextOfLatestToast());
        assertTrue(next instanceof AddressAddAct);
    }

    @Test
    public void formIsCheckedBeforeSaving() {
        AddressAddAct add = AppDriver.launch(AddressAddAct.class, new Intent());
        // The seven-digit number 1390000 triggers the phone format error.
        fill(add, "王五", "1390000", "3号楼302");
        AppDriver.click(add.findViewById(R.id.add_btn));
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());

        // An empty name with a valid phone gives the general missing-information toast.
        fill(add, "", "13900000001", "3号楼302");
        AppDriver.click(add.findViewById(R.id.add_btn));
        assertEquals("您有未填写的信息，请填写完后再保存", ShadowToast.getTextOfLatestToast());

        // no area chosen yet
        fill(add, "王五", "13900000001", "3号楼302");
        AppDriver.click(add.findViewById(R.id.add_btn));
        assertEquals("您有未填写的信息，请填写完后再保存", ShadowToast.getTextOfLatestToast());
        // None of the three attempts reached the server, which still holds only the starting
        // address.
        assertEquals(1, addresses().size());
    }

    @Test
    public void addressIsModifiedThenDeletedAfterConfirmation() {
        // A copy of the first address with id 99 and isDefault 2 is added, so the list shows two
        // rows.
        JsonObject second = addresses().get(0).getAsJsonObject().deepCopy();
        second.addProperty("id", 99);
        second.addProperty("isDefault", 2);
        addresses().add(second);
        AddressListAct list = (AddressListAct) openAddresses();
        RecyclerView rows = list.findViewById(R.id.recycleview);
        AppDriver.await(() -> rows(list) == 2);
        AppDriver.clickRow(rows, 0);
        // The row view is kept so that the swipe below acts on the same row after the edit.
        View row = rows.findViewHolderForAdapterPosition(0).itemView;

        AppDriver.click(row.findViewById(R.id.item_modify));
        AddressAddAct edit = AppDriver.follow(list);
        assertEquals("张三", field(edit, R.id.people_layout).getText().toString());
        field(edit, R.id.people_layout).setText("张小三");
        AppDriver.click(edit.findViewById(R.id.add_btn));
        AppDriver.await(() -> edit.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The edit overwrote the first server record instead of adding a new one.
        assertEquals("张小三", addresses().get(0).getAsJsonObject().get("customerName").getAsString());

        // a swipe to the left shows the delete button
        swipe(row, 600, 100);
        // A drag from x 600 to x 100 scrolls the row by exactly the delete button's width.
        assertEquals(row.findViewById(R.id.item_delete).getLayoutParams().width, row.getScrollX());
        AppDriver.click(row.findViewById(R.id.item_delete));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_pos_btn));
        AppDriver.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rows(list) == 1);
        assertEquals(1, addresses().size());
        // After the delete, the row now at position 0 is shown unscrolled.
        assertEquals(0, AppDriver.row(rows, 0).getScrollX());
    }

    @Test
    public void deletingTheLastAddressEmptiesTheList() {
        AddressListAct list = (AddressListAct) openAddresses();
        RecyclerView rows = list.findViewById(R.id.recycleview);
        AppDriver.await(() -> rows(list) == 1);
        AppDriver.click(AppDriver.row(rows, 0).findViewById(R.id.item_delete));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_pos_btn));
        // Removing the only address shows the error layout in place of rows and leaves the
        // adapter's data empty.
        AppDriver.await(() -> list.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((BaseQuickAdapter) rows.getAdapter()).getData().size());
    }

    /**
     * Builds a drag at y 10 from fromX to toX and sends each event straight to the view: down, a
     * move halfway, a move to the end, then up, 10 ms apart.
     */
    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, 10, 0));
    }
}
