/*
 * Robolectric test of FetchOpenDataManager's open-platform flow. setUp initialises TerminusOpenSDK
 * and signs in 13800000000. The test fetches open keys into KeyDatabase, reads the stored auth
 * back, and then uses it for a one-time password, two grants to 13700000000 and a remote open.
 * Each step goes through LockTests.call, which returns the callback's value.
 */
package com.dorsario.lock.sdk.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorsario.lock.LockTests;
import com.dorsario.lock.sdk.TerminusOpenSDK;
import com.dorsario.lock.sdk.TslConstants;
import com.dorsario.lock.sdk.database.KeyDatabase;
import com.dorsario.lock.sdk.key.bean.TerminusOpenAuthBean;
import com.dorsario.lock.sdk.key.bean.TslOneTimeAuthorizeResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FetchOpenDataManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = LockTests.freshSdk();
        TerminusOpenSDK.getInstance(app).init(false, false);
        LockTests.signIn(app, "13800000000");
    }

    @Test
    public void openPlatformKeysAreFetchedSharedAndOpenedRemotely() {
        // One authorisation comes back and is also stored in KeyDatabase.
        ArrayList<TerminusOpenAuthBean> auths = LockTests.call(cb -> FetchOpenDataManager.fetchOpenKeys(app, cb));
        assertEquals(1, auths.size());
        final TerminusOpenAuthBean stored = KeyDatabase.getInstance(app).getAllOpenKeys().get(0);
        assertEquals("a1", stored.mAuthInfo.AuthId);
        // The stored cipher is 64 characters long.
        assertEquals(64, stored.mDeviceInfo.Cipher.length());

        TslOneTimeAuthorizeResponse once = LockTests.call(cb -> FetchOpenDataManager.authorOneTimeKey(app, stored, cb));
        assertTrue(once.Password.matches("\\d{6}"));
        // The one-time answer gives the lock's MAC without colons.
        assertEquals("A1B2C3D4E5F6", once.Mac);
        String window = LockTests.call(cb -> FetchOpenDataManager.authorTimeSegmentsKey(app, stored, "13700000000", 1700000000L, 1900000000L, cb));
        String times = LockTests.call(cb -> FetchOpenDataManager.authorFrequencyKey(app, stored, "13700000000", 2, cb));
        assertEquals("授权成功", window);
        assertEquals("授权成功", times);
        // The open-remote command goes with a null argument and 1234; a result of 0 is expected.
        Integer opened = LockTests.call(cb -> FetchOpenDataManager.openRemoteDevice(app, stored,
                TslConstants.RemoteControlCmd.CMD_OPEN_REMOTE, null, 1234, cb));
        assertEquals(Integer.valueOf(0), opened);
    }
}
