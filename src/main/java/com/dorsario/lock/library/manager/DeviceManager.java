/*
 * Stores each paired lock as a JSON string in private preferences, keyed by the lock's MAC
 * address, behind one process-wide instance. All writes go through put, which reads the current
 * record or an empty object, merges the given fields and writes the result back, so other fields
 * survive a partial update. findByLockAddress rebuilds a PairLockResponse from that record.
 * saveOpenLock and updateKeyPasswordByLockAddress change only locks that are already stored.
 */
package com.dorsario.lock.library.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorsario.lock.library.response.OpenLockResponse;
import com.dorsario.lock.library.response.PairLockResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The paired locks, one JSON record per lock address in the "tsl_paired_locks" preferences.
 */
public class DeviceManager {
    private static DeviceManager instance;
    private final SharedPreferences prefs;

    private DeviceManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("tsl_paired_locks", Context.MODE_PRIVATE);
    }

    public static synchronized DeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceManager(context);
        }
        return instance;
    }

    public PairLockResponse findByLockAddress(String mac) {
        String json = mac == null ? null : prefs.getString(mac, null);
        // A null address, or one never stored, gives null.
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            PairLockResponse lock = new PairLockResponse(mac);
            // Missing fields read as defaults: empty text for strings and 0 for the category and
            // the extra flag.
            lock.setName(o.optString("name"));
            lock.setOwnerAuthId(o.optString("ownerAuthId"));
            lock.setSecret(o.optString("secret"));
            lock.setChipId(o.optString("chipId"));
            lock.setMacAddressIndex(o.optString("index"));
            // The category is stored as a number and handed back as its decimal text.
            lock.setLockCategory(String.valueOf(o.optInt("category")));
            lock.setExtraFlag(o.optLong("extraFlag"));
            return lock;
        } catch (JSONException e) {
            return null;
        }
    }

    public void savePairLock(String name, PairLockResponse lock) {
        // A category below zero is stored as 0, so -1 becomes 0.
        put(lock.getLockMacAddress(), "name", name, "ownerAuthId", lock.getOwnerAuthId(), "secret", lock.getSecret(),
                "chipId", lock.getChipId(), "index", lock.getMacAddressIndex(),
                "category", Math.max(lock.getLockCategoryValue(), 0), "extraFlag", lock.getExtraFlag());
    }

    /**
     * Refreshes a paired lock's chip id and category from an open reply; a lock never paired here
     * is not added.
     */
    public void saveOpenLock(OpenLockResponse response) {
        if (prefs.contains(response.getLockMacAddress())) {
            put(response.getLockMacAddress(), "chipId", response.getChipId(),
                    "category", Math.max(response.getLockCategoryValue(), 0));
        }
    }

    public void deleteByLockAddress(String mac) {
        prefs.edit().remove(mac).apply();
    }

    public void updateKeyPasswordByLockAddress(String mac, String password) {
        if (prefs.contains(mac)) {
            put(mac, "secret", password);
        }
    }

    /**
     * Merges name/value pairs into the lock's record.
     */
    private void put(String mac, Object... pairs) {
        try {
            // Starting from "{}" lets savePairLock create a record for a new lock.
            JSONObject o = new JSONObject(prefs.getString(mac, "{}"));
            for (int i = 0; i < pairs.length; i += 2) {
                // pairs must alternate a String name and its value; with org.json, a null value
                // removes that field instead of storing it.
                o.put((String) pairs[i], pairs[i + 1]);
            }
            // apply saves to memory at once and writes to disk in the background.
            prefs.edit().putString(mac, o.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
