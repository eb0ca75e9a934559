/*
 * Checks how TslKeyFilterManager.cateKeyGrouping splits a gate section into groups. A null section
 * gives null, and each gate with group id 0 forms a group of its own. A gate with a non-zero group
 * id sends the method to the SDK for that group, which throws here.
 */
package com.dorsario.lock.tslui.pass.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.tslui.pass.domain.TslKeyCategory;
import com.dorsario.lock.tslui.pass.domain.TslSectionWrapKeys;
import com.dorsario.lock.tslui.pass.domain.TslWraperKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TslKeyFilterManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a gate-type (95) terminus key in the given group, with a scan time of now.
     */
    private static TslWraperKey gate(String mac, int groupId) {
        KeyBean key = new KeyBean();
        key.mac = mac;
        key.cipher = "cipher-" + mac;
        key.type = 95;
        key.groupId = groupId;
        key.isTerminusKey = true;
        TslWraperKey wraperKey = new TslWraperKey(key);
        wraperKey.updateScanDevice(new ScanDevice("gate", mac, -60, System.currentTimeMillis()));
        return wraperKey;
    }

    @Test
    public void ungroupedGatesStandAloneAndGroupsAskTheSdk() throws Exception {
        assertNull(TslKeyFilterManager.cateKeyGrouping(null, app));
        TslSectionWrapKeys section = new TslSectionWrapKeys(TslKeyCategory.GATE);
        // Two ungrouped gates with different MACs must give two groups of one each, not one group
        // of two.
        section.updateWrapKey(gate("G1", 0));
        section.updateWrapKey(gate("G2", 0));
        List<List<TslWraperKey>> groups = TslKeyFilterManager.cateKeyGrouping(section, app);
        assertEquals(2, groups.size());
        assertEquals(1, groups.get(0).size());
        assertEquals(1, groups.get(1).size());

        // A grouped gate is replaced by the SDK's keys of its group, which the refused licence stops.
        section.updateWrapKey(gate("G3", 7));
        try {
            TslKeyFilterManager.cateKeyGrouping(section, app);
            fail("getGateKeysByGroupId is refused");
        } catch (TerminusCheckException expected) {
        }
    }
}
