/*
 * Checks three things: ReportManager stores each key log, ReportService uploads pending logs to
 * LockServer and announces the outcome by broadcast, and logs kept while offline go up once a
 * resume arrives. The tests start the service by hand. runStartedService takes the intent the
 * manager started. resumeOn sets a connected network and sends the resume action. Both call
 * onHandleIntent on the test thread.
 */
package com.dorsario.lock.library.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dorsario.lock.LockTests;
import com.dorsario.lock.library.db.KeyLogDatabase;
import com.dorsario.lock.library.domain.DBKeyLogBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import lock.LockServer;

@RunWith(RobolectricTestRunner.class)
public class ReportServiceTest {
    private Application app;
    /**
     * The receiver below fills this with the data extra of each RESULT broadcast, in the order
     * they arrive.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        // startSdk resets the SDK and initialises it as the app does, so reports go to a freshly
        // seeded LockServer.
        app = LockTests.startSdk();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getStringExtra("data"));
            }
        }, new IntentFilter("com.dorsario.lock.library.report.RESULT"));
    }

    /**
     * Runs the service on the intent the manager started, as the system would.
     */
    private void runStartedService() {
        // This removes the intent it returns, so each call handles the next service start in
        // order.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(ReportService.class.getName(), intent.getComponent().getClassName());
        // onHandleIntent runs on this thread, so the asserts that follow see its work. Idling the
        // main looper then delivers the result broadcast.
        Robolectric.buildService(ReportService.class, intent).create().get().onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Connects the given network type and runs the resume the app sends, as the system would.
     */
    private void resumeOn(ConnectivityManager cm, int networkType) {
        // Marks the given type as the active network, connected and available, with subtype 0.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                networkType, 0, true, NetworkInfo.State.CONNECTED));
        Intent resume = new Intent(app, ReportService.class).setAction(ReportService.ACTION_RESUME_REPORT);
        Robolectric.buildService(ReportService.class, resume).create().get().onHandleIntent(resume);
    }

    @Test
    public void aReportIsStoredUploadedAndAnnounced() {
        ReportManager.getInstance(app).report(new DBKeyLogBean(1700000000L, 2003, "{\"LockMAC\":\"A1B2C3D4E5F6\",\"Result\":2003}"));
        runStartedService();

        assertEquals(1, LockServer.list("logs").size());
        assertEquals(2003, LockServer.list("logs").get(0).getAsJsonObject().get("Result").getAsInt());
        assertTrue(LockServer.requests().contains("/v0/Lock/UploadLog"));
        assertEquals("{\"Count\":1,\"Total\":1}", results.get(0));
        // An empty pending list shows that the stored log was cleared once it was uploaded.
        assertTrue(KeyLogDatabase.getInstance(app).loadPending().isEmpty());
    }

    @Test
    public void withoutNetworkTheLogWaitsForTheResume() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the started service must keep the log pending and upload
        // nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        ReportManager.getInstance(app).report(new DBKeyLogBean(1700000000L, 4001, "{\"Result\":4001}"));
        runStartedService();
        assertEquals(1, KeyLogDatabase.getInstance(app).loadPending().size());
        assertEquals(0, LockServer.list("logs").size());

        resumeOn(cm, ConnectivityManager.TYPE_WIFI);
        assertEquals(1, LockServer.list("logs").size());
        assertTrue(KeyLogDatabase.getInstance(app).loadPending().isEmpty());
    }

    @Test
    public void onMobileDataAResumeBeforeAnySyncUploadsEveryPendingLog() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ReportManager.getInstance(app).report(new DBKeyLogBean(1700000000L, 4001, "{\"Result\":4001}"));
        runStartedService();

        // The resume on mobile data must still upload the pending log, because no sync has
        // happened yet.
        resumeOn(cm, ConnectivityManager.TYPE_MOBILE);
        assertEquals(1, LockServer.list("logs").size());
        assertTrue(KeyLogDatabase.getInstance(app).loadPending().isEmpty());
    }
}
