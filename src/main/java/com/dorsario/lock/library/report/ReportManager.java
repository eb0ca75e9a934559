/*
 * Routes Parcelable report records to per-type storage adapters and pushes them to the server.
 * Callers register a ReportAdapterFactory for each record class. report() then hands a record to
 * ReportService, whose worker calls submitReport to store it and immediately try uploading the
 * newest records. On resume, ReportService calls syncPending for every registered type. Records
 * are deleted from an adapter only after upload returns true, and each successful pending sync
 * saves its time and network type in shared preferences under keys built from the class name.
 */
package com.dorsario.lock.library.report;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.dorsario.lock.library.util.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 数据统计的管理类，统一工作线程做数据统计相关的工作
 */
public class ReportManager<T extends Parcelable> {

    private final Context appContext;

    /**
     * Keyed by the exact Class given to register; ReportService iterates this map directly for
     * resume sync.
     */
    Map<Class<?>, ReportAdapterFactory<T>> adapterFactories;

    private SharedPreferences preferences;

    private static volatile ReportManager instance;

    /**
     * The Context matters only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static ReportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager(context);
                }
            }
        }
        return instance;
    }

    public void report(Parcelable data) {
        Intent it = new Intent(appContext, ReportService.class);
        it.setAction(ReportService.ACTION_REPORT);
        it.putExtra(ReportService.EXTRA_DATA, data);
        appContext.startService(it);
    }

    private ReportManager(Context context) {
        this.adapterFactories = new HashMap<>();
        this.appContext = context.getApplicationContext();
    }

    public void register(Class<T> type, ReportAdapterFactory<T> factory) {
        // The first factory registered for a class wins; later registrations for the same class
        // are ignored.
        if (!adapterFactories.containsKey(type)) {
            adapterFactories.put(type, factory);
        }
    }

    ReportAdapter<T> adapterFor(Class<?> type) {
        // Lookup uses the record's runtime class, so an instance of a subclass of a registered
        // type finds no factory and throws.
        ReportAdapterFactory<T> factory = adapterFactories.get(type);
        if (factory == null) {
            throw new RuntimeException("do you have register ReportAdapterFactory for " + type.getName());
        }
        return factory.createAdapter();
    }

    void submitReport(Parcelable data) {
        if (data == null) {
            return;
        }
        ReportAdapter<T> adapter = adapterFor(data.getClass());
        ((ReportAdapter) adapter).add(data);
        syncAdapter(adapter);
    }

    void syncAdapter(ReportAdapter<T> adapter) {
        int networkType = NetworkUtils.getSimpleNetworkType(appContext);
        // With network type 0 nothing is uploaded, and the record just added stays in the adapter.
        if (networkType != 0) {
            // At most the 20 newest records are sent, and they are deleted only if upload returns
            // true, so a failed upload leaves them for the next attempt.
            List<T> recentList = adapter.loadRecent(20);
            if (recentList != null && recentList.size() > 0) {
                if (adapter.upload(recentList)) {
                    adapter.delete(recentList);
                }
            }
        }
    }

    void syncPending(Class<?> type, ReportAdapter<T> adapter) {
        SharedPreferences preferences = getPreferences();
        int networkType = NetworkUtils.getSimpleNetworkType(appContext);
        if (networkType != 0) {
            // Defaults to 0 when the type has never synced, so a time-based shouldSync sees a very
            // large gap.
            long timestamp = preferences.getLong(type.getName() + "_timestamp", 0);
            List<T> pendingList = null;
            boolean shouldSync = adapter.shouldSync(timestamp, networkType);
            // Immediate adapters always load a set: loadPending on type 1 or when shouldSync
            // allows, loadAllImport otherwise. Other adapters load only when shouldSync allows:
            // loadPending on type 1, else the 10 newest. For example, the lock-log adapter on type
            // 4, two minutes after its last sync, gets the loadAllImport set.
            if (adapter.isImmediate()) {
                if (networkType == 1 || shouldSync) {
                    pendingList = adapter.loadPending();
                } else {
                    pendingList = adapter.loadAllImport();
                }
            } else {
                if (shouldSync) {
                    if (networkType == 1) {
                        pendingList = adapter.loadPending();
                    } else {
                        pendingList = adapter.loadRecent(10);
                    }
                }
            }
            if (pendingList != null && pendingList.size() > 0) {
                if (adapter.upload(pendingList)) {
                    adapter.delete(pendingList);
                    // Time and network type are saved only after a successful upload, so a failed
                    // sync is retried on the next resume without waiting for the interval.
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putLong(type.getName() + "_timestamp", System.currentTimeMillis());
                    edit.putInt(type.getName() + "_network_type", networkType);
                    edit.apply();
                }
            }
        }
    }

    SharedPreferences getPreferences() {
        if (preferences == null) {
            // Opened on first use and reused afterwards.
            preferences = appContext.getSharedPreferences("report_preference", Context.MODE_PRIVATE);
        }
        return preferences;
    }
}
