/*
 * Robolectric tests of TerminusSDK start-up and of the licence gate in front of TerminusSDK and
 * TerminusOpenSDK. init stores the manifest's product key in SdkPreferences and sends a licence
 * request, whose path the tests wait for among LockServer's recorded requests. Before init, and
 * after a check that does not grant the licence, each listed call throws TerminusCheckException.
 */
package com.dorsario.lock.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorsario.lock.LockTests;
import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.sdk.check.SdkCheckManager;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.TerminusOpenAuthBean;
import com.dorsario.lock.sdk.preferences.SdkPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lock.LockServer;

@RunWith(RobolectricTestRunner.class)
public class TerminusSDKTest {
    private Application app;

    @Before
    public void setUp() {
        app = LockTests.freshSdk();
    }

    @Test
    public void initTakesTheManifestProductKeyAndStartsTheLicenceCheck() {
        TerminusSDK.getInstance(app).init(false, false);
        assertEquals("house-app", SdkPreferences.getAppKey(app));
        // init(false, false) leaves debug logging off.
        assertFalse(AppConfig.DEBUG_LOG());
        assertTrue(LockTests.await(() -> LockServer.requests().contains("/v0/Auth/CheckAuth")));

        // After the first init, a second call with both flags true still leaves DEBUG_LOG off.
        TerminusSDK.getInstance(app).init(true, true);
        assertFalse(TerminusSDK.getInstance(app).DEBUG_LOG());
    }

    @Test
    public void theRefusedLicenceGatesEveryCall() {
        final TerminusSDK sdk = TerminusSDK.getInstance(app);
        // Before any init the gate throws with "please INIT first".
        TerminusCheckException early = assertThrows(TerminusCheckException.class, sdk::getAllKeys);
        assertEquals("please INIT first", early.getMessage());

        sdk.init(false, false);
        // The gated calls run only once the licence request has been sent.
        assertTrue(LockTests.await(() -> LockServer.requests().contains("/v0/Auth/CheckAuth")));
        final TerminusOpenSDK open = TerminusOpenSDK.getInstance(app);
        open.init(false, false);
        assertTrue(LockTests.await(() -> LockServer.requests().contains("/OpenApi/Authorization/CheckProductKey")));

        // The key and the open-platform auth carry the same cipher, so every gated call gets a
        // populated argument.
        final KeyBean key = new KeyBean();
        key.cipher = "A1B2C3D4E5F61234561A2B3C4D5E6F7A8B9C0D1E2F0001050000000000000000";
        final TerminusOpenAuthBean auth = new TerminusOpenAuthBean();
        auth.mDeviceInfo = new TerminusOpenAuthBean.DeviceInfo();
        auth.mDeviceInfo.Cipher = key.cipher;
        // Calls from both SDKs are covered; any one that got past the gate would fail its
        // assertThrows.
        ThrowingRunnable[] gated = {
                sdk::getAllKeys, () -> sdk.login("token"), () -> sdk.fetchKeys(null), sdk::getAppKey,
                () -> sdk.openDoor(key, false, 1000, null), () -> sdk.isOpening(key), () -> sdk.getKeyBeansByType(95),
                () -> sdk.updateKeyPasswordByLockAddress("A1:B2:C3:D4:E5:F6", "123456"), sdk::startScan,
                open::getAllKeys, () -> open.fetchKeys(null), () -> open.openDoor(auth, null), () -> open.isOpening(auth),
        };
        for (ThrowingRunnable call : gated) {
            assertThrows(TerminusCheckException.class, call);
        }
        // The refused check leaves the SDK unauthorised.
        assertFalse(SdkCheckManager.getInstance(app).isSdkAuthorized());
    }
}
