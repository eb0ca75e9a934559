/*
 * Handles the two report actions on the IntentService worker thread, one intent at a time. REPORT
 * passes the Parcelable extra to ReportManager.submitReport. RESUME_REPORT runs syncPending for
 * each registered type, each time with a freshly created adapter.
 */
package com.dorsario.lock.library.report;

import android.app.IntentService;
import android.content.Intent;
import android.os.Parcelable;

import java.util.Map;
import java.util.Set;

/**
 * 向服务器提交本地统计数据的服务。
 * REPORT 保存并提交单条数据，RESUME_REPORT 按各类型已注册的适配器补传积压的数据。
 */
public class ReportService extends IntentService {

    public static final String ACTION_REPORT = "com.dorsario.lock.library.action.REPORT";
    public static final String ACTION_RESUME_REPORT = "com.dorsario.lock.library.action.RESUME_REPORT";

    public static final String EXTRA_DATA = "extra.data";

    public ReportService() {
        super("ReportService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final ReportManager manager = ReportManager.getInstance(this);
        // The two checks are independent of each other, and an intent with any other action does
        // nothing.
        if (ACTION_REPORT.equals(intent.getAction())) {
            Parcelable data = intent.getParcelableExtra(EXTRA_DATA);
            manager.submitReport(data);
        }
        if (ACTION_RESUME_REPORT.equals(intent.getAction())) {
            Set<Map.Entry<Class<?>, ReportAdapterFactory<?>>> entries = manager.adapterFactories.entrySet();
            for (Map.Entry<Class<?>, ReportAdapterFactory<?>> entry : entries) {
                ReportAdapterFactory<?> factory = entry.getValue();
                manager.syncPending(entry.getKey(), factory.createAdapter());
            }
        }
    }
}
