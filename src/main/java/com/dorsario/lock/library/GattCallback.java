/*
 * Runs one Bluetooth LE exchange with a lock, from connection to a parsed reply. A connection
 * schedules service discovery. Discovery picks the write characteristic and enables notifications.
 * The descriptor write then sends either a token request or the request frames, one frame per
 * write callback. Notifications fill the Response until it ends, and the result goes to
 * DataCallback. The AtomicInteger state orders these stages across Bluetooth and scheduler
 * threads, and compareAndSet lets each step fire only once. start reuses a set-up link for a new
 * request.
 */
package com.dorsario.lock.library;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorsario.lock.TSLLocalKey;
import com.dorsario.lock.library.crypto.HexUtils;
import com.dorsario.lock.library.util.LogUtils;
import com.dorsario.lock.library.util.Utils;

import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class GattCallback extends BluetoothGattCallback {
    /**
     * Frames of the current request. writeData restarts it from the first frame, and each
     * onCharacteristicWrite takes the next one.
     */
    private Iterator<byte[]> byteIterator;
    private BluetoothGattService service;
    private int connectionState;
    private LockRequest frameSource;
    private Response response;
    /**
     * Default write characteristic, replaced in enableNotification depending on which
     * characteristic the service exposes.
     */
    private String uuid4Write = "00002af1-0000-1000-8000-00805f9b34fb";
    DataCallback callback;
    long startTime = 0;
    // -1 drop already reported, 0 idle, 1 connected, 2 services found, 3 writing, 4 written,
    // 5 all written, 7 received
    private final AtomicInteger state = new AtomicInteger(0);
    /**
     * True between sending the token request and handling its reply. While it is set, write
     * callbacks are ignored, so the token write does not pull frames from byteIterator, which a
     * fresh instance has not yet set.
     */
    private boolean tokenRequested = false;
    private Handler mHandler;

    private Context mContext;

    public GattCallback(Context context, LockRequest frameSource, Response response, DataCallback callback) {
        mHandler = new Handler(Looper.getMainLooper());
        this.frameSource = frameSource;
        this.response = response;
        this.callback = callback;
        this.mContext = context;
    }

    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
        // Stored so the delayed discovery task can check whether the link is still up 500 ms
        // later.
        connectionState = newState;
        if (AppConfig.DEBUG_LOG()) {
            LogUtils.i("BluetoothGatt", "status: " + status + " ,newState: " + connectionState);
        }
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            updateStatus("已连接");
            // The compareAndSet ensures that a repeated connected event does not schedule a second
            // discovery.
            if (state.compareAndSet(0, 1)) {
                // Discovery starts 500 ms later. If the link has dropped by then and the state is
                // still 1, 200002 is reported and the disconnect task then returns the state to 0.
                AppConfig.scheduler.schedule(new Runnable() {
                    @Override
                    public void run() {
                        if (connectionState == BluetoothProfile.STATE_CONNECTED) {
                            boolean discoverServices = gatt.discoverServices();
                            if (AppConfig.DEBUG_LOG()) {
                                LogUtils.i("BluetoothGatt", "Attempting to start service discovery:" + discoverServices);
                            }
                        } else if (state.compareAndSet(1, -1)) {
                            if (AppConfig.DEBUG_LOG()) {
                                LogUtils.e("BluetoothGatt", "Attempting to start service discovery: STATE_DISCONNECTED retry connect: ");
                            }

                            callback.onFail(200002);
                        }
                    }
                }, 500L, TimeUnit.MILLISECONDS);

            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            updateStatus("已断开");
            // The disconnect is reported 500 ms later. A state of 0 at that time gives 200001; after
            // a reply (7) 200021 closes the link without a second result; any other stage 200004.
            AppConfig.scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    // A state of -1 means the discovery task already reported 200002. The state
                    // goes back to 0 and no second failure is sent.
                    if (state.compareAndSet(-1, 0)) {
                        return;
                    }
                    int current = state.get();
                    if (current == 0) {
                        callback.onFail(200001);
                    } else if (current == 7) {
                        callback.onFail(200021);
                    } else {
                        callback.onFail(200004);
                    }
                }
            }, 500L, TimeUnit.MILLISECONDS);
        } else {
            if (AppConfig.DEBUG_LOG()) {
                LogUtils.e("BluetoothGatt", "BluetoothGatt onConnectionStateChange not 0 nor 2");
            }
        }

    }

    /**
     * 发现服务的回调
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (AppConfig.DEBUG_LOG()) {
            LogUtils.i("BluetoothGatt", "onServicesDiscovered");
        }
        // If the service is missing, the state stays at 1, and the only result is 200004 from a
        // later disconnect.
        service = gatt.getService(UUID.fromString("000018f0-0000-1000-8000-00805f9b34fb"));
        if (service != null && state.compareAndSet(1, 2)) {
            enableNotification(gatt);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        String uuidStr = descriptor.getUuid().toString();
        if (AppConfig.DEBUG_LOG()) {
            LogUtils.i("BluetoothGatt", "onDescriptorWrite: " + uuidStr + " status: " + status);
        }
        // Only a write to this descriptor moves the exchange on. A failed status just logs and
        // leaves the state at 2, where the watchdog in enableNotification reports 200003 after
        // about 5 s.
        if ("00002902-0000-1000-8000-00805f9b34fb".equals(uuidStr)) {
            boolean ret = false;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                ret = true;
            }
            if (ret) {
                if (state.compareAndSet(2, 3)) {
                    // The token handshake runs only when the link uses protocol-buffer framing and
                    // the request needs encryption. Otherwise the request frames go out directly.
                    if (frameSource.isProtocolBuffer() && frameSource.needsEncryption()) {
                        writeTokenRequest(gatt);
                    } else {
                        writeData(gatt);
                    }
                }
            } else {
                if (AppConfig.DEBUG_LOG()) {
                    LogUtils.e("BluetoothGatt", "BluetoothGatt onDescriptorWrite enableNotification false");
                }
            }

        }
    }

    @Override
    public void onCharacteristicWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (tokenRequested) {
            return;
        }
        String uuidStr = characteristic.getUuid().toString();
        if (AppConfig.DEBUG_LOG()) {
            LogUtils.i("BluetoothGatt", "onCharacteristicWrite: uuid=" + uuidStr + " status: " + status);
        }
        // The first write completion moves the state from 3 to 4. Later completions leave it at 4.
        state.compareAndSet(3, 4);
        startTime = System.currentTimeMillis();
        // Frames go out one per write completion. With frames A, B and C, writeData sends A, the
        // callbacks send B and then C, and the next callback finds none and moves the state from 4
        // to 5.
        if (byteIterator.hasNext()) {
            BluetoothGattCharacteristic writeCharacteristic = service.getCharacteristic(UUID.fromString(uuid4Write));
            writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            byte[] data = byteIterator.next();
            writeCharacteristic.setValue(data);
            boolean b = gatt.writeCharacteristic(writeCharacteristic);
            if (AppConfig.DEBUG_LOG()) {
                if (b) {
                    LogUtils.i("BluetoothGatt", "writeCharacteristic fenbao data: " + HexUtils.bytesToHex(data, data.length) + " ret: " + b);
                }
            }

        } else {
            // A further completion after the last frame finds the state already past 4 and only
            // logs.
            if (state.compareAndSet(4, 5)) {
                if (AppConfig.DEBUG_LOG()) {
                    LogUtils.i("BluetoothGatt", "onCharacteristicWrite: write data completed");
                    updateStatus("已写完");
                }
            } else {
                if (AppConfig.DEBUG_LOG()) {
                    LogUtils.e("BluetoothGatt", "onCharacteristicWrite: all have writed, should not receive again");
                }
            }
        }
    }

    /**
     * 实现数据接收
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notification chunks build up in the Response until isEnd reports a complete reply.
        response.put(characteristic.getValue());
        characteristic.getValue();
        if (response.isEnd()) {
            // The state marks a complete reply. It is set back to 3 below if the exchange
            // continues with another write.
            state.set(7);
            // This is a reply to the token request. The parsed token is stored on the request, the
            // buffer is cleared and the full request is sent from its first frame.
            if (frameSource.needsEncryption() && tokenRequested) {
                tokenRequested = false;
                TSLLocalKey.TSLGenerateTokenRequest generateTokenRequest = response.parseToken();
                if (generateTokenRequest != null && generateTokenRequest.getReqToken() != null) {
                    frameSource.setTokenRequest(generateTokenRequest);
                    state.set(3);
                    response.resetData();
                    writeData(gatt);
                } else {
                    // A reply with no usable token fails with the Response's error code, and the
                    // real request is not sent.
                    callback.onFail(response.getErrCode());
                }
            } else {
                response.parse();
                if (response.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    // An ERROR_LOSE_PACKAGE reply resends the whole request from state 3 into an emptied buffer
                    // instead of failing.
                    if (response.getErrCode() == Response.ERROR_LOSE_PACKAGE) {
                        state.set(3);
                        response.resetData();
                        writeData(gatt);
                    } else {
                        callback.onFail(response.getErrCode());
                    }
                }
            }
        }
    }

    void enableNotification(BluetoothGatt gatt) {
        LogUtils.i("BluetoothGatt", "enableNotification");
        // If this characteristic exists, writes go to it and request and response switch to
        // protocol-buffer framing. Otherwise writes go to the other characteristic with that
        // framing turned off.
        BluetoothGattCharacteristic dbCharacteristic = service.getCharacteristic(UUID.fromString("00002af8-0000-1000-8000-00805f9b34fb"));
        if (dbCharacteristic != null) {
            uuid4Write = "00002af8-0000-1000-8000-00805f9b34fb";
            frameSource.setProtocolBuffer(true);
            response.setProtocolBuffer(true);
        } else {
            uuid4Write = "00002af1-0000-1000-8000-00805f9b34fb";
            frameSource.setProtocolBuffer(false);
            response.setProtocolBuffer(false);
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("00002af0-0000-1000-8000-00805f9b34fb"));
        // If the notify characteristic is missing, no descriptor write or watchdog starts, and the
        // state stays at 2.
        if (characteristic != null) {
            gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(
                    "00002902-0000-1000-8000-00805f9b34fb"));
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            boolean writeRet = gatt.writeDescriptor(descriptor);

            if (AppConfig.DEBUG_LOG()) {
                LogUtils.i("BluetoothGatt", "writeDescriptor ret: " + writeRet);
            }

            // Watchdog: it polls every 1 ms and, after more than 5000 polls still at state 2,
            // moves the state to 0 and fails with 200003. The compareAndSet means no failure is
            // sent if the descriptor callback advanced the state first. While waiting it takes one
            // of the two scheduler threads.
            AppConfig.scheduler.submit(new Runnable() {
                @Override
                public void run() {
                    int waitMills = 0;
                    while (state.get() == 2) {
                        waitMills++;
                        LockConnector.sleepMillis(1);
                        if (waitMills > 5000) {
                            if (state.compareAndSet(2, 0)) {
                                // 启用通知超时
                                callback.onFail(200003);
                                break;
                            }
                        }
                    }
                }
            });
        }
    }

    private void writeData(BluetoothGatt gatt) {
        BluetoothGattCharacteristic writeCharacteristic = service.getCharacteristic(UUID.fromString(uuid4Write));
        writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        // A new iterator is taken on every call, so the token continuation and the resend after
        // lost packages both send the whole request again.
        byteIterator = frameSource.iterator();
        byte[] data = byteIterator.next();
        // If the first frame is null, nothing is written, and the state stays at 3.
        if (data != null) {
            writeCharacteristic.setValue(data);
            boolean b = gatt.writeCharacteristic(writeCharacteristic);
            if (AppConfig.DEBUG_LOG()) {
                LogUtils.i("BluetoothGatt", "writeCharacteristic data: " + HexUtils.bytesToHex(data, data.length) + " ret: " + b);
            }

        }
    }

    private void writeTokenRequest(BluetoothGatt gatt) {
        BluetoothGattCharacteristic writeCharacteristic = service.getCharacteristic(UUID.fromString(uuid4Write));
        writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        // The token request from frameSource is framed by Utils.genFrameData with "06".
        // tokenRequested is set only when framing returns data.
        byte[] data = Utils.genFrameData(frameSource.buildTokenRequest(), "06");
        if (data != null) {
            tokenRequested = true;
            writeCharacteristic.setValue(data);
            boolean b = gatt.writeCharacteristic(writeCharacteristic);
            if (AppConfig.DEBUG_LOG()) {
                LogUtils.i("BluetoothGatt", "writeTokenRequestData data: " + HexUtils.bytesToHex(data, data.length) + " ret: " + b);
            }
        }
    }

    /**
     * Does nothing, so the status strings passed in have no effect.
     */
    private void updateStatus(String view) {
    }

    /**
     * 二次开始请求
     */
    public void start(BluetoothGatt gatt, LockRequest lockRequest, Response response, DataCallback callback) {
        // Swaps in a new request, response and callback on a link that is already set up, and
        // jumps straight to state 3 without connecting, discovering or enabling notifications. The
        // write characteristic chosen earlier is kept.
        this.frameSource = lockRequest;
        this.response = response;
        this.callback = callback;
        state.set(3);
        if (frameSource.isProtocolBuffer() && frameSource.needsEncryption()) {
            writeTokenRequest(gatt);
        } else {
            writeData(gatt);
        }
    }
}
