package com.dorsario.lock.tslui.pass;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.TslUiConfigs;
import com.dorsario.lock.tslui.pass.domain.TslWraperKey;
import com.dorsario.lock.tslui.pass.view.TslOpenDoorContentView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TslOpenDoorActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent intentFor(KeyBean key) {
        return new Intent(app, TslOpenDoorActivity.class).putExtra("wraperKey", new TslWraperKey(key));
    }

    private String resultText(View screen) {
        return ((TextView) screen.findViewById(R.id.dialog_tv_elec)).getText().toString();
    }

    @Before
    public void setUp() {
        TslUiConfigs.init(app);
        TerminusSDK.getInstance(app).init(false, false);
    }

    @Test
    public void localKeyStopsAtTheRefusedLicence() {
        KeyBean key = TslNearbyKeysActivityTest.key("家门", "AA:00:00:00:00:01", 0);
        try {
            Robolectric.buildActivity(TslOpenDoorActivity.class, intentFor(key)).setup();
            fail("the SDK's open call is refused");
        } catch (RuntimeException expected) {
            // The screen rethrows the SDK's TerminusCheckException unchecked, as its code does.
        }
    }

    @Test
    public void remoteKeyOutsideItsTimeShowsWhyAndASuccessPlaysAndCloses() {
        KeyBean key = TslNearbyKeysActivityTest.key("东门", "AA:00:00:00:00:02", 95);
        key.isTerminusKey = false;
        key.authType = 2;
        key.startTime = System.currentTimeMillis() / 1000 + 3600;
        TslOpenDoorActivity activity =
                Robolectric.buildActivity(TslOpenDoorActivity.class, intentFor(key)).setup().get();
        shadowOf(getMainLooper()).idle();
        View screen = activity.findViewById(R.id.open_door_view);
        assertEquals("钥匙【东门】未到使用时间\n", resultText(screen));

        // Behind the licence check: the helper reports the SDK's success to the screen.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(200, 0);
            }
        });
        activity.onSuccess();
        assertEquals("开门成功\n", resultText(screen));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongLockPasswordOpensThePanelThatTakesSixDigits() {
        KeyBean key = TslNearbyKeysActivityTest.key("家门", "AA:00:00:00:00:01", 0);
        TslOpenDoorContentView view = new TslOpenDoorContentView(app);
        assertTrue(view.bindData(new TslWraperKey(key)));
        view.openDoorFail(4001, "");
        assertEquals(View.VISIBLE, view.findViewById(R.id.dialog_ll_password_error).getVisibility());

        EditText password = view.findViewById(R.id.dialog_et_pwd);
        password.setText("12345");
        assertFalse(view.modifyPassword());
        assertEquals("请输入6位数字密码", ShadowToast.getTextOfLatestToast());
        password.setText("123456");
        assertTrue(view.modifyPassword());

        view.setOpening();
        assertEquals(View.INVISIBLE, view.findViewById(R.id.dialog_ll_password_error).getVisibility());
        assertEquals("正在使用【家门】\n再次点击可取消", resultText(view));
    }
}
