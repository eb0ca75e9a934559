/*
 * Drives AppConfig.openLock against a BleLock under Robolectric. It checks the callback result,
 * the lock's open count, the opening flag and the report service started afterwards. Each test
 * resets the SDK through LockTests.freshSdk and builds a BleLock for one MAC. Teardown cancels any
 * open still running.
 */
package com.dorsario.lock.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import com.dorsario.lock.LockTests;
import com.dorsario.lock.library.domain.DBKeyLogBean;
import com.dorsario.lock.library.report.ReportService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import lock.BleLock;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    private static final String MAC = "A1:B2:C3:D4:E5:F6";
    /**
     * Holds the six characters also given to BleLock as its password.
     * aWrongCipherOrAFailingLockReportsTheLocksCode replaces them and expects 4001.
     */
    private static final String CIPHER = "A1B2C3D4E5F6" + "123456" + "1A2B3C4D5E6F7A8B9C0D1E2F" + "0001" + "05" + "0000000000000000";

    private Application app;
    private BleLock lock;
    private AppConfig config;

    @Before
    public void setUp() {
        // freshSdk runs first, so getInstance below builds a new AppConfig instead of reusing one
        // from an earlier test.
        app = LockTests.freshSdk();
        lock = new BleLock(app, MAC, "TSL-A1B2C3D4E5F6", "123456");
        config = AppConfig.getInstance(app);
    }

    @After
    public void tearDown() {
        // Cancelling here stops an open that a test left running from reaching the next test.
        config.cancelOpen(MAC);
    }

    /**
     * Starts an open; the result becomes "ok" or the failure code.
     */
    private AtomicReference<String> startOpen(String cipher) {
        // Stays null until one of the callbacks fires, which is what await polls for. startOpen
        // itself never runs the main looper.
        final AtomicReference<String> result = new AtomicReference<>();
        config.openLock(cipher, "13800000000", new DataCallback() {
            @Override
            public void onSuccess(Response response) {
                result.set("ok");
            }

            @Override
            public void onFail(int errorCode) {
                result.set(String.valueOf(errorCode));
            }
        });
        return result;
    }

    private String open(String cipher) {
        AtomicReference<String> result = startOpen(cipher);
        assertTrue(LockTests.await(() -> result.get() != null));
        return result.get();
    }

    @Test
    public void opensTheLockOverBleAndReportsTheOpen() {
        AtomicReference<String> result = startOpen(CIPHER);
        // Checked before any looper run, so isOpening must already be true when openLock returns.
        assertTrue(config.isOpening(MAC));
        assertTrue(LockTests.await(() -> result.get() != null));
        assertEquals("ok", result.get());
        assertEquals(1, lock.opens.get());
        assertFalse(config.isOpening(MAC));

        Intent[] started = new Intent[1];
        // A one-element array lets the lambda keep the intent, because getNextStartedService
        // removes each intent it returns.
        assertTrue(LockTests.await(() -> (started[0] = shadowOf(app).getNextStartedService()) != null));
        Intent report = started[0];
        assertEquals(ReportService.class.getName(), report.getComponent().getClassName());
        DBKeyLogBean log = report.getParcelableExtra(ReportService.EXTRA_DATA);
        assertEquals(2003, log.result);
        assertTrue(log.data, log.data.contains("\"OperationType\":\"0\""));
    }

    @Test
    public void cancelOpenStopsAnOpenUnderWay() {
        startOpen(CIPHER);
        assertTrue(config.isOpening(MAC));
        config.cancelOpen(MAC);
        assertFalse(config.isOpening(MAC));
    }

    @Test
    public void aWrongCipherOrAFailingLockReportsTheLocksCode() {
        // The altered characters make the lock reject the cipher with 4001. Setting answer then
        // makes the lock fail a correct cipher with 4003. In both cases opens stays 0.
        assertEquals("4001", open(CIPHER.replace("123456", "654321")));
        lock.answer = 4003;
        assertEquals("4003", open(CIPHER));
        assertEquals(0, lock.opens.get());
    }

    @Test
    public void aLinkDroppedAfterTheOpenClosesTheConnectionWithoutASecondResult() {
        AtomicReference<String> result = startOpen(CIPHER);
        assertTrue(LockTests.await(() -> result.get() != null));
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().get(0);
        // Simulates the link dropping after the open has already reported, through the callback
        // the SDK registered on its first connection.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);

        // The drop must clear the cached connection, and a second open must reconnect and succeed.
        // The first result must still be ok, which shows no late failure callback overwrote it.
        assertTrue(LockTests.await(() -> LockConnector.findConnection(MAC) == null));
        assertEquals("ok", open(CIPHER));
        assertEquals("ok", result.get());
    }
}
