/*
 * Robolectric test that SearchBluetoothDeviceManager.searchDevice reports a lock missing within
 * its timeout through onFail, and makes no further callback when the lock later appears in a scan
 * someone else starts. The main looper is idled by hand so delayed work runs. The list is
 * copy-on-write because callbacks and reads may happen on different threads.
 */
package com.dorsario.lock.sdk.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.dorsario.lock.LockTests;
import com.dorsario.lock.library.scan.BluetoothScanner;
import com.dorsario.lock.library.scan.ScanDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lock.BleLock;

@RunWith(RobolectricTestRunner.class)
public class SearchBluetoothDeviceManagerTest {
    private static final String MAC = "A1:B2:C3:D4:E5:F6";
    private Application app;

    @Before
    public void setUp() {
        app = LockTests.freshSdk();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @Test
    public void aLockThatAppearsAfterTheTimeoutIsNotReported() throws Exception {
        List<String> results = new CopyOnWriteArrayList<>();
        SearchBluetoothDeviceManager.getInstance(app).searchDevice(1000, MAC, new SearchCallback() {
            @Override
            public void onSuccess(ScanDevice device) {
                results.add("success " + device.getAddress());
            }

            @Override
            public void onFail() {
                results.add("fail");
            }
        });
        // Each poll moves the main looper on by 100 ms, so the 1000 ms timeout passes after about
        // ten polls.
        assertTrue(LockTests.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !results.isEmpty();
        }));

        // The lock comes into range and another caller scans again.
        new BleLock(app, MAC, "TSL-A1B2C3D4E5F6", "123456");
        BluetoothScanner.getInstance(app).startScan();
        // Twenty rounds of 100 ms looper time and a short real sleep let the new scan see the lock
        // and let any late callback fire.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        BluetoothScanner.getInstance(app).stopScan();
        // Only the earlier failure is recorded; the lock found after the timeout is not reported.
        assertEquals(Collections.singletonList("fail"), results);
    }
}
