package com.dorsario.lock.library.scan;

import java.util.Collection;

public interface DeviceScanner {
    void startScan();

    void stopScan();

    Collection<ScanDevice> getDevices();

    void removeTimeOutDevice(String address);

    /**
     * refresh the device timestamp so that it is not removed as timed out
     */
    void touchDevice(String address);

    /**
     * get the device average rssi or 0 if not found
     */
    int deviceRssi(String address);

    boolean isBleDevice(String address);

    boolean isScanning();

    /**
     * BluetoothScanner restarts scanning when this is more than 10 seconds old.
     */
    long getLastScanTime();
}
