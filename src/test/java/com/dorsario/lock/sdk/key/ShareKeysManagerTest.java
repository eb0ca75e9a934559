/*
 * Robolectric test of ShareKeysManager for a signed-in user. The first household's village,
 * building, floor and house ids feed an invitation and a one-time password. LockServer's stored
 * invitations show who was invited, and a house without invite rights is refused.
 */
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

import lock.LockServer;

@RunWith(RobolectricTestRunner.class)
public class ShareKeysManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = LockTests.freshSdk();
        LockTests.signIn(app, "13800000000");
    }

    @Test
    public void householdsInvitationsAndOneTimePasswords() {
        ArrayList<HouseHoldsBean> holds = LockTests.call(cb -> ShareKeysManager.getHouseHolds(app, cb));
        HouseHoldsBean home = holds.get(0);
        assertEquals("阳光花园", home.getVillageName());
        assertEquals("h1", home.getHouseId());

        // The invitation runs from 1700000000 to 1900000000; its id is expected to start with "i".
        String invited = LockTests.call(cb -> ShareKeysManager.shareKeyTimes(app, home.getHouseId(), "13700000000", "86",
                "1700000000", "1900000000", "访客", null, cb));
        assertTrue(invited.startsWith("i"));
        assertEquals("13700000000", LockServer.list("invitations").get(0).getAsJsonObject().get("UserTos").getAsString());

        Map<?, ?> password = LockTests.call(cb -> ShareKeysManager.shareKeyOncePwd(app, home.getVillageId(), home.getBuildingId(),
                home.getFloorId(), home.getHouseId(), "86", "13700000000", "王五", cb));
        // The one-time password is four digits, read from the returned map's Password entry.
        assertTrue(String.valueOf(password.get("Password")).matches("\\d{4}"));

        // For h2 the call fails with -1 and a message that the user may not invite visitors.
        assertEquals("-1:您无邀请访客权限", LockTests.call(cb -> ShareKeysManager.shareKeyTimes(app, "h2", "13700000000", "86",
                "1700000000", "1900000000", "访客", null, cb)));
    }
}
