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
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FetchKeysManagerTest {
    private static final String FRIEND = "13700000000";
    private Application app;

    @Before
    public void setUp() {
        app = LockTests.freshSdk();
    }

    /**
     * Runs a request with a callback and returns "ok:<data>" or "<code>:<message>".
     */
    private static String call(Request request) {
        final AtomicReference<String> result = new AtomicReference<>();
        request.start(new FetchDataCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                result.set("ok:" + data);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                result.set(errorCode + ":" + errorMessage);
            }
        });
        assertTrue(LockTests.await(() -> result.get() != null));
        return result.get();
    }

    private interface Request {
        void start(FetchDataCallBack callBack);
    }

    @Test
    public void fetchKeysStoresTheUsersKeysAndTellsTheListeners() throws Exception {
        final List<Object> heard = new ArrayList<>();
        TerminusSDK.getInstance(app).addKeysChangedListener(heard::add);

        ArrayList<VillageBean> villages = LockTests.fetchKeys(app, "13800000000");
        assertEquals(1, villages.size());
        assertEquals("阳光花园", villages.get(0).name);
        assertEquals(3, villages.get(0).getKeyCount());
        assertEquals(1, heard.size());
        assertSame(villages, heard.get(0));
        assertEquals(3, KeyDatabase.getInstance(app).getShowKeys().size());
    }

    @Test
    public void remoteOpenNeedsAKeyForTheLock() throws Exception {
        LockTests.fetchKeys(app, "13800000000");
        final KeyBean own = KeyDatabase.getInstance(app).getKeyByMac("A1:B2:C3:D4:E5:F6");
        assertEquals("ok:开门成功", call(cb -> FetchKeysManager.openRemoteDevice(app, own, 4321, cb)));

        final KeyBean other = new KeyBean();
        other.mac = "D1:D2:D3:D4:D5:D6";
        assertEquals("-1:没有该门的钥匙", call(cb -> FetchKeysManager.openRemoteDevice(app, other, 4321, cb)));
    }

    @Test
    public void authorisationsShareTheKeyWithAFriend() throws Exception {
        LockTests.fetchKeys(app, "13800000000");
        final KeyBean key = KeyDatabase.getInstance(app).getKeyByMac("A1:B2:C3:D4:E5:F6");
        assertTrue(call(cb -> FetchKeysManager.authorOneTimeKey(app, key, cb)).matches("ok:\\d{6}"));
        assertTrue(call(cb -> FetchKeysManager.authorFrequencyKey(app, key, FRIEND, 3, cb)).startsWith("ok:"));
        assertTrue(call(cb -> FetchKeysManager.authorTimeSegmentsKey(app, key, FRIEND, 1700000000L, 1900000000L, cb)).startsWith("ok:"));
        assertTrue(call(cb -> FetchKeysManager.authorForeverKey(app, key, FRIEND, cb)).startsWith("ok:"));

        LockTests.fetchKeys(app, FRIEND);
        List<KeyBean> shared = KeyDatabase.getInstance(app).getShowKeys();
        assertEquals(3, shared.size());
        long windowed = 0;
        for (KeyBean k : shared) {
            assertEquals("A1:B2:C3:D4:E5:F6", k.mac);
            windowed += k.endTime == 1900000000L ? 1 : 0;
        }
        assertEquals(1, windowed);
    }
}
