package com.dorsario.lock.sdk.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorsario.lock.LockTests;
import com.dorsario.lock.sdk.key.bean.HouseHoldsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import lock.LockServer;

@RunWith(RobolectricTestRunner.class)
public class ShareKeysManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = LockTests.freshSdk();
        LockTests.signIn(app, "13800000000");
    }

    private static <T> T await(AtomicReference<T> result) {
        assertTrue(LockTests.await(() -> result.get() != null));
        return result.get();
    }

    private static <T> FetchDataCallBack<T> into(final AtomicReference<Object> result) {
        return new FetchDataCallBack<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                result.set(errorCode + ":" + errorMessage);
            }
        };
    }

    @Test
    public void householdsInvitationsAndOneTimePasswords() {
        AtomicReference<Object> holds = new AtomicReference<>();
        ShareKeysManager.getHouseHolds(app, into(holds));
        @SuppressWarnings("unchecked")
        HouseHoldsBean home = ((ArrayList<HouseHoldsBean>) await(holds)).get(0);
        assertEquals("阳光花园", home.getVillageName());
        assertEquals("h1", home.getHouseId());

        AtomicReference<Object> invited = new AtomicReference<>();
        ShareKeysManager.shareKeyTimes(app, home.getHouseId(), "13700000000", "86", "1700000000", "1900000000", "访客", null, into(invited));
        assertTrue(String.valueOf(await(invited)).startsWith("i"));
        assertEquals("13700000000", LockServer.list("invitations").get(0).getAsJsonObject().get("UserTos").getAsString());

        AtomicReference<Object> password = new AtomicReference<>();
        ShareKeysManager.shareKeyOncePwd(app, home.getVillageId(), home.getBuildingId(), home.getFloorId(), home.getHouseId(),
                "86", "13700000000", "王五", into(password));
        assertTrue(String.valueOf(((Map<?, ?>) await(password)).get("Password")).matches("\\d{6}"));

        AtomicReference<Object> refused = new AtomicReference<>();
        ShareKeysManager.shareKeyTimes(app, "h2", "13700000000", "86", "1700000000", "1900000000", "访客", null, into(refused));
        assertEquals("-1:您无邀请访客权限", await(refused));
    }
}
