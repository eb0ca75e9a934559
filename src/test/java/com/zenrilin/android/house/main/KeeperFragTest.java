/*
 * Drives the keeper tab of the main screen under Robolectric. setUp opens tab 3 and waits until
 * the captcha image is a bitmap and the room popup lists two rooms. The tests then fill the
 * message form and press the send button. The expected captcha and the saved messages are read
 * straight from HouseServer's JSON data, so each test checks both the toast the screen shows and
 * what reached the server.
 */
package com.zenrilin.android.house.main;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.community.Resident;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import house.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class KeeperFragTest {

    @Rule
    public final AppDriver app = new AppDriver();

    private MainAct main;
    private KeeperFrag keeper;

    @Before
    public void setUp() {
        // a first sign-in: home saves the related id after the tab was made
        main = Resident.start();
        main.findViewById(R.id.mMainBtn3).performClick();
        keeper = (KeeperFrag) MainActTest.tab(main, KeeperFrag.class);
        // All three conditions must hold before any test runs: the fragment shown, the captcha
        // image loaded as a bitmap, and two rooms in the picker, the second of which the first
        // test picks.
        AppDriver.await(() -> keeper.isVisible()
                && ((ImageView) view(R.id.fkl_code_iv)).getDrawable() instanceof BitmapDrawable
                && rooms() == 2);
    }

    private View view(int id) {
        return keeper.getView().findViewById(id);
    }

    private int rooms() {
        // Counts the rooms in the popup's list even while the popup is hidden. Before its adapter
        // is set the count is 0, so the wait in setUp keeps polling instead of throwing.
        RecyclerView list = keeper.getRoomPopup().getContentView().findViewById(R.id.area_recycleview);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private void send(String code) {
        ((EditText) view(R.id.fkl_code_et)).setText(code);
        view(R.id.fkl_commit_btn).performClick();
        // Waits for any toast at all, so a caller that sends twice has to clear the previous toast
        // first.
        AppDriver.await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void messageWithTheRightCaptchaIsAccepted() {
        assertEquals(View.VISIBLE, view(R.id.fkl_scrollview).getVisibility());
        assertEquals("请选择", ((TextView) view(R.id.fkl_room_tv)).getText().toString());

        // the room picker's rows post the room; MainAct hands it to the form
        view(R.id.fkl_room_layout).performClick();
        assertTrue(keeper.getRoomPopup().isShowing());
        // Row index 1 is the second room. Picking it must close the popup and write that room's
        // name into the form's room label.
        AppDriver.clickRow(keeper.getRoomPopup().getContentView().findViewById(R.id.area_recycleview), 1);
        assertFalse(keeper.getRoomPopup().isShowing());
        assertEquals("2号楼2单元202", ((TextView) view(R.id.fkl_room_tv)).getText().toString());

        ((EditText) view(R.id.fkl_name_et)).setText("李四");
        view(R.id.fkl_male_tv).performClick();
        ((EditText) view(R.id.fkl_feedback_et)).setText("楼道灯不亮了");
        // The expected captcha is looked up in the server data under the key held by the form's
        // message entity, so the test never has to read the captcha image.
        String code = HouseServer.data().getAsJsonObject("captchas")
                .get(keeper.getMessageEntity().getKey()).getAsString();

        // Appending a digit makes the code wrong, so the server must reject it and store no
        // message.
        send(code + "9");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, HouseServer.data().getAsJsonArray("stewardMessages").size());

        // Without this reset, the wait inside send would pass at once on the earlier captcha-error
        // toast.
        ShadowToast.reset();
        send(code);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, HouseServer.data().getAsJsonArray("stewardMessages").size());
        assertEquals("2号楼2单元202", HouseServer.data().getAsJsonArray("stewardMessages").get(0)
                .getAsJsonObject().get("userRoom").getAsString());
        // A successful send clears the form, as the now empty name field shows.
        assertTrue(((EditText) view(R.id.fkl_name_et)).getText().length() == 0);
    }

    @Test
    public void formIsCheckedBeforeSending() {
        // With nothing typed, the first check to fail is the name.
        view(R.id.fkl_commit_btn).performClick();
        assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) view(R.id.fkl_name_et)).setText("李四");
        // switching tabs keeps what was typed
        main.findViewById(R.id.mMainBtn1).performClick();
        main.findViewById(R.id.mMainBtn3).performClick();
        view(R.id.fkl_commit_btn).performClick();
        // The name typed before the tab switch is still there, so the check moves on to the gender
        // and nothing is sent.
        assertEquals("请选择您的性别", ShadowToast.getTextOfLatestToast());
        assertEquals(0, HouseServer.data().getAsJsonArray("stewardMessages").size());
    }
}
