/*
 * Checks that the quick-open setting drives the boot scan. Switching it on starts the scan and
 * lets pause and resume stop and restart it. Switching it off stops the scan and makes resume
 * leave it stopped.
 */
package com.dorsario.lock.tslui.pass.quickopen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorsario.lock.tslui.TslUiConfigs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TslQuickOpenHelperTest {

    @Test
    public void switchResumePauseFollowTheStoredSetting() {
        Application app = RuntimeEnvironment.getApplication();
        TslUiConfigs.init(app);
        // Uses the helper the configs own, so switching the setting through TslUiConfigs reaches
        // this same object.
        TslQuickOpenHelper helper = TslUiConfigs.getTslQuickOpenHelper();
        TslBootstrapSacnHelper scan = TslBootstrapSacnHelper.getInstance(app);

        TslUiConfigs.switchQuickOpen(true);
        assertTrue(helper.isQuickOpen());
        assertTrue(scan.isRunning());
        helper.pause();
        assertFalse(scan.isRunning());
        helper.resume();
        assertTrue(scan.isRunning());
        // The SDK's licence is refused, so no nearby key is picked.
        assertNull(helper.checkQuickOpen());

        TslUiConfigs.switchQuickOpen(false);
        assertFalse(helper.isQuickOpen());
        assertFalse(scan.isRunning());
        // With the setting off, resume must not restart the scan.
        helper.resume();
        assertFalse(scan.isRunning());
    }
}
