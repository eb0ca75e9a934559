/*
 * Runs real calls from TslServiceFactory against the in-process LockServer and checks both the
 * data path and the error path of TslRXHelper.execute. Each call goes through result, which
 * collects the single value or error delivered. The test then checks which request paths the
 * server saw, and in what order.
 */
package com.dorsario.lock.tslui.network.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorsario.lock.LockTests;
import com.dorsario.lock.tslui.TslUiConfigs;
import com.dorsario.lock.tslui.rx.bean.TslTaskException;
import com.dorsario.lock.tslui.rx.helper.TslRXHelper;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lock.LockServer;
import rx.Observable;
import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class TslServiceFactoryTest {

    /**
     * One helper serves every request of the test, with execute called once per request.
     */
    private final TslRXHelper rx = new TslRXHelper();

    @Before
    public void setUp() {
        // The SDK state is reset before the configs are set up, so keys or a licence answer left
        // by an earlier test do not leak in.
        LockTests.freshSdk();
        TslUiConfigs.init(RuntimeEnvironment.getApplication());
    }

    /** Runs the request as the screens do and waits, idling the main looper, for its one result. */
    private <T> Object result(Observable<com.dorsario.lock.tslui.rx.bean.TslTResponse<T>> request) {
        final List<Object> results = new ArrayList<>();
        rx.execute(request, new Action1<T>() {
            @Override
            public void call(T data) {
                results.add(data);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                results.add(error);
            }
        });
        // Waits until either callback has fired; a second delivery would then fail the size check,
        // so each request must end in exactly one callback.
        assertTrue(LockTests.await(() -> !results.isEmpty()));
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void signedRequestsReachTheLockServerAndFailuresReachTheErrorPath() throws Exception {
        TslServiceFactory factory = TslServiceFactory.getInstance();
        // The demo service yields a plain map; the cast is unchecked because result returns
        // Object.
        @SuppressWarnings("unchecked")
        Map<String, String> token = (Map<String, String>) result(
                factory.demoService().GetAccessToken("house-app", "secret", "13800000000"));
        String accessToken = token.get("access_token");
        assertTrue(accessToken.length() > 0);

        JsonElement bluetooth = (JsonElement) result(
                factory.lockService().GetBluetooth("A1B2C3D4E5F6,FFFFFFFFFFFF", "0", accessToken));
        assertEquals(1, bluetooth.getAsJsonObject().getAsJsonArray("list").size());
        assertEquals(-70, bluetooth.getAsJsonObject().getAsJsonArray("list").get(0)
                .getAsJsonObject().get("rssi").getAsInt());

        // A refusal from the server arrives on the error path as a TslTaskException carrying
        // status -1 and the server's description, not as data. It is the third call, so it maps to
        // /v0/Auth/Open in the path list below.
        TslTaskException refused = (TslTaskException) result(factory.lockService().checkKeyEable("k9", accessToken));
        assertEquals(-1, refused.status);
        assertEquals("钥匙不可用", refused.desc);
        // the app's start inits the SDK, whose licence check runs beside these calls
        List<String> calls = new ArrayList<>(LockServer.requests());
        // Licence-check calls are dropped because they may fall anywhere in the list; the
        // remaining paths must match the three calls above, in order.
        calls.removeAll(Collections.singleton("/v0/Auth/CheckAuth"));
        assertEquals(Arrays.asList("/v0/Auth/GetAccessToken", "/v0/Lock/GetBluetooth", "/v0/Auth/Open"), calls);
    }
}
