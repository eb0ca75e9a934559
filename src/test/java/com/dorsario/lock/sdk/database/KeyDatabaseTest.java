/*
 * Robolectric tests of KeyDatabase queries over what LockTests.fetchKeys stores for user
 * 13800000000. The tests expect k1 from getAllKeys, k2 and k3 by type 95 and group 7, and a house
 * and village behind k1. A fetch for another user replaces the stored keys. The last test uses
 * DeviceManager's paired-lock store, changing a lock's secret by its address.
 */
package com.dorsario.lock.sdk.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorsario.lock.LockTests;
import com.dorsario.lock.library.manager.DeviceManager;
import com.dorsario.lock.library.response.PairLockResponse;
import com.dorsario.lock.sdk.key.bean.HouseBean;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class KeyDatabaseTest {
    private Application app;
    private KeyDatabase db;

    @Before
    public void setUp() throws Exception {
        app = LockTests.freshSdk();
        LockTests.fetchKeys(app, "13800000000");
        db = KeyDatabase.getInstance(app);
    }

    /**
     * Comparing id sets makes the assertions independent of the order rows come back in.
     */
    private static Set<String> ids(List<KeyBean> keys) {
        Set<String> ids = new HashSet<>();
        for (KeyBean k : keys) {
            ids.add(k.id);
        }
        return ids;
    }

    @Test
    public void queriesByTypeGroupHouseAndVillage() {
        assertEquals(set("k1"), ids(db.getAllKeys()));
        List<KeyBean> gates = db.getKeysByTypes(95);
        assertEquals(set("k2", "k3"), ids(gates));
        assertEquals(set("k2", "k3"), ids(db.getKeysByGroup(7)));
        KeyBean gate = db.getKeyByMac("B1:B2:B3:B4:B5:B6");
        // Only the leading 18 characters of the cipher are compared.
        assertEquals("B1B2B3B4B5B6654321", gate.cipher.substring(0, 18));

        KeyBean home = db.getKeyByMac("A1:B2:C3:D4:E5:F6");
        assertEquals("阳光花园", db.getVillageByKey(home).name);
        HouseBean house = db.getHouseById(home.houseId);
        assertTrue(house.isAdmin);
        VillageBean village = new VillageBean();
        // A village holding only this house is expected to report k1, k2 and k3, including the
        // gate keys that the database's getAllKeys leaves out.
        village.houses.add(house);
        assertEquals(set("k1", "k2", "k3"), ids(village.getAllKeys(app)));

        db.deleteKey("k1");
        // Deleting k1 empties getAllKeys, since k2 and k3 never appeared in it.
        assertTrue(db.getAllKeys().isEmpty());
    }

    @Test
    public void anotherFetchReplacesTheStoredKeys() throws Exception {
        // After fetching for 13900000000 only k4 is shown; the first user's keys are gone.
        LockTests.fetchKeys(app, "13900000000");
        assertEquals(set("k4"), ids(db.getShowKeys()));
        // Once h1 is gone, getHouseById returns an object with a null id rather than null itself.
        assertNull(db.getHouseById("h1").id);
    }

    @Test
    public void aPairedLocksPasswordIsUpdatedByAddress() {
        PairLockResponse lock = new PairLockResponse("C0:FF:EE:00:00:01");
        lock.setSecret("111111");
        DeviceManager store = DeviceManager.getInstance(app);
        store.savePairLock("门锁0001", lock);
        // The secret changes from 111111 to 222222, and the lock is found again by the same
        // address.
        store.updateKeyPasswordByLockAddress("C0:FF:EE:00:00:01", "222222");
        assertEquals("222222", store.findByLockAddress("C0:FF:EE:00:00:01").getSecret());
    }

    private static Set<String> set(String... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }
}
