/*
 * Polls a shared Bluetooth scanner for one device address until the device appears or a timeout
 * passes. searchDevice starts the scan and queues two messages on mHandler: a poll and a timeout.
 * Each poll hands the scanner's current device list to filterDevice, which either reports the
 * match and cancels the timeout or queues the next poll. If the timeout runs first, it cancels
 * polling, calls onFail and stops the scan. The address and callback live in fields of the single
 * instance, so a new search replaces those of one still running.
 */
package com.dorsario.lock.sdk.key;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorsario.lock.library.scan.BluetoothScanner;
import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.sdk.check.TerminusCheckException;

import java.util.Collection;
import java.util.List;

/**
 * 蓝牙扫描
 */
public class SearchBluetoothDeviceManager {
    /**
     * Message codes on mHandler; a pending MSG_TIME_OUT also serves as the sign that a search is
     * still live.
     */
    private static final int MSG_UPDATE_DATA = 0;
    private static final int MSG_TIME_OUT = 1;

    private static volatile SearchBluetoothDeviceManager sInstance;
    private final Context mContext;
    private BluetoothScanner mBluetoothScanManager;
    private String filterAddress;
    private SearchCallback mCallback;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of whichever thread
     * first calls getInstance.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_DATA: {
                    List<ScanDevice> beans = mBluetoothScanManager.getScanDevices();
                    filterDevice(beans);
                    break;
                }
                case MSG_TIME_OUT: {
                    // Queued polls are dropped before onFail so none of them runs after the search
                    // has ended.
                    removeMessages(MSG_UPDATE_DATA);
                    mCallback.onFail();
                    if (mBluetoothScanManager.isScanning()) {
                        mBluetoothScanManager.stopScan();
                    }
                    break;
                }
            }
        }
    };

    private SearchBluetoothDeviceManager(Context context) {
        mContext = context.getApplicationContext();
        mBluetoothScanManager = BluetoothScanner.getInstance(context);
    }

    /**
     * Double-checked locking on the volatile field builds one instance; ctx is used only on that
     * first call and ignored afterwards.
     */
    public static SearchBluetoothDeviceManager getInstance(Context ctx) {
        if (sInstance == null) {
            synchronized (SearchBluetoothDeviceManager.class) {
                if (sInstance == null) {
                    sInstance = new SearchBluetoothDeviceManager(ctx);
                }
            }
        }
        return sInstance;
    }


    /**
     * timeout is in milliseconds. With timeout 3000, the first poll runs at 50 ms and each miss
     * queues the next poll 500 ms later, until the timeout message fires near 3000 ms. A null or
     * empty address throws before any field changes or the scan starts.
     */
    public void searchDevice(long timeout, String address, SearchCallback callback) throws TerminusCheckException {
        if (TextUtils.isEmpty(address)) {
            throw new TerminusCheckException("The filter device's address is empty");
        }
        mCallback = callback;
        filterAddress = address;
        mBluetoothScanManager.startScan();
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_DATA, 50);
        mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, timeout);

    }


    /**
     * Each poll matches on its own new thread, so onSuccess is called off the handler's thread. A
     * match cancels the pending timeout and stops the scan. No match schedules the next poll while
     * the timeout is still pending.
     */
    private void filterDevice(final Collection<ScanDevice> devices) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ScanDevice device = null;
                for (ScanDevice d : devices) {
                    if (filterAddress.equals(d.getAddress())) {
                        device = d;
                        break;
                    }
                }
                // A match found after the timeout has run sees no MSG_TIME_OUT and is dropped, so
                // the late result reaches neither onSuccess nor the next poll.
                if (device != null && mHandler.hasMessages(MSG_TIME_OUT)) {
                    if (mCallback != null) {
                        mCallback.onSuccess(device);
                    }
                    mHandler.removeMessages(MSG_TIME_OUT);
                    if (mBluetoothScanManager.isScanning()) {
                        mBluetoothScanManager.stopScan();
                    }
                } else if (mHandler.hasMessages(MSG_TIME_OUT)) {
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_DATA, 500);
                }

            }
        }).start();

    }
}
