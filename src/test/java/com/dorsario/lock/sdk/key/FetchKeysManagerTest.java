/*
 * Robolectric tests of FetchKeysManager: fetching keys into KeyDatabase and telling listeners
 * registered on TerminusSDK, opening a lock remotely, and authorising other users. LockTests.call
 * turns a callback-style call into a returned value; failures arrive as strings such as "-1:"
 * followed by a message. Keys shared with FRIEND appear when FRIEND's own keys are fetched.
 */
package com.dorsario.lock.sdk.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorsario.lock.LockTests;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.database.KeyDatabase;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FetchKeysManagerTest {
    private static final String FRIEND = "13700000000";
    private Application app;

    @Before
    public void setUp() {
        app = LockTests.freshSdk();
    }

    @Test
    public void fetchKeysStoresTheUsersKeysAndTellsTheListeners() throws Exception {
        final List<Object> heard = new ArrayList<>();
        // The listener adds whatever it is passed to heard, so the test can check what was
        // delivered and how often.
        TerminusSDK.getInstance(app).addKeysChangedListener(heard::add);

        ArrayList<VillageBean> villages = LockTests.fetchKeys(app, "13800000000");
        assertEquals(1, villages.size());
        assertEquals("阳光花园", villages.get(0).name);
        assertEquals(3, villages.get(0).getKeyCount());
        assertEquals(1, heard.size());
        // The listener receives the same list instance that the fetch returned.
        assertSame(villages, heard.get(0));
        assertEquals(3, KeyDatabase.getInstance(app).getShowKeys().size());
    }

    @Test
    public void remoteOpenNeedsAKeyForTheLock() throws Exception {
        LockTests.fetchKeys(app, "13800000000");
        final KeyBean own = KeyDatabase.getInstance(app).getKeyByMac("A1:B2:C3:D4:E5:F6");
        // A key from the user's own fetch opens the lock remotely; 4321 is passed through as
        // given.
        assertEquals("开门成功", LockTests.call(cb -> FetchKeysManager.openRemoteDevice(app, own, 4321, cb)));

        final KeyBean other = new KeyBean();
        other.mac = "D1:D2:D3:D4:D5:D6";
        // A MAC outside the user's keys fails with -1 and a message that there is no key for that
        // door.
        assertEquals("-1:没有该门的钥匙", LockTests.call(cb -> FetchKeysManager.openRemoteDevice(app, other, 4321, cb)));
    }

    @Test
    public void aRemoteOpenThatCannotBeSentFailsToTheCaller() {
        // With nothing fetched and an empty KeyBean the request cannot go out, and the callback
        // gets "-1:Error !".
        assertEquals("-1:Error !", LockTests.call(cb -> FetchKeysManager.openRemoteDevice(app, new KeyBean(), 4321, cb)));
    }

    @Test
    public void authorisationsShareTheKeyWithAFriend() throws Exception {
        LockTests.fetchKeys(app, "13800000000");
        final KeyBean key = KeyDatabase.getInstance(app).getKeyByMac("A1:B2:C3:D4:E5:F6");
        // A one-time authorisation returns a six-digit password.
        assertTrue(LockTests.<String>call(cb -> FetchKeysManager.authorOneTimeKey(app, key, cb)).matches("\\d{6}"));
        // The next three calls grant FRIEND a key for 3 uses, a key for a time window, and a
        // permanent key.
        LockTests.call(cb -> FetchKeysManager.authorFrequencyKey(app, key, FRIEND, 3, cb));
        LockTests.call(cb -> FetchKeysManager.authorTimeSegmentsKey(app, key, FRIEND, 1700000000L, 1900000000L, cb));
        LockTests.call(cb -> FetchKeysManager.authorForeverKey(app, key, FRIEND, cb));

        LockTests.fetchKeys(app, FRIEND);
        List<KeyBean> shared = KeyDatabase.getInstance(app).getShowKeys();
        // Three keys show for FRIEND, one per grant made to FRIEND; the one-time password adds
        // none.
        assertEquals(3, shared.size());
        long windowed = 0;
        for (KeyBean k : shared) {
            assertEquals("A1:B2:C3:D4:E5:F6", k.mac);
            // Only the time-window grant ends at 1900000000, so exactly one key is counted.
            windowed += k.endTime == 1900000000L ? 1 : 0;
        }
        assertEquals(1, windowed);
    }
}
