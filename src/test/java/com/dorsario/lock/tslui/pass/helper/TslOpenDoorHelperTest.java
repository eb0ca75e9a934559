/*
 * Checks the results TslOpenDoorHelper reports to its listener. Every helper writes its outcome as
 * text into the shared results list, so the order of the open calls fixes the order in which
 * results are checked. The cases run from a key not yet valid, to an expired key, to an open
 * without a network, and then to SDK callbacks fed in directly. Results are read only after the
 * main looper is idled, because the listener is reached through it.
 */
package com.dorsario.lock.tslui.pass.helper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.tslui.pass.domain.TslWraperKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TslOpenDoorHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by all helpers in a test; each entry is either "success" or the error code and
     * message joined by a space.
     */
    private final List<String> results = new ArrayList<>();

    private TslOpenDoorHelper helper(KeyBean key) {
        TslOpenDoorHelper helper = new TslOpenDoorHelper(app, new TslWraperKey(key));
        helper.setListener(new TslOpenDoorHelper.OpenDoorListener() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailure(int errorcode, String errormsg) {
                results.add(errorcode + " " + errormsg);
            }
        });
        return helper;
    }

    /**
     * Builds a gate-type key (95) with the given auth type and time window in seconds, where 0
     * leaves a bound unset.
     */
    private static KeyBean remoteKey(int authType, long startTime, long endTime) {
        KeyBean key = new KeyBean();
        key.id = "k1";
        key.name = "东门";
        key.mac = "AA:00:00:00:00:02";
        key.cipher = "cipher";
        key.type = 95;
        key.authType = authType;
        key.startTime = startTime;
        key.endTime = endTime;
        return key;
    }

    @Test
    public void remoteKeysAreCheckedAgainstTheirTimeWindowAndTheNetwork() throws Exception {
        // Key times are in seconds, so the clock is divided to match.
        long now = System.currentTimeMillis() / 1000;
        // Auth type 2 with a start an hour ahead: not yet usable.
        helper(remoteKey(2, now + 3600, 0)).open();
        // Started an hour ago and ended a minute ago: expired.
        helper(remoteKey(2, now - 3600, now - 60)).open();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the auth-type 0 key is refused before any open is tried.
        shadowOf(cm).setActiveNetworkInfo(null);
        helper(remoteKey(0, 0, 0)).open();
        shadowOf(getMainLooper()).idle();
        assertEquals("-1 钥匙【东门】未到使用时间", results.get(0));
        assertEquals("-1 钥匙【东门】已过期", results.get(1));
        assertEquals("-1 网络不可用，请检查网络", results.get(2));

        // A key with no start time is deleted from the SDK's store, which the refused licence stops.
        try {
            // Unlike the refusals above, this failure is thrown at the caller rather than
            // delivered to the listener.
            helper(remoteKey(2, 0, 0)).open();
            fail("deleteKey is refused");
        } catch (TerminusCheckException expected) {
        }
    }

    @Test
    public void sdkResultsReachTheListenerOnTheMainThreadWithTheirText() {
        TslOpenDoorHelper helper = helper(remoteKey(2, 0, 0));
        // A null message makes the helper supply the text for the code, here the string resource
        // for 3006; a message that is given is passed through as is.
        helper.onFail(3006, null);
        helper.onFail(4004, "钥匙已被禁用");
        helper.onSuccess();
        shadowOf(getMainLooper()).idle();
        assertEquals("3006 " + app.getString(com.dorsario.lock.tslui.R.string.device_error_not_ble), results.get(0));
        assertEquals("4004 钥匙已被禁用", results.get(1));
        assertEquals("success", results.get(2));
    }
}
