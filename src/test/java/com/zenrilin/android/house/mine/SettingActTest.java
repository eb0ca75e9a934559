/*
 * Tests the settings screen, which setUp opens from the mine tab's settings icon: the notification
 * switch, the feedback form, the version check, the account deletion notice and logout. Outcomes
 * are checked in UserUtil's saved values, in HouseServer's data and in the latest toast or dialog.
 */
package com.zenrilin.android.house.mine;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.widget.BaseDialog;
import com.zenrilin.android.house.login.LoginActivity;
import com.zenrilin.android.house.login.UserUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import house.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActTest {

    @Rule
    public final AppDriver app = AppDriver.signedIn();

    private SettingAct setting;

    @Before
    public void setUp() {
        AppDriver.click(app.main.findViewById(R.id.mMainBtn5));
        AppDriver.click(app.main.findViewById(R.id.setting_iv));
        setting = AppDriver.follow(app.main);
    }

    /**
     * Reads a text from the most recently shown dialog, so it is only meaningful after that dialog
     * has been opened.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void notificationSwitchIsKept() {
        // The switch starts on, and one tap turns the saved value off.
        assertTrue(UserUtil.getNotication());
        AppDriver.click(setting.findViewById(R.id.msg_iv));
        assertFalse(UserUtil.getNotication());
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        AppDriver.click(setting.findViewById(R.id.commit_btn));
        assertEquals("提交内容不能为空", ShadowToast.getTextOfLatestToast());

        EditText text = setting.findViewById(R.id.feedback_et);
        text.setText("电梯经常停运");
        // The counter shows the typed length against 200, so the six characters typed give 6/200.
        assertEquals("6/200", ((TextView) setting.findViewById(R.id.count_tv)).getText().toString());
        AppDriver.click(setting.findViewById(R.id.commit_btn));
        // The form clears itself after a successful send; the wait looks for that before the toast
        // and server data are checked.
        AppDriver.await(() -> text.getText().length() == 0);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("电梯经常停运", HouseServer.data().getAsJsonArray("feedback").get(0)
                .getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void versionCheckSaysLatestOrOffersTheUpdate() {
        AppDriver.click(setting.findViewById(R.id.version_update));
        AppDriver.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Raising the server's appVersionCode to 2 makes the check find a newer version. It is
        // then offered in a BaseDialog titled with that version's name, 1.0.
        HouseServer.data().getAsJsonArray("versions").get(0).getAsJsonObject().addProperty("appVersionCode", "2");
        AppDriver.click(setting.findViewById(R.id.version_update));
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog);
        assertEquals("发现新版本 1.0", dialogText(R.id.base_dialog_title));
        assertEquals("以后再说", dialogText(R.id.base_dialog_neg_btn));
    }

    @Test
    public void accountDeletionIsExplained() {
        AppDriver.click(setting.findViewById(R.id.logout_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("注销账号说明", dialogText(R.id.base_dialog_title));
        // The positive button only closes the notice.
        dialog.findViewById(R.id.base_dialog_pos_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        AppDriver.click(setting.findViewById(R.id.logout_btn));
        AppDriver.await(() -> setting.isFinishing());

        // Logout finishes the main screen as well as settings, empties the server's tokens, clears
        // the stored user and starts LoginActivity.
        assertTrue(app.main.isFinishing());
        assertEquals(0, HouseServer.data().getAsJsonObject("tokens").size());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, UserUtil.getUserInfo());
    }
}
