/*
 * Scans for Bluetooth LE devices through BluetoothAdapter.startLeScan and records each sighting in
 * the inherited devices map, keyed by address. startScan runs the base setup first and then
 * registers a fresh LegacyScanCallback. Each onLeScan call either refreshes an existing entry or
 * adds a new one whose name passes isIgnoredName, storing through TSLPreference whether that
 * address is LE-only. stopScan unregisters the same callback instance, and isScanning reports
 * whether one is held.
 */
package com.dorsario.lock.library.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.dorsario.lock.library.TSLPreference;
import com.dorsario.lock.library.util.LogUtils;

/**
 * non-public class to scan devices using BluetoothAdapter.LeScanCallback
 */
class LegacyBleScanner extends BaseScanner {

    private Context mContext;
    private final BluetoothAdapter bluetoothAdapter;
    private LegacyScanCallback leCallback;

    public LegacyBleScanner(Context context) {
        mContext = context;
        final BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }


    @Override
    public void startScan() {
        super.startScan();

        // A new callback is made for each start, and stopScan must pass this exact instance to
        // stopLeScan, because stopLeScan matches the callback by reference.
        leCallback = new LegacyScanCallback();
        boolean ok = bluetoothAdapter != null && bluetoothAdapter.startLeScan(leCallback);
        LogUtils.i("BluetoothScanner", "startLeScan: " + ok);
    }

    @Override
    public void stopScan() {
        // The check and the clearing of leCallback happen under one lock, so two concurrent stops
        // cannot both pass the same callback to stopLeScan, and any later call does nothing.
        synchronized (this) {
            if (leCallback != null && bluetoothAdapter != null) {
                bluetoothAdapter.stopLeScan(leCallback);
                leCallback = null;
                LogUtils.i("BluetoothScanner", "stopScan success");
            }
        }
    }

    @Override
    public boolean isScanning() {
        // Discovery state is only logged; the result depends only on whether a callback is
        // registered.
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            LogUtils.d("BluetoothScanner", "mBluetoothAdapter.isDiscovering");
        }
        return leCallback != null;
    }

    @Override
    public boolean isBleDevice(String address) {
        if (!devices.containsKey(address)) {
            return false;
        }
        int deviceType = devices.get(address).device.getType();
        LogUtils.i("BluetoothScanner", "device type is " + deviceTypeName(deviceType));
        // Only pure LE devices return true; dual-mode (DEVICE_TYPE_DUAL) and unknown types return
        // false.
        return BluetoothDevice.DEVICE_TYPE_LE == deviceType;
    }


    private class LegacyScanCallback implements BluetoothAdapter.LeScanCallback {
        // Device scan callback.
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            final String address = device.getAddress();
            timestamp = System.currentTimeMillis();
            // Known addresses are refreshed whatever their name; the name filter applies only to
            // first sightings.
            if (devices.containsKey(address)) {
                ScanDevice softDevice = devices.get(address);
                softDevice.setRssi(rssi);
                softDevice.timestamp = timestamp;
                softDevice.device = device;
            } else if (!isIgnoredName(device.getName())) {
                ScanDevice softDevice = new ScanDevice(device.getName(), address, rssi, timestamp);
                softDevice.device = device;
                devices.put(address, softDevice);
                LogUtils.i("BluetoothScanner", "[Api18] " + device.getName() + " --  " + device.toString());
                // Runs after put, so isBleDevice finds the entry just added.
                TSLPreference.setBleOnly(mContext, address, isBleDevice(address));
            }
        }
    }
}
