/*
 * Checks how TslWraperKey maps a key type to a TslKeyCategory, and how TslSectionWrapKeys merges
 * and ages the keys of one category. seen builds a terminus key whose scan happened a given number
 * of milliseconds ago, which is what the timeout checks read.
 */
package com.dorsario.lock.tslui.pass.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.sdk.key.bean.KeyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TslSectionWrapKeysTest {

    private static TslWraperKey seen(String mac, int type, long msAgo) {
        KeyBean key = new KeyBean();
        key.mac = mac;
        key.cipher = "cipher-" + mac;
        key.type = type;
        key.isTerminusKey = true;
        TslWraperKey wraperKey = new TslWraperKey(key);
        // Sets the scan time back by msAgo, with a signal of -60, so each key's age is set by the
        // caller.
        wraperKey.updateScanDevice(new ScanDevice("lock", mac, -60, System.currentTimeMillis() - msAgo));
        return wraperKey;
    }

    @Test
    public void keysFallIntoTheirCategoriesByType() {
        // Row i lists the types expected in categories[i]; the types in the last row are expected
        // to land in OTHER.
        int[][] byCategory = {{0, 7, 13}, {5, 6, 8, 96, 97, 101}, {10}, {9, 95}, {11, 99, 100}, {1, 42}};
        TslKeyCategory[] categories = {TslKeyCategory.HOME, TslKeyCategory.ACCESS, TslKeyCategory.DSLOCK,
                TslKeyCategory.GATE, TslKeyCategory.ELEVATOR, TslKeyCategory.OTHER};
        for (int i = 0; i < categories.length; i++) {
            for (int type : byCategory[i]) {
                assertSame("type " + type, categories[i], seen("AA", type, 0).getCategory());
            }
        }
    }

    @Test
    public void aSectionReplacesKnownKeysAddsNewOnesAndTimesOut() {
        TslSectionWrapKeys section = new TslSectionWrapKeys(TslKeyCategory.GATE);
        section.updateWrapKey(seen("A1", 95, 0));
        // Clears the new-keys flag so the next update shows whether a key with a known MAC counts
        // as new.
        section.setNoNewKeys();
        TslWraperKey again = seen("A1", 95, 0);
        // A key whose MAC is already present replaces the old entry in place and leaves the flag
        // clear; a new MAC then sets it and grows the list.
        section.updateWrapKey(again);
        assertFalse(section.isHasNewKeys());
        assertSame(again, section.getWraperKeys().get(0));
        section.updateWrapKey(seen("A2", 95, 0));
        assertTrue(section.isHasNewKeys());
        assertEquals(2, section.getWraperKeys().size());
        assertFalse(section.sectionTimeout());

        TslSectionWrapKeys stale = new TslSectionWrapKeys(TslKeyCategory.GATE);
        // A gate seen 20 s ago makes the section time out, and adding one seen 2 s ago makes it
        // live again, so one recent key keeps a gate section alive.
        stale.updateWrapKey(seen("B1", 95, 20000));
        assertTrue(stale.sectionTimeout());
        stale.updateWrapKey(seen("B2", 95, 2000));
        assertFalse(stale.sectionTimeout());

        TslSectionWrapKeys home = new TslSectionWrapKeys(TslKeyCategory.HOME);
        // For HOME, a key seen 4 s ago times the section out even with a fresh key beside it, and
        // an empty HOME section also counts as timed out.
        home.updateWrapKey(seen("C1", 0, 4000));
        home.updateWrapKey(seen("C2", 0, 0));
        assertTrue(home.sectionTimeout());
        assertTrue(new TslSectionWrapKeys(TslKeyCategory.HOME).sectionTimeout());
    }
}
