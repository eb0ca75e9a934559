/*
 * Runs a background loop that matches the SDK's Bluetooth scan results against the stored keys by
 * MAC address, groups matched keys into one section per category, and reports section additions,
 * key changes, removals and reordering to a listener on the main thread. The constructor starts
 * SearchThread and registers for key changes; a change posts a refresh event whose subscription
 * sets needQueryDb, so the next pass reloads allKeys before scanning. Each pass filters validKeys,
 * merges them into sections, reports new sections and changed sections, prunes timed-out entries,
 * then parks in lock() while enterTab is false or no listener is attached. allKeys, validKeys and
 * sections are shared between the worker and the public getters; listener calls go through
 * InnerOnDataChangeListener, which copies data and posts it to the main looper.
 */
package com.dorsario.lock.tslui.pass.scan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.UserKeysChangedListener;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;
import com.dorsario.lock.tslui.event.TslEventBus;
import com.dorsario.lock.tslui.pass.domain.TslKeyCategory;
import com.dorsario.lock.tslui.pass.domain.TslSectionWrapKeys;
import com.dorsario.lock.tslui.pass.domain.TslWraperKey;
import com.dorsario.lock.tslui.pass.event.TslKeyLocalRefreshEvent;
import com.dorsario.lock.tslui.pass.helper.TslRssiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import rx.Subscription;
import rx.functions.Action1;

public class TslSearchDeviceManager implements UserKeysChangedListener<VillageBean> {

    private static final String TAG = "TslSearchDeviceManager";
    private Context mContext;

    /**
     * Gates the per-device timeout logging in removeTimeoutInvalidSection.
     */
    private static boolean DEBUG = true;
    // default timeout validity duration is 15s
    public static final int TIMEOUT_DURATION = 15 * 1000;

    /**
     * Created on the search thread when it starts and released after its loop ends.
     */
    private Subscription keySubscription;

    /**
     * Main-looper handler, so realListener is only ever invoked on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Loop condition for SearchThread; cleared by clean().
     */
    private final AtomicBoolean isRunning = new AtomicBoolean(false);

    /**
     * Starts true so the first pass loads keys; getAndSet(false) in the loop folds several refresh
     * events between passes into one reload.
     */
    private final AtomicBoolean needQueryDb = new AtomicBoolean(false);

    /**
     * While false, the search thread waits on enterTabCondition at the top of lock().
     */
    private AtomicBoolean enterTab = new AtomicBoolean(true);

    /**
     * Keys last read from the SDK; cleared before each reload and left empty if the read throws.
     */
    private final List<KeyBean> allKeys = new ArrayList<>();

    /**
     * Keys whose device is currently in range, keyed by primary key: the MAC for terminus keys,
     * the cipher otherwise.
     */
    private final Map<String, TslWraperKey> validKeys = new HashMap<>();

    /**
     * One section per key category; structural changes and copies happen inside synchronized
     * (sections).
     */
    private final Map<TslKeyCategory, TslSectionWrapKeys> sections = new HashMap<>();

    /**
     * Created lazily on the first filterValidKeys call.
     */
    private TslRssiHelper mRssiHelper;

    /**
     * Number of threads waiting in lock() for a listener, incremented before await and decremented
     * after; used only in logs.
     */
    public static final AtomicInteger count = new AtomicInteger(0);

    /**
     * External listener; while null the loop pauses in lock() after each pass.
     */
    private OnTslDataChangeListener realListener;

    /**
     * Wrapper that the worker thread calls; it forwards to realListener on the main thread.
     */
    private OnTslDataChangeListener mOnDataChangeListener = new InnerOnDataChangeListener();

    /**
     * Guards both conditions and the listener hand-off.
     */
    private final Lock lock = new ReentrantLock();

    /**
     * Signalled when a listener is attached or clean() runs, waking the wait in lock().
     */
    private final Condition condition = lock.newCondition();

    /**
     * Awaited by lock() while enterTab is false.
     */
    private final Condition enterTabCondition = lock.newCondition();

    public TslSearchDeviceManager(Context context) {
        // Keeps the application context so a long-lived worker thread does not hold a
        // shorter-lived context.
        mContext = context.getApplicationContext();
        isRunning.set(true);
        needQueryDb.set(true);
        Thread thread = new SearchThread();
        thread.start();
        TerminusSDK.getInstance(mContext).addKeysChangedListener(this);
    }

    /**
     * Does not reload here; the posted event reaches subscribe(), which sets needQueryDb so the
     * reload runs on the search thread at the start of its next pass.
     */
    @Override
    public void onChanged(List<VillageBean> keys) {
        Log.d("bugsbugs", "onChanged: ");

        TslEventBus.getDefault().post(new TslKeyLocalRefreshEvent());
    }

    /**
     * Stops the loop after the current pass; signal() also unregisters the key listener and wakes
     * the thread if it is parked waiting for a listener, after which the thread unsubscribes and
     * ends.
     */
    public void clean() {
        Log.i(TAG, "clean: invoke");
        isRunning.set(false);
        signal();
    }

    /**
     * If the SDK throws, allKeys stays empty, so the next pass takes the no-keys branch and
     * checkOrderAndRemovedSection drops every section.
     */
    private void updateKeysFromDb() {
        allKeys.clear();
        try {
            List<KeyBean> keyBeens =  TerminusSDK.getInstance(mContext).getAllKeys();
            Log.i(TAG, "updateKeysFromDb size: " + keyBeens.size());
            allKeys.addAll(keyBeens);
        } catch (TerminusCheckException ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * For each stored key whose MAC is in the latest scan map, either refreshes or replaces its
     * validKeys entry, expires stale devices from the SDK, or skips it. Example: a device seen at
     * t=1000 checked at t=4500 has age 3500, so a type 0 key is skipped, while other types are
     * accepted as a fresh wrapper.
     */
    private void filterValidKeys() throws TerminusCheckException{
        if (mRssiHelper == null) {
            mRssiHelper = new TslRssiHelper(mContext);
        }
        List<ScanDevice> scanDevices = TerminusSDK.getInstance(mContext).getScanDevices();

        Map<String, ScanDevice> deviceMap = new HashMap<>(scanDevices.size());
        // Later devices with the same address overwrite earlier ones in the map.
        for (ScanDevice scanDevice : scanDevices) {
            deviceMap.put(scanDevice.getAddress(), scanDevice);
        }
        long currentTime = System.currentTimeMillis();
        for (KeyBean key : allKeys) {
            String address = key.mac, primaryKey ;
            if (key.isTerminusKey) {
                primaryKey = key.mac;
            } else {
                primaryKey = key.cipher;
            }
            if (deviceMap.containsKey(address)) {
                final ScanDevice device = deviceMap.get(address);
                // A rejected RSSI reading never adds a key; an existing entry only gets the new
                // RSSI.
                if (!mRssiHelper.rssiavailable(address, key.type, device.getRssi())) {
                    if (validKeys.containsKey(primaryKey)) {
                        TslWraperKey tslWraperKey = validKeys.get(primaryKey);
                        ScanDevice tslDevice = tslWraperKey.getScanDevice();
                        // Keeps the previous timestamp so a key with only rejected readings still
                        // ages out in removeTimeoutInvalidItem.
                        tslWraperKey.updateScanDevice(new ScanDevice(device.getName(), device.getAddress(), device.getRssi(), tslDevice.getTimestamp()));
                        validKeys.put(primaryKey, tslWraperKey);
                        Log.d(TAG, "filterValidKeys: " + device.getName() + " rssi unavailable not update timestamp");
                    }
                    continue;
                }
                long time = currentTime - device.getTimestamp();
                // Devices 15000 ms or older are removed from the SDK scan list rather than
                // matched.
                if (time >= TIMEOUT_DURATION) {
                    // timed out: drop the device from the scan results
                    Log.i(TAG, "filterValidKeys timeout: " + device.getName() + " " + time);
                    TerminusSDK.getInstance(mContext).removeTimeOutDevice(device.getAddress());
                    continue;
                }

                // Type 0 keys use a 3000 ms window, the same bound removeTimeoutInvalidItem
                // applies.
                if (time >= 3000 && key.type == 0) continue;

                // Each accepted key gets a new wrapper flagged as newly added, replacing any
                // earlier wrapper under the same primary key.
                TslWraperKey wraperKey = new TslWraperKey(key);
                wraperKey.setNewAdd(true);
                validKeys.put(primaryKey, wraperKey);
                wraperKey.updateScanDevice(device);
            }
        }

        Log.i(TAG, "filterValidKeys keys: " + validKeys.size() + ", " + validKeys.keySet());
    }

    /**
     * Merges every valid key into its category's section, creating sections as needed, then
     * announces sections still flagged new that hold at least one key and clears their flag so
     * each is announced once; the 200 ms sleeps space the announcements.
     */
    private void findNewSection() {
        synchronized (sections) {
            for (Map.Entry<String, TslWraperKey> valid: validKeys.entrySet()) {
                TslWraperKey wraperKey = valid.getValue();
                TslKeyCategory wraperKeyCategory = wraperKey.getCategory();
                TslSectionWrapKeys sectionWrapKeys ;
                if (sections.containsKey(wraperKeyCategory)) {
                    sectionWrapKeys = sections.get(wraperKeyCategory);
                } else {
                    sectionWrapKeys = new TslSectionWrapKeys(wraperKeyCategory);
                    sections.put(wraperKeyCategory, sectionWrapKeys);
                }
                sectionWrapKeys.updateWrapKey(wraperKey);

            }
        }

        for (Map.Entry<TslKeyCategory, TslSectionWrapKeys> section: sections.entrySet()) {
            TslSectionWrapKeys sectionWrapKeys = section.getValue();
            if (sectionWrapKeys.isNewAdd() && sectionWrapKeys.getWraperKeys().size() > 0) {
                mOnDataChangeListener.onAddSection(sectionWrapKeys);
                sectionWrapKeys.setNotNewAdd();

                try {
                    Thread.sleep(200);
                } catch (InterruptedException ignore) {
                    ignore.printStackTrace();
                }
            }
        }
    }

    /**
     * Reports only sections no longer flagged new that have new keys, then clears that mark;
     * sections flagged new are announced through onAddSection instead.
     */
    private void findNewItem() {

        for (Map.Entry<TslKeyCategory, TslSectionWrapKeys> section: sections.entrySet()) {
            TslSectionWrapKeys sectionWrapKeys = section.getValue();
            if (!sectionWrapKeys.isNewAdd() && sectionWrapKeys.isHasNewKeys()) {
                mOnDataChangeListener.onDeviceChange(sectionWrapKeys);
                sectionWrapKeys.setNoNewKeys();
            }
        }
    }

    /**
     * Removes a section when none of its keys is still in validKeys, which includes an empty
     * section, or when sectionTimeout() reports true; its keys are purged from validKeys too, and
     * removal callbacks are sent 30 ms apart after the synchronized block.
     */
    private void removeTimeoutInvalidSection() {
        List<TslKeyCategory> removeTmp = new ArrayList<>();
        Iterator<TslSectionWrapKeys> it = sections.values().iterator();
        synchronized (sections) {
            while (it.hasNext()) {
                TslSectionWrapKeys value = it.next();
                // Stays true only if no key of this section is still in validKeys.
                boolean category = true;
                for (TslWraperKey wraperKey: value.getWraperKeys()) {
                    if (validKeys.containsKey(wraperKey.getPrimaryKey())) {
                        category = false;
                        break;
                    }
                }
                if (category || value.sectionTimeout()) {
                    if (DEBUG) {
                        long current = System.currentTimeMillis();
                        for (TslWraperKey wraperKey: value.getWraperKeys()) {
                            ScanDevice scanDevice = wraperKey.getScanDevice();
                            long timeout = current - scanDevice.getTimestamp();
                            Log.w(TAG, "removeTimeoutInvalidSection: " + scanDevice.getName() + " remove: " + category + " timeout "
                                + timeout);
                        }
                    }
                    Iterator<TslWraperKey> tsl = value.getWraperKeys().iterator();
                    while (tsl.hasNext()) {
                        TslWraperKey wraperKey = tsl.next();
                        validKeys.remove(wraperKey.getPrimaryKey());
                        tsl.remove();
                    }
                    it.remove();
                    removeTmp.add(value.getCategory());
                }
            }
        }

        for (TslKeyCategory category: removeTmp) {
            mOnDataChangeListener.onRemoveSection(category);
            try {
                Thread.sleep(30);
            } catch (InterruptedException ignore) {
                ignore.printStackTrace();
            }
        }

    }

    /**
     * Drops single keys whose device is more than 15000 ms old, or at least 3000 ms old for type
     * 0. Example: a type 0 key last seen 3200 ms ago is removed, while a type 1 key seen 3200 ms
     * ago stays. Each changed section is reported once; a section emptied here is removed by the
     * next removeTimeoutInvalidSection pass.
     */
    private void removeTimeoutInvalidItem() {

        List<TslSectionWrapKeys> updateTmp = new ArrayList<>();
        long current = System.currentTimeMillis();
        synchronized (sections) {
            for (Map.Entry<TslKeyCategory, TslSectionWrapKeys> section: sections.entrySet()) {
                TslSectionWrapKeys value = section.getValue();
                Iterator<TslWraperKey> it = value.getWraperKeys().iterator();
                boolean update = false;
                while (it.hasNext()) {
                    TslWraperKey wraperKey = it.next();
                    ScanDevice device = wraperKey.getScanDevice();
                    long timeout = current - device.getTimestamp();
                    if (timeout > TIMEOUT_DURATION || (timeout >= 3000 && wraperKey.getKey().type == 0)) {
                        Log.w(TAG, "removeTimeoutInvalidItem: " + device.getName() + " timeout " + timeout);
                        validKeys.remove(wraperKey.getPrimaryKey());
                        it.remove();
                        update = true;
                    }
                }
                if (update) {
                    updateTmp.add(value);
                }
            }
        }

        for (TslSectionWrapKeys sectionWrapKeys: updateTmp) {
            mOnDataChangeListener.onDeviceChange(sectionWrapKeys);
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignore) {
                ignore.printStackTrace();
            }
        }

    }

    /**
     * Drops keys no longer present in allKeys (compared with KeyBean.equals) from their sections
     * and validKeys; emptied sections are removed and reported at once, partly changed ones are
     * reported afterwards, and every call ends with a reorder notification.
     */
    private void checkOrderAndRemovedSection() {
        Iterator<Map.Entry<TslKeyCategory, TslSectionWrapKeys>> it = sections.entrySet().iterator();
        List<TslSectionWrapKeys> updateTmp = new ArrayList<>();
        synchronized (sections) {
            while (it.hasNext()) {
                boolean update = false;
                Map.Entry<TslKeyCategory, TslSectionWrapKeys> value = it.next();
                List<TslWraperKey> wraperKeys = value.getValue().getWraperKeys();
                Iterator<TslWraperKey> itx = wraperKeys.iterator();
                while (itx.hasNext()) {
                    TslWraperKey wraperKey = itx.next();
                    KeyBean key = wraperKey.getKey();
                    if (!allKeys.contains(key)) {
                        String primaryKey;
                        // Rebuilds the primary key with the same rule filterValidKeys uses, so the
                        // matching validKeys entry is removed.
                        if (key.isTerminusKey) {
                            primaryKey = key.mac;
                        } else {
                            primaryKey = key.cipher;
                        }
                        validKeys.remove(primaryKey);
                        itx.remove();
                        update = true;
                        Log.i(TAG, "checkOrderAndRemovedSection: remove db not exit key: " + primaryKey);
                    }
                }

                if (wraperKeys.size() == 0) {
                    it.remove();
                    Log.i(TAG, "checkOrderAndRemovedSection: remove db not exit TslKeyCategory: " + value.getKey().name());
                    mOnDataChangeListener.onRemoveSection(value.getValue().getCategory());
                } else if (update) {
                    updateTmp.add(value.getValue());
                }
            }
        }

        for (TslSectionWrapKeys sectionWrapKeys: updateTmp) {
            if (sectionWrapKeys.getWraperKeys() == null || sectionWrapKeys.getWraperKeys().size() == 0) {
                mOnDataChangeListener.onRemoveSection(sectionWrapKeys.getCategory());
            } else {
                mOnDataChangeListener.onDeviceChange(sectionWrapKeys);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignore) {
                ignore.printStackTrace();
            }
        }

        mOnDataChangeListener.onSectionOrderChange();

    }

    /**
     * Stores the listener under the lock and wakes the search thread if it waits in lock().
     */
    public void addOnDataChangeListener(OnTslDataChangeListener listener) {
        lock.lock();
        try {
            this.realListener = listener;
            condition.signal();
        } catch (Exception ignore){
            ignore.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    /**
     * The next lock() call then clears validKeys and parks the search thread until a listener is
     * added or clean() runs.
     */
    public void removeOnDataChangeListener() {
        lock.lock();
        try {
          this.realListener = null;
        } catch (Exception ignore) {
            ignore.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the map itself, which the search thread keeps changing.
     */
    public Map<String, TslWraperKey> getValidKeys() {
        return validKeys;
    }

    /**
     * Builds the result under the sections monitor, skipping empty sections and storing each
     * section's deepCopy() so later changes by the worker do not reach the caller.
     */
    public Map<TslKeyCategory, TslSectionWrapKeys> getSections() {
        Map<TslKeyCategory, TslSectionWrapKeys> sectionWrapKeysMap = new HashMap<>();
        synchronized (sections) {
            for (Map.Entry<TslKeyCategory, TslSectionWrapKeys> entry: sections.entrySet()) {
                if (entry.getValue().getWraperKeys().size() > 0) {
                    sectionWrapKeysMap.put(entry.getKey(), entry.getValue().deepCopy());
                }
            }
        }
        return sectionWrapKeysMap;
    }

    /**
     * Reflects the most recent reload of allKeys.
     */
    public boolean dbHasKey() {
        return allKeys != null && allKeys.size() > 0;
    }

    /**
     * Called after each pass: first waits while enterTab is false, then, while running without a
     * listener, clears validKeys so matches from before the pause are not carried over, and waits
     * on condition. The recheck after taking the lock avoids waiting when a listener was attached
     * or clean() ran in between; swallowed exceptions, including interrupts, just send the loop
     * back to its checks.
     */
    private void lock() {
        while (!enterTab.get()) {
            lock.lock();
            try {
                Log.i(TAG, "enterTab loop await!!!");
                enterTabCondition.await();
                Log.i(TAG, "enterTab loop signal!!!");
            } catch (Exception ignore) {
                ignore.printStackTrace();
            } finally {
                lock.unlock();
            }
        }


        while (isRunning.get() && realListener == null) {
            lock.lock();
            try {
                if (!isRunning.get() || realListener != null) {
                    continue;
                }
                validKeys.clear();
                Log.i(TAG, "loop await waiting count: " + count.incrementAndGet());
                condition.await();
                Log.i(TAG, "loop signal waiting count: " + count.decrementAndGet());
            } catch (Exception ignore) {
                ignore.printStackTrace();
            } finally {
                lock.unlock();
            }
        }

    }

    /**
     * Only called from clean(); unregisters the key listener before waking a waiting search
     * thread.
     */
    private void signal() {
        lock.lock();
        try {
            TerminusSDK.getInstance(mContext).removeKeysChangedListener(this);
            condition.signal();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    private void subscribe() {
        // Runs on the search thread before its first pass, so refresh events only mark a reload
        // and never touch allKeys directly.
        keySubscription = TslEventBus.getDefault().observeEvents(TslKeyLocalRefreshEvent.class)
                .subscribe(new Action1<TslKeyLocalRefreshEvent>() {
                    @Override
                    public void call(TslKeyLocalRefreshEvent tslKeyToRefreshEvent) {
                        Log.d("bugsbugs", "onChanged1: ");

                        needQueryDb.set(true);
                    }
                });
    }

    private void unsubscribe() {
        if (keySubscription != null && !keySubscription.isUnsubscribed()) {
            keySubscription.unsubscribe();
        }
    }

    /**
     * Worker that owns the scan loop; each pass runs the steps in a fixed order with 50 ms gaps,
     * then sleeps 200 ms before lock().
     */
    private class SearchThread extends Thread {

        @Override
        public void run() {
            Log.i(TAG, "SearchThread  run");

            subscribe();

            int loop = 0;
            while (isRunning.get()) {
                loop++;
                try {
                    // Logs on passes 1, 11, 21 and so on.
                    if ((loop - 1) % 10 == 0) {
                        Log.v(TAG, "loop check!!!");
                    }
                    final long start = System.currentTimeMillis();
                    // A reload is always followed by pruning sections against the new key list.
                    if (needQueryDb.getAndSet(false)) {
                        updateKeysFromDb();
                        checkOrderAndRemovedSection();
                    }
                    // Without stored keys no matching is done; each pass only prunes sections.
                    if (allKeys.size() > 0) {
                        try {
                            filterValidKeys();
                        } catch (TerminusCheckException ignore) {
                            ignore.printStackTrace();
                        }
                        findNewSection();
                        Thread.sleep(50);
                        findNewItem();
                        Thread.sleep(50);
                        removeTimeoutInvalidSection();
                        Thread.sleep(50);
                        removeTimeoutInvalidItem();
                        Thread.sleep(50);
                        // Every fifth pass rechecks sections against allKeys and sends a reorder
                        // notification.
                        if (loop % 5 == 0) {
                            checkOrderAndRemovedSection();
                        }
                    } else {
                      checkOrderAndRemovedSection();
                    }

                    Log.d(TAG, "loop cost time: " + (System.currentTimeMillis() - start));

                    Thread.sleep(200);
                } catch (InterruptedException ignore) {
                    ignore.printStackTrace();
                }
                // Pausing happens only between passes, so a pass in progress always completes.
                lock();
            }
            unsubscribe();

            Log.i(TAG, "SearchThread  finish");
        }
    }

    /**
     * Takes a deepCopy() on the worker thread before posting, so the UI receives a snapshot that
     * later loop changes cannot alter; realListener is read when the runnable runs, so posts
     * queued before removeOnDataChangeListener are dropped.
     */
    private class InnerOnDataChangeListener implements OnTslDataChangeListener {

        @Override
        public void onDeviceChange(final TslSectionWrapKeys sectionWrapKeys) {
            final TslSectionWrapKeys copy = sectionWrapKeys.deepCopy();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (realListener != null) {
                        realListener.onDeviceChange(copy);
                    }
                }
            });
        }

        @Override
        public void onRemoveSection(final TslKeyCategory category) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (realListener != null) {
                        realListener.onRemoveSection(category);
                    }
                }
            });
        }

        @Override
        public void onAddSection(final TslSectionWrapKeys sectionWrapKeys) {
            final TslSectionWrapKeys copy = sectionWrapKeys.deepCopy();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (realListener != null) {
                        realListener.onAddSection(copy);
                    }
                }
            });
        }

        @Override
        public void onSectionOrderChange() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (realListener != null) {
                        realListener.onSectionOrderChange();
                    }
                }
            });
        }
    }


}
