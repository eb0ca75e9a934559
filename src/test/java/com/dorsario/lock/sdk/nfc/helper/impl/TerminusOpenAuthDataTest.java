/*
 * Robolectric tests of TerminusOpenAuthData.createOpenData, which builds NFC open data for a lock
 * from the open-platform keys in KeyDatabase. stateFor stores a single auth with the given limits
 * and one time window, then returns the nfcState of the result. The tests pin the state for
 * windows before, around and after now. They also check that a key with NumberLimit 1 and
 * TimeLimit 0 gets no data.
 */
package com.dorsario.lock.sdk.nfc.helper.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dorsario.lock.LockTests;
import com.dorsario.lock.sdk.database.KeyDatabase;
import com.dorsario.lock.sdk.key.bean.TerminusOpenAuthBean;
import com.dorsario.lock.sdk.preferences.SdkPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TerminusOpenAuthDataTest {
    private static final String CIPHER = "A1B2C3D4E5F61234561A2B3C4D5E6F7A8B9C0D1E2F0001050000000000000000";
    private Application app;
    private KeyDatabase db;

    @Before
    public void setUp() {
        app = LockTests.freshSdk();
        SdkPreferences.setAppKey(app, "house-app");
        db = KeyDatabase.getInstance(app);
    }

    private int stateFor(int numberLimit, int timeLimit, long start, long end) {
        TerminusOpenAuthBean auth = new TerminusOpenAuthBean();
        auth.mDeviceInfo = new TerminusOpenAuthBean.DeviceInfo();
        auth.mDeviceInfo.DeviceId = "d1";
        auth.mDeviceInfo.Mac = "A1B2C3D4E5F6";
        auth.mDeviceInfo.Cipher = CIPHER;
        auth.mDeviceInfo.Type = 5;
        auth.mAuthInfo = new TerminusOpenAuthBean.AuthInfo();
        auth.mAuthInfo.AuthId = "a1";
        auth.mAuthInfo.NumberLimit = numberLimit;
        auth.mAuthInfo.TimeLimit = timeLimit;
        TerminusOpenAuthBean.AuthTime window = new TerminusOpenAuthBean.AuthTime();
        window.StartTime = start;
        window.EndTime = end;
        auth.mAuthInfo.Time = Collections.singletonList(window);
        db.replaceOpenKeys(Collections.singletonList(auth));
        // The stored Mac has no colons, while createOpenData is asked for the colon form of the
        // same address.
        return new TerminusOpenAuthData().createOpenData(app, db, "A1:B2:C3:D4:E5:F6").nfcState;
    }

    @Test
    public void aTimeLimitedKeyOutsideItsWindowIsMarked() {
        // Window times are in seconds, so the current time is divided down from milliseconds.
        long now = System.currentTimeMillis() / 1000;
        // Inside the window the state is 0, a future window gives 2, and a past window gives 4.
        assertEquals(0, stateFor(0, 1, now - 100, now + 100));
        assertEquals(2, stateFor(0, 1, now + 100, now + 200));
        assertEquals(4, stateFor(0, 1, now - 200, now - 100));
        // With NumberLimit 1 the same past window gives 0 instead of 4.
        assertEquals(0, stateFor(1, 1, now - 200, now - 100));
    }

    @Test
    public void aKeyLimitedToOpensOnlyHasNoNfcData() {
        // A key with no limits is stored first; it is then read back with NumberLimit 1 and stored
        // again.
        stateFor(0, 0, 0, 0);
        TerminusOpenAuthBean auth = db.getAllOpenKeys().get(0);
        auth.mAuthInfo.NumberLimit = 1;
        db.replaceOpenKeys(Collections.singletonList(auth));
        assertNull(new TerminusOpenAuthData().createOpenData(app, db, "A1:B2:C3:D4:E5:F6"));
    }
}
