package com.zenrilin.android.house.door;

import android.content.Intent;
import android.view.View;

import com.zenrilin.android.house.AppDriver;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.community.Resident;
import com.zenrilin.android.house.main.MainAct;
import com.zenrilin.android.house.util.IntentUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import lock.LockServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoorKeyActTest {

    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void keysWithoutAListFetchTheirOwnAndTheRefusedLicenceLeavesNone() {
        MainAct main = Resident.start();
        // the mine tab's "我的钥匙" call
        IntentUtil.gotoDoorKey(main, 1, null);
        AppDriver.follow(main);

        AppDriver.await(() -> "您还未进行注册，请联系物业！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Collections.frequency(LockServer.requests(), "/v0/Auth/GetAccessToken"));
    }

    @Test
    public void theDoorScreensKeyButtonWantsTheVillagesFirst() {
        DoorMainAct door = DoorMainActTest.openFromHome(Resident.start());
        AppDriver.await(() -> door.findViewById(R.id.limit_layout).getVisibility() == View.VISIBLE);
        door.findViewById(R.id.key_tv).performClick();
        assertEquals("开锁失败，请重试或联系物业", ShadowToast.getTextOfLatestToast());
        Intent started;
        while ((started = shadowOf(door).getNextStartedActivity()) != null) {
            assertNull(started.getComponent());
        }
    }
}
