/*
 * Scans for Bluetooth LE devices with the BluetoothLeScanner API and records each result in the
 * inherited devices map, keyed by address. startScan runs the base setup, then starts an
 * unfiltered low-latency scan with a fresh ScanResultCallback. onScanResult refreshes a known
 * entry or adds a new one whose name passes isIgnoredName, storing through TSLPreference whether
 * that address is LE-only. stopScan unregisters that same callback, and isScanning reports whether
 * one is held.
 */
package com.dorsario.lock.library.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.dorsario.lock.library.TSLPreference;
import com.dorsario.lock.library.util.LogUtils;

import java.util.List;

public class ModernBleScanner extends BaseScanner {

    private Context mContext;
    private final BluetoothAdapter bluetoothAdapter;
    private ScanResultCallback scanCallback;

    public ModernBleScanner(Context context) {
        final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        mContext = context;
    }


    @Override
    public void startScan() {
        super.startScan();
        // getBluetoothLeScanner returns null while Bluetooth is off, so in that case no scan is
        // started.
        if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
            scanCallback = new ScanResultCallback();
            ScanSettings scanSettings = (new ScanSettings.Builder()).setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            // A null filter list means every advertising device is reported, and low-latency mode
            // scans at the highest duty cycle.
            bluetoothAdapter.getBluetoothLeScanner().startScan(null,scanSettings, scanCallback);
            LogUtils.i("BluetoothScanner", "startLeScan: true");
        } else {
            LogUtils.i("BluetoothScanner", "startLeScan: false");
        }
    }

    @Override
    public void stopScan() {
        // Stopping needs the adapter, its scanner and the registered callback; if any of them is
        // missing, nothing changes.
        if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null && scanCallback != null) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
            scanCallback = null;
            LogUtils.i("BluetoothScanner", "stopScan success");
        }
    }

    @Override
    public boolean isScanning() {
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            LogUtils.d("BluetoothScanner", "mBluetoothAdapter.isDiscovering");
        }
        // Discovery state is only logged; the result is whether a callback is registered, which
        // onScanFailed does not clear.
        return scanCallback != null;
    }

    @Override
    public boolean isBleDevice(String address) {
        if (!devices.containsKey(address)) {
            return false;
        }
        int deviceType = devices.get(address).device.getType();
        LogUtils.i("BluetoothScanner", "device type is " + deviceTypeName(deviceType));
        // Only pure LE devices return true; dual-mode and unknown device types return false.
        return BluetoothDevice.DEVICE_TYPE_LE == deviceType;
    }


    private class ScanResultCallback extends ScanCallback {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            final String address = device.getAddress();
            timestamp = System.currentTimeMillis();

            int rssi = result.getRssi();
            // Existing entries are refreshed whatever their name; the name filter applies only to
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
                LogUtils.i("BluetoothScanner","[Api21] " + device.getName() + " --  " + device.toString());
                // Called after put, so isBleDevice can find the new entry.
                TSLPreference.setBleOnly(mContext, address, isBleDevice(address));
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            LogUtils.i("BluetoothScanner", "onScanFailed: " + errorCode);
        }

        /**
         * startScan sets no report delay, so results arrive one at a time through onScanResult
         * instead of in batches.
         */
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
        }
    }
}
