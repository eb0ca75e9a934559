/*
 * Abstract base for connection strategies: the constructor copies the Bluetooth device and adapter
 * out of the given LockConnector, so subclasses read them from these fields alongside the context
 * and connector.
 */
package com.dorsario.lock.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

/**
 * Connection策略
 */

public abstract class BaseConnection implements ConnectStrategy {
    protected Context mContext;
    protected LockConnector deviceInfo;
    protected BluetoothDevice device;
    protected final BluetoothAdapter bluetoothAdapter;

    public BaseConnection(Context context, LockConnector deviceInfo) {
        this.deviceInfo = deviceInfo;
        this.mContext = context;
        this.device = deviceInfo.device;
        this.bluetoothAdapter = deviceInfo.bluetoothAdapter;
    }
}
