/*
 * Robolectric test that TslUiConfigs.init, given the Application at start, supplies the context
 * behind the signing interceptor's common parameters, TslPathManager's app path and the quick-open
 * preference.
 */
package com.dorsario.lock.tslui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorsario.lock.tslui.network.interceptor.TslRequestSignInterceptor;
import com.dorsario.lock.tslui.utils.TslPathManager;
import com.dorsario.lock.tslui.utils.TslUIPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TslUiConfigsTest {

    @Test
    public void initAtStartGivesRequestsPathsAndQuickOpenTheirContext() {
        Application app = RuntimeEnvironment.getApplication();
        // What the host's Application does at start.
        TslUiConfigs.init(app);

        // The common parameters are expected to carry the package name, AppVersion 1.0.0 and
        // ClientType 0.
        Map<String, String> common = TslRequestSignInterceptor.getExtraParams(TslUiConfigs.getAppContext());
        assertEquals(app.getPackageName(), common.get("PackageName"));
        assertEquals("1.0.0", common.get("AppVersion"));
        assertEquals("0", common.get("ClientType"));
        // APP_PATH ends with a slash, so names can be appended to it directly.
        assertTrue(TslPathManager.APP_PATH.endsWith("/"));

        // switchQuickOpen writes the preference, which is read back through the same Application.
        TslUiConfigs.switchQuickOpen(true);
        assertTrue(TslUIPreference.getQuickOpen(app));
        TslUiConfigs.switchQuickOpen(false);
    }
}
