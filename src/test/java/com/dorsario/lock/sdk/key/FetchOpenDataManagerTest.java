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
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FetchOpenDataManagerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = LockTests.freshSdk();
        TerminusOpenSDK.getInstance(app).init(false, false);
        LockTests.signIn(app, "13800000000");
    }

    private static <T> T await(Starter<T> starter) {
        final AtomicReference<Object> result = new AtomicReference<>();
        starter.start(new FetchDataCallBack<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                result.set(new AssertionError(errorCode + ":" + errorMessage));
            }
        });
        assertTrue(LockTests.await(() -> result.get() != null));
        if (result.get() instanceof AssertionError) {
            throw (AssertionError) result.get();
        }
        @SuppressWarnings("unchecked")
        T data = (T) result.get();
        return data;
    }

    private interface Starter<T> {
        void start(FetchDataCallBack<T> callBack);
    }

    @Test
    public void openPlatformKeysAreFetchedSharedAndOpenedRemotely() {
        ArrayList<TerminusOpenAuthBean> auths = await(cb -> FetchOpenDataManager.fetchOpenKeys(app, cb));
        assertEquals(1, auths.size());
        final TerminusOpenAuthBean stored = KeyDatabase.getInstance(app).getAllOpenKeys().get(0);
        assertEquals("a1", stored.mAuthInfo.AuthId);
        assertEquals(64, stored.mDeviceInfo.Cipher.length());

        TslOneTimeAuthorizeResponse once = await(cb -> FetchOpenDataManager.authorOneTimeKey(app, stored, cb));
        assertTrue(once.Password.matches("\\d{6}"));
        assertEquals("A1B2C3D4E5F6", once.Mac);
        String window = await(cb -> FetchOpenDataManager.authorTimeSegmentsKey(app, stored, "13700000000", 1700000000L, 1900000000L, cb));
        String times = await(cb -> FetchOpenDataManager.authorFrequencyKey(app, stored, "13700000000", 2, cb));
        assertEquals("授权成功", window);
        assertEquals("授权成功", times);
        Integer opened = await(cb -> FetchOpenDataManager.openRemoteDevice(app, stored,
                TslConstants.RemoteControlCmd.CMD_OPEN_REMOTE, null, 1234, cb));
        assertEquals(Integer.valueOf(0), opened);
    }
}
