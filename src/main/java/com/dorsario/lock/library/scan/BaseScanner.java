/*
 * Keeps shared device bookkeeping for the scanner implementations. It holds a thread-safe map of
 * ScanDevice entries keyed by address and the time of the last scan start, and it evicts entries
 * not seen for over 30 seconds. LegacyScanner calls super.startScan first, so stale entries are
 * dropped before new results fill the map.
 */
package com.dorsario.lock.library.scan;

import android.bluetooth.BluetoothDevice;

import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.util.LogUtils;
import com.dorsario.lock.library.util.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

abstract class BaseScanner implements DeviceScanner {
    /**
     * ConcurrentHashMap lets scan callbacks insert while startScan and getDevices iterate, without
     * ConcurrentModificationException.
     */
    protected Map<String, ScanDevice> devices;

    /**
     * Set on each startScan, and LegacyScanner also updates it on every result; BluetoothScanner
     * reads it through getLastScanTime to spot a stalled scan.
     */
    protected long timestamp;

    protected BaseScanner() {
        this.devices = new ConcurrentHashMap<>(128);
    }

    @Override
    public void startScan() {
        if (AppConfig.DEBUG_LOG()) {
            LogUtils.i("BluetoothScanner", "startScan");
        }

        timestamp = System.currentTimeMillis();
        Iterator<Map.Entry<String, ScanDevice>> iterator = devices.entrySet().iterator();
        while (iterator.hasNext()) {
            ScanDevice next = iterator.next().getValue();
            long delta = timestamp - next.getTimestamp();
            // Entries last seen more than 30000 ms before this start are removed, so a device
            // stamped 31 s ago goes and one stamped 29 s ago stays.
            if (delta > 30 * 1000) {
                LogUtils.d("BluetoothScanner", next.getName() + " timeout: " + delta);
                iterator.remove();
            }
        }
    }

    @Override
    public void stopScan() {
        if (AppConfig.DEBUG_LOG()) {
            LogUtils.i("BluetoothScanner", "stopScan");
        }
    }

    @Override
    public Collection<ScanDevice> getDevices() {
        ArrayList<ScanDevice> scanDevices = null;
        // Filtering works on a copy, so the map itself keeps devices whose names
        // Utils.isShuoldShow rejects.
        scanDevices = new ArrayList<>(devices.values());
        Iterator<ScanDevice> iterator = scanDevices.iterator();
        while (iterator.hasNext()) {
            ScanDevice next = iterator.next();
            if (!Utils.isShuoldShow(next.getName())) {
                iterator.remove();
            }
        }
        return scanDevices;
    }

    @Override
    public void removeTimeOutDevice(String address) {
        devices.remove(address);
    }

    @Override
    public void touchDevice(String address) {
        ScanDevice scanDevice = devices.get(address);
        if (scanDevice != null) {
            scanDevice.timestamp = System.currentTimeMillis();
        }
    }

    @Override
    public int deviceRssi(String address) {
        ScanDevice scanDevice = devices.get(address);
        // Returns 0 for an unknown address, otherwise the ScanDevice average.
        return scanDevice != null ? scanDevice.getRssi() : 0;
    }

    @Override
    public long getLastScanTime() {
        return timestamp;
    }


    protected boolean isIgnoredName(String name) {
        if (name == null) {
            return true;
        }
        // Names shorter than 11 characters, or with 'V' as the second character, are ignored; a
        // 10-character name is dropped. The length check runs first, so charAt(1) cannot go out of
        // range.
        if (name.length() < 11) {
            return true;
        }
        if (name.charAt(1) == 'V') {
            return true;
        }
        return false;
    }

    protected String deviceTypeName(int type) {
        switch (type) {
            case BluetoothDevice.DEVICE_TYPE_CLASSIC:
                return "DEVICE_TYPE_CLASSIC";
            case BluetoothDevice.DEVICE_TYPE_DUAL:
                return "DEVICE_TYPE_DUAL";
            case BluetoothDevice.DEVICE_TYPE_LE:
                return "DEVICE_TYPE_LE";
            case BluetoothDevice.DEVICE_TYPE_UNKNOWN:
                return "DEVICE_TYPE_UNKNOWN";
        }
        // Any other value yields an empty string.
        return "";
    }
}
