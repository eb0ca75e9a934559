/*
 * Checks the text that TslActivityUIHelper.showFailure toasts for each kind of request failure,
 * reading the newest toast after each call.
 */
package com.dorsario.lock.tslui.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorsario.lock.tslui.rx.bean.TslTaskException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.SocketTimeoutException;

@RunWith(RobolectricTestRunner.class)
public class TslActivityUIHelperTest {

    /**
     * Shows the failure with the application context and returns the newest toast's text, so each
     * assertion reads the toast its own call raised.
     */
    private String shown(Throwable error) {
        TslActivityUIHelper.showFailure(error, RuntimeEnvironment.getApplication());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void requestFailuresShowTheServerMessageOrTheirKind() {
        assertEquals("AccessToken无效", shown(new TslTaskException(-2, "AccessToken无效")));
        assertEquals("请求超时，请稍后重试", shown(new SocketTimeoutException()));
        assertEquals("网络不可用，请检查网络", shown(new IOException()));
        // A task failure with no message falls back to the generic text, the same one an unrelated
        // exception gets on the next line.
        assertEquals("请求失败，请稍后重试", shown(new TslTaskException(-2, null)));
        assertEquals("请求失败，请稍后重试", shown(new IllegalStateException()));
    }
}
