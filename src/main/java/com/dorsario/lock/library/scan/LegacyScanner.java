/*
 * Finds devices with classic Bluetooth discovery and collects ACTION_FOUND broadcasts into the map
 * inherited from BaseScanner. startScan evicts stale entries, replaces the result receiver and
 * starts discovery; stopScan unregisters the receiver and cancels discovery. Each result refreshes
 * the last-scan time, so BluetoothScanner treats the scan as alive while devices keep appearing.
 */
package com.dorsario.lock.library.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dorsario.lock.library.TSLPreference;
import com.dorsario.lock.library.util.LogUtils;
import com.dorsario.lock.library.util.Utils;

class LegacyScanner extends BaseScanner {

    private final BluetoothAdapter adapter;
    private final Context mContext;
    private DeviceFoundReceiver receiver;

    public LegacyScanner(Context context) {
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.mContext = context;
    }

    @Override
    public void startScan() {
        super.startScan();
        // Any earlier receiver is unregistered first, so after a repeated startScan results are
        // not delivered to two receivers.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        receiver = new DeviceFoundReceiver();
        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        mContext.registerReceiver(receiver, intentFilter);
        // Without a default adapter the receiver stays registered but nothing is discovered, and
        // isScanning reports false.
        if (adapter != null) {
            adapter.startDiscovery();
            LogUtils.i("BluetoothScanner", "startScan " + true);
        } else {
            LogUtils.i("BluetoothScanner", "startScan " + false);
        }
    }

    @Override
    public void stopScan() {
        // Does nothing when no receiver is registered, so a second stopScan does not unregister
        // twice.
        if (adapter != null && receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
            adapter.cancelDiscovery();
            LogUtils.i("BluetoothScanner", "stopScan success");
        }
    }

    @Override
    public boolean isScanning() {
        return adapter != null && adapter.isDiscovering();
    }

    @Override
    public boolean isBleDevice(String address) {
        return Utils.isBLEDevice(mContext, address);
    }

    class DeviceFoundReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())){
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Short.MIN_VALUE is stored when the broadcast carries no RSSI.
                short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                String address = device.getAddress();
                // Any result, even one for an ignored name, counts as scan activity for
                // getLastScanTime.
                timestamp = System.currentTimeMillis();
                // Known addresses are updated whatever their name; the ignore rule applies only
                // when adding a new entry.
                if (devices.containsKey(address)){
                    ScanDevice scanDevice = devices.get(address);
                    scanDevice.setRssi(rssi);
                    scanDevice.timestamp = timestamp;
                    scanDevice.device = device;
                } else if (!isIgnoredName(device.getName())){
                    ScanDevice scanDevice = new ScanDevice(device.getName(), address, rssi, timestamp);
                    scanDevice.device = device;
                    devices.put(address, scanDevice);
                    LogUtils.i("BluetoothScanner", "[Api14] " + device.getName() + " -- " + " " + device.toString());
                    // Saves whether Utils.isBLEDevice reports the address as BLE, and only when
                    // the address is first seen.
                    TSLPreference.setBleOnly(mContext, address, isBleDevice(address));

                }
            }
        }
    }
}
