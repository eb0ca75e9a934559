/*
 * Opens a BLE GATT link to the lock's device and keeps the resulting BluetoothGatt and its
 * GattCallback for later calls. connect builds the callback from the connector's request and
 * response, then connects over the LE transport. reconnect reuses that same callback and gatt, so
 * connect must have run first. disconnect closes the link and drops the handle.
 */
package com.dorsario.lock.library;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Build;

import com.dorsario.lock.library.util.LogUtils;

import java.lang.reflect.Method;

class GattConnection extends BaseConnection implements ConnectStrategy {
    private BluetoothGatt gatt;
    private GattCallback gattCallback;

    public GattConnection(Context context, LockConnector deviceInfo) {
        super(context, deviceInfo);
    }

    @Override
    public void connect(DataCallback callback) {
        gattCallback = new GattCallback(mContext, deviceInfo.getLockRequest(), deviceInfo.getResponse(), callback);
        // From API 23 the overload taking a transport is public, so the LE transport is requested
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gatt = device.connectGatt(mContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            // the transport overload is hidden before API 23
            try {
                // Reflection reaches the four-argument overload; if it is absent or the call
                // throws, the plain three-argument connectGatt runs without a transport choice.
                Method connect = device.getClass().getMethod("connectGatt", Context.class, boolean.class, BluetoothGattCallback.class, int.class);
                gatt = (BluetoothGatt) connect.invoke(device, mContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            } catch (Exception e) {
                gatt = device.connectGatt(mContext, false, gattCallback);
            }

        }

        // requestConnectionPriority exists from API 21 and is skipped when connectGatt returned no
        // gatt.
        if (gatt != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        }
    }

    @Override
    public void reconnect(DataCallback callback) {
        // gattCallback and gatt are set only by connect; called before it, gattCallback is null
        // and this throws NullPointerException.
        gattCallback.start(gatt, deviceInfo.getLockRequest(), deviceInfo.getResponse(), callback);
    }

    @Override
    public void disconnect() {
        if (gatt != null) {
            LogUtils.i("BluetoothGatt", "doClose");
            gatt.disconnect();
            // close releases the GATT client; nulling gatt makes a second disconnect do nothing.
            gatt.close();
            gatt = null;
        }
    }
}
