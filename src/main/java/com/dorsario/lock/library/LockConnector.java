/*
 * Runs one lock operation over Bluetooth for one lock address. It checks the adapter and the
 * address, fills the request's access key and secret from a stored pairing record, and finds the
 * device either directly by address or by scanning. It then connects through a GATT or classic
 * ConnectStrategy, whose results arrive in connectCallback. A watchdog loop on AppConfig.EXECUTOR
 * limits the time to reach the connected state to 60 seconds, and the static connectionsByAddress
 * registry lets findConnection and updateRequest reuse a live link for a later request. The
 * volatile flags connecting, connected and cancelled are shared by the caller, the watchdog, the
 * scan task and the strategy callbacks.
 */
package com.dorsario.lock.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import com.dorsario.lock.library.manager.DeviceManager;
import com.dorsario.lock.library.request.EmployeeSetRequest;
import com.dorsario.lock.library.request.InstallPositionRequest;
import com.dorsario.lock.library.request.LocalOpenKeyRequest;
import com.dorsario.lock.library.request.NetConfigRequest;
import com.dorsario.lock.library.request.NetConfigRequest2;
import com.dorsario.lock.library.request.NfcResetRequest;
import com.dorsario.lock.library.request.PairRequest;
import com.dorsario.lock.library.request.PhoneRequest;
import com.dorsario.lock.library.request.SendDataRequest;
import com.dorsario.lock.library.request.ServerNetConfigRequest;
import com.dorsario.lock.library.request.SetNfcRequest;
import com.dorsario.lock.library.request.SetRsaRequest;
import com.dorsario.lock.library.request.UpdateKeyPasswordRequest;
import com.dorsario.lock.library.request.WifiSetRequest;
import com.dorsario.lock.library.domain.DBKeyLogBean;
import com.dorsario.lock.library.domain.KeyLogBean;
import com.dorsario.lock.library.report.LockLogAdapterFactory;
import com.dorsario.lock.library.report.ReportManager;
import com.dorsario.lock.library.response.DefaultProtoResponse;
import com.dorsario.lock.library.response.OpenLockResponse;
import com.dorsario.lock.library.response.PairLockResponse;
import com.dorsario.lock.library.response.ProtoOnlyResponse;
import com.dorsario.lock.library.response.SuccSuccResponse;
import com.dorsario.lock.library.scan.BluetoothScanner;
import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.library.util.GsonFactory;
import com.dorsario.lock.library.util.LogUtils;
import com.dorsario.lock.library.util.Utils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LockConnector {
    /**
     * Holds one live connector per lock address. An entry is added in connect() and removed on
     * cancel, timeout or terminal failure; findConnection reads it so a live link can be reused.
     */
    private static final Map<String, LockConnector> connectionsByAddress = new ConcurrentHashMap<>();
    /**
     * Per address, records whether the last completed request used protocol-buffer framing. It is
     * cleared at the start of connect() and written on success and on lock-reported failures;
     * isProtocolBufferCached reads it.
     */
    private static final Map<String, Boolean> protocolBufferCache = new ConcurrentHashMap<>();
    /**
     * Bounded to the 20 most recently used addresses; written only when an open-lock response
     * succeeds.
     */
    private static final LruCache<String, Long> lastConnectTimes = new LruCache<>(20);
    private String lockMacAddress;
    protected LockRequest lockRequest;
    private DataCallback callback;
    protected Response response;
    protected Context mContext;
    /**
     * These flags are volatile because they are read and written from executor threads, strategy
     * callbacks and the caller's thread without locking.
     */
    private volatile boolean connecting;
    protected final BluetoothAdapter bluetoothAdapter;
    private ConnectStrategy strategy;
    private volatile boolean cancelled;
    private volatile boolean connected;
    private long connectStartTime;
    protected BluetoothDevice device;
    /**
     * Idle limit for a kept-open link; the constructor and updateRequest overwrite it by lock
     * type.
     */
    private int timeoutMillis = 3000;// 默认超时时间3秒
    private boolean keepConnect = false;

    /**
     * The caller's callback is wrapped at once, so every result the caller sees is posted to the
     * main thread.
     */
    LockConnector(Context context, final LockRequest lockRequest, Response response, DataCallback cb2) {
        this.mContext = context;
        this.lockRequest = lockRequest;
        this.response = response;
        this.lockMacAddress = lockRequest.getLockMacAddress();
        this.callback = new MainThreadCallback(cb2);

        // Lock type "07" gets 10 s, "52" gets 6 s and any other type gets 3 s; updateRequest only
        // special-cases "07".
        if ("07".equals(this.lockRequest.getLockType())) {
            timeoutMillis = 10000;
        } else if ("52".equals(lockRequest.getLockType())) {
            timeoutMillis = 6000;
        } else {
            timeoutMillis = 3000;
        }
        // BluetoothManager exists from API 18 on; older devices fall back to the default adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            final BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
        } else {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        }
    }

    void connect() {
        LogUtils.i("BluetoothGatt", "operator lock: " + lockMacAddress);
        // On failure prepareConnection has already reported the error, so the connector is never
        // registered.
        if (!prepareConnection()) {
            return;
        }
        connectionsByAddress.put(lockMacAddress, this);
        // A stale framing flag from an earlier operation on this address must not be seen while
        // this one runs.
        protocolBufferCache.remove(lockMacAddress);
        connectStartTime = System.currentTimeMillis();
        cancelled = false;
        // The watchdog polls every 10 ms until cancelled. Before the link is up it fails the
        // operation once 60 s have passed since connectStartTime.
        AppConfig.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                while (!cancelled) {
                    long t = System.currentTimeMillis() - connectStartTime;
                    if (connected) {
                        // While connected, the loop ends here only when keepConnect is set, more
                        // than timeoutMillis has passed and the response carries no negative error
                        // code; otherwise it keeps polling until cancelled.
                        if (keepConnect && t > timeoutMillis && response.getErrCode() >= 0) {
                            if (AppConfig.DEBUG_LOG()) {
                                LogUtils.i("BluetoothGatt", "keep connect timeout " + timeoutMillis + "s ");
                            }
                            connected = false;
                            connecting = false;
                            connectionsByAddress.remove(lockMacAddress);
                            if (strategy != null) {
                                strategy.disconnect();
                                strategy = null;
                            }
                            break;
                        }
                    } else if (t > 60000L) {
                        if (AppConfig.DEBUG_LOG()) {
                            LogUtils.i("BluetoothGatt", "connect or retry timeout 60s ," + t);
                        }
                        connected = false;
                        connecting = false;
                        connectionsByAddress.remove(lockMacAddress);
                        if (strategy != null) {
                            strategy.disconnect();
                            strategy = null;
                        }
                        // The check keeps the timeout from being reported twice if cancel() or
                        // another path has already set cancelled.
                        if (!cancelled) {
                            cancelled = true;
                            callback.onFail(Response.ERROR_CONN_TIMEOUT);
                            // Pairing attempts are never written to the key log.
                            if (!(lockRequest instanceof PairRequest)) {
                                reportKeyLog(Response.ERROR_CONN_TIMEOUT);
                            }
                        }
                        break;
                    }
                    sleepMillis(10);
                }
                if (cancelled) {
                    if (AppConfig.DEBUG_LOG()) {
                        LogUtils.i("BluetoothGatt", "lock action isCancled ");
                    }
                }
            }
        });

        connecting = true;


        // A stored transport preference means the lock was seen before, so the scan is skipped and
        // the device is taken straight from the adapter by address.
        if (TSLPreference.getBleOnly(mContext, lockMacAddress) != null)// 如果优选连接方式不为空，则直接连接，否则扫描
        {
            AppConfig.EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    device = bluetoothAdapter.getRemoteDevice(lockMacAddress);
                    doConnect();
                }
            });
        } else {
            BluetoothScanner.getInstance(mContext).startScan();
            AppConfig.EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    // 300 rounds of 100 ms give roughly 30 s. The scan is restarted whenever the
                    // scanner has stopped on its own.
                    int maxloop = 300;// 如果扫描超过30秒，失败
                    int loop = 0;
                    while (!cancelled) {
                        if (findScannedDevice()) {
                            break;
                        }

                        // The counter only advances on a miss. After 300 misses loop is 300, the
                        // next miss makes it 301 and breaks, and loop > maxloop then reports a
                        // scan timeout. A device found when loop is exactly 300 still connects.
                        if (loop++ < maxloop) {
                            // 重置扫描
                            try {
                                if (!BluetoothScanner.getInstance(mContext).isScanning()) {
                                    BluetoothScanner.getInstance(mContext).startScan();
                                }

                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        } else {

                            break;
                        }
                    }

                    // Scanning is stopped on every exit, including cancellation, before any
                    // connect attempt.
                    BluetoothScanner.getInstance(mContext).stopScan();
                    if (!cancelled) {
                        if (loop > maxloop) {
                            cancelled = true;
                            connected = false;
                            connecting = false;
                            connectionsByAddress.remove(lockMacAddress);
                            callback.onFail(Response.ERROR_SCAN_TIMEOUT);
                        } else {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            // Backdating the start by 5 s means the watchdog's 60 s budget leaves
                            // about 55 s for the connect stage after a successful scan.
                            connectStartTime = System.currentTimeMillis() - 5000;
                            // Stores whether the scanned device is BLE, so later operations on
                            // this address take the direct path and doConnect can read the
                            // preference.
                            TSLPreference.setBleOnly(mContext, lockMacAddress, BluetoothScanner.getInstance(mContext).isBleDevice(lockMacAddress));
                            doConnect();
                        }
                    }
                }
            });
        }
    }

    private void doConnect() {
        if (AppConfig.DEBUG_LOG()) {
            LogUtils.i("BluetoothGatt", "doConnect");
        }

        // Any earlier strategy is closed first, so at most one transport object is held per
        // connector.
        if (strategy != null) {
            strategy.disconnect();
            strategy = null;
        }
        // A preference is always stored before this point, either earlier on the direct path or
        // just above on the scan path.
        boolean siBle = TSLPreference.getBleOnly(mContext, lockMacAddress);
        if (siBle) {
            if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                cancelled = true;
                connected = false;
                connecting = false;
                connectionsByAddress.remove(lockMacAddress);
                callback.onFail(Response.ERROR_NOT_SUPPORT_BLE);
                return;
            }
            strategy = new GattConnection(mContext, this);
        } else {
            strategy = new ClassicConnection(mContext, this);
        }
        strategy.connect(connectCallback);
    }

    /**
     * Matches the exact address string against the scanner's current results and keeps that
     * BluetoothDevice for the connect step.
     */
    private boolean findScannedDevice() {
        for (ScanDevice scanDevice : BluetoothScanner.getInstance(mContext).getScanDevices()) {
            if (lockMacAddress.equals(scanDevice.getAddress())) {
                device = scanDevice.device;
                return true;
            }
        }
        return false;
    }

    protected boolean prepareConnection() {
        // This check uses the default adapter, not the bluetoothAdapter field.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            callback.onFail(Response.ERROR_BLUETOOTH_IS_NOT_ENABLED);
            return false;
        }

        if (!BluetoothAdapter.checkBluetoothAddress(lockMacAddress)) {
            callback.onFail(Response.ERROR_DEVICE_ADDRESS_ILLEGAL);
            return false;
        }

        response.setLockMacAddress(this.lockMacAddress);
        if (lockRequest instanceof PairRequest) {
            // A random UUID without dashes gives 32 hex characters; the first 24 are kept in upper
            // case, and the first character is replaced by "1", giving a 24-character access key
            // that starts with "1".
            String uuid = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 24).toUpperCase();
            String accessKey = "1" + uuid.substring(1);
            lockRequest.setAccessKey(accessKey);
            ((PairLockResponse) response).setOwnerAuthId(accessKey);
            response.setPassword(lockRequest.getSecret());
            return true;
        }

        // A request that already carries an access key, for example one built from a 64-character
        // cipher, needs no database lookup.
        if (!TextUtils.isEmpty(lockRequest.getAccessKey())) {
            return true;
        }

        // The stored pairing record supplies the access key, the address index in extra, the
        // secret if the request has none, and the response password.
        PairLockResponse pairLockResponse = DeviceManager.getInstance(mContext).findByLockAddress(this.lockRequest.getMacAddress());
        if (pairLockResponse != null) {
            this.lockRequest.setAccessKey(pairLockResponse.getOwnerAuthId());
            lockRequest.setExtra(pairLockResponse.getMacAddressIndex());
            if (TextUtils.isEmpty(this.lockRequest.getSecret())) {
                this.lockRequest.setSecret(pairLockResponse.getSecret());
            }

            if (lockRequest instanceof UpdateKeyPasswordRequest) {
                response.setPassword(((UpdateKeyPasswordRequest) lockRequest).getPassword());
            } else {
                // 将从key中获取的授权码存入response中
                if (TextUtils.isEmpty(response.getPassword())) {
                    response.setPassword(pairLockResponse.getSecret());
                }
            }

            // For LocalOpenKeyRequest the response must be an OpenLockResponse, or the cast
            // throws.
            if (lockRequest instanceof LocalOpenKeyRequest) {
                ((OpenLockResponse) response).setOwnerAuthId(pairLockResponse.getOwnerAuthId());
                ((LocalOpenKeyRequest) lockRequest).setExtra(pairLockResponse.getMacAddressIndex());
            } else if (lockRequest instanceof SendDataRequest) {
                ((SendDataRequest) lockRequest).setExtra(pairLockResponse.getMacAddressIndex());
            } else if (lockRequest instanceof WifiSetRequest) {
                ((WifiSetRequest) lockRequest).setExtra(pairLockResponse.getMacAddressIndex());
            } else if (lockRequest instanceof SetNfcRequest) {
                ((SetNfcRequest) lockRequest).setExtra(pairLockResponse.getMacAddressIndex());
            } else if (lockRequest instanceof NfcResetRequest) {
                ((NfcResetRequest) lockRequest).setExtra(pairLockResponse.getMacAddressIndex());
            } else if (lockRequest instanceof PhoneRequest) {
                ((PhoneRequest) lockRequest).setExtra(pairLockResponse.getMacAddressIndex());
            } else if (lockRequest instanceof EmployeeSetRequest) {
                ((EmployeeSetRequest) lockRequest).setExtra(pairLockResponse.getMacAddressIndex());
            } else if (lockRequest instanceof InstallPositionRequest) {
                ((InstallPositionRequest) lockRequest).setExtra(pairLockResponse.getMacAddressIndex());
            }  else if (lockRequest instanceof NetConfigRequest2) {
                ((NetConfigRequest2) lockRequest).setExtra(pairLockResponse.getMacAddressIndex());
            } else if (lockRequest instanceof ServerNetConfigRequest) {
                ((ServerNetConfigRequest) lockRequest).setExtra(pairLockResponse.getMacAddressIndex());
            } else if (lockRequest instanceof SetRsaRequest) {
                ((SetRsaRequest) lockRequest).setExtra(pairLockResponse.getMacAddressIndex());
            }else if (lockRequest instanceof NetConfigRequest)
            {
                ((NetConfigRequest) lockRequest).setExtra(pairLockResponse.getMacAddressIndex());
            }

            return true;
        } else {
            callback.onFail(Response.ERROR_KEY_NOT_IN_DABABASE);
            return false;
        }
    }

    /**
     * Posts both outcomes to the main looper. A null delegate drops results without posting
     * anything.
     */
    class MainThreadCallback implements DataCallback {
        DataCallback delegate;

        public MainThreadCallback(DataCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onSuccess(final Response response) {
            if (delegate != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onSuccess(response);
                    }
                });
            }
        }

        @Override
        public void onFail(final int code) {
            if (delegate != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onFail(code);
                    }
                });
            }
        }
    }

    /**
     * Reuses the live link only when it is connected and still holds a strategy. It resets the
     * deadline, swaps in the new request, response and callback, reruns prepareConnection and asks
     * the strategy to reconnect.
     */
    void updateRequest(LockRequest request, Response response, DataCallback cb2) {
        if (connected && strategy != null) {
            connectStartTime = System.currentTimeMillis();
            lockRequest = request;
            this.response = response;
            this.callback = new MainThreadCallback(cb2);
            response.setLockMacAddress(this.lockMacAddress);

            if ("07".equals(this.lockRequest.getLockType())) {
                timeoutMillis = 10000;
            } else {
                timeoutMillis = 3000;
            }
            // If preparation fails it has already reported the failure through the new callback,
            // and reconnect is not called.
            if (prepareConnection()) {
                strategy.reconnect(connectCallback);
                connecting = true;
            }
        } else {
            if (AppConfig.DEBUG_LOG()) {
                LogUtils.w("BluetoothGatt", "当前锁正在获取状态， 请稍后");
            }
            callback.onFail(Response.ERROR_OPENING);
        }
    }

    /**
     * Synchronized with the result delivery in connectCallback, so a result is either delivered
     * before cancel or suppressed after it. It acts whenever any connector is registered under
     * this address.
     */
    public synchronized void cancel() {
        if (connectionsByAddress.get(lockMacAddress) != null) {
            if (AppConfig.DEBUG_LOG()) {
                LogUtils.i("BluetoothGatt", "exec cancel");
            }
            connected = false;
            connecting = false;
            cancelled = true;
            connectionsByAddress.remove(lockMacAddress);
            if (strategy != null) {
                strategy.disconnect();
                strategy = null;
            }
        }
    }

    static LockConnector findConnection(String lockMacAddress) {
        if (TextUtils.isEmpty(lockMacAddress)) {
            return null;
        }
        return connectionsByAddress.get(lockMacAddress);
    }

    private final DataCallback connectCallback = new DataCallback() {
        @Override
        public void onSuccess(final Response resp) {
            // The framing flag is recorded before the other success handling.
            protocolBufferCache.put(lockRequest.getLockMacAddress(), lockRequest.isProtocolBuffer());
            if (this != connectCallback) {
                LogUtils.d("BluetoothGatt", "onSuccess: connCallback is not same");
                return;
            }
            if (AppConfig.DEBUG_LOG()) {
                LogUtils.i("BluetoothGatt", "operator lock succ");
            }
            connecting = false;
            connected = true;
            // Restarting the clock makes the keep-connect idle check count from the moment the
            // link came up.
            connectStartTime = System.currentTimeMillis();
            BluetoothScanner.getInstance(mContext).touchDevice(lockRequest.getLockMacAddress());

            // Persists the result by response type: a new pairing is saved under the device name
            // (or the address when the name is empty), an open updates the record and
            // lastConnectTimes, SuccSucc and DefaultProto responses delete the record, and
            // ProtoOnly updates the stored password.
            if (resp instanceof PairLockResponse) {
                String name = TextUtils.isEmpty(device.getName()) ? device.getAddress() : device.getName();
                name = Utils.getPairDefaultName(name);
                PairLockResponse reps = (PairLockResponse) resp;
                reps.setName(name);
                reps.setOwnerAuthId(lockRequest.getAccessKey());
                reps.setSecret(lockRequest.getSecret());
                DeviceManager.getInstance(mContext).savePairLock(name, reps);
            } else if (resp instanceof OpenLockResponse) {
                DeviceManager.getInstance(mContext).saveOpenLock((OpenLockResponse) resp);
                lastConnectTimes.put(lockMacAddress, System.currentTimeMillis());
            } else if (resp instanceof SuccSuccResponse || resp instanceof DefaultProtoResponse) {
                DeviceManager.getInstance(mContext).deleteByLockAddress(lockMacAddress);
            } else if (resp instanceof ProtoOnlyResponse) {
                // This branch requires the current request to be an UpdateKeyPasswordRequest, or
                // the cast throws.
                DeviceManager.getInstance(mContext).updateKeyPasswordByLockAddress(
                        resp.getLockMacAddress(), ((UpdateKeyPasswordRequest) lockRequest).getPassword());
            }

            synchronized (LockConnector.this) {
                if (!cancelled) {
                    callback.onSuccess(resp);
                }
            }

            // Successes are logged as 2003 for lock type "05" and as 2002 for every other type.
            int result = "05".equals(lockRequest.getLockType()) ? 2003 : 2002;
            reportKeyLog(result);
        }

        @Override
        public void onFail(int error) {
            if (this != connectCallback) {
                LogUtils.d("BluetoothGatt", "onFail: connCallback is not same");
                return;
            }

            if (AppConfig.DEBUG_LOG()) {
                LogUtils.i("BluetoothGatt", "operator lock fail errcode: " + error);
            }

            connecting = false;

            // Once the address has been unregistered by cancel or timeout, late failures are
            // ignored.
            LockConnector connection = connectionsByAddress.get(lockMacAddress);
            if (connection == null) {
                return;
            }

            // Codes 200004 and 200021 end the operation for good. Only 200004 reaches the caller,
            // as 110002; 200021 tears down without calling back.
            if (error == 200004 || error == 200021) {
                cancelled = true;
                connected = false;
                connecting = false;
                connectionsByAddress.remove(lockMacAddress);
                if (strategy != null) {
                    strategy.disconnect();
                    strategy = null;
                }

                synchronized (LockConnector.this) {
                    if (error == 200004) {
                        callback.onFail(110002);
                    }
                }
            } else if (error > 200000) {
                connected = false;
                // 完全断开重连
                strategy.disconnect();

                sleepMillis(1500);

                if (!cancelled) {
                    if (connectionsByAddress.get(lockMacAddress) != null) {
                        strategy.connect(connectCallback);
                        connecting = true;
                        if (AppConfig.DEBUG_LOG()) {
                            LogUtils.i("BluetoothGatt", "operator lock doConnect retry: ");
                        }
                    }
                }
            } else {
                protocolBufferCache.put(lockRequest.getLockMacAddress(), lockRequest.isProtocolBuffer());

                connected = true;
                connectStartTime = System.currentTimeMillis();
                synchronized (LockConnector.this) {
                    if (!cancelled) {
                        callback.onFail(error);
                    }
                }
                if (!(lockRequest instanceof PairRequest)) {
                    reportKeyLog(error);
                }
            }
        }
    };

    public LockRequest getLockRequest() {
        return lockRequest;
    }

    public Response getResponse() {
        return response;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /**
     * Addresses with no recorded flag count as not using protocol-buffer framing.
     */
    protected boolean isProtocolBufferCached(String lockMacAddress) {
        Boolean r = protocolBufferCache.get(lockMacAddress);
        if (r == null) {
            return false;
        }
        return r;
    }

    /**
     * Sleeps in 1 ms steps, so the total delay is at least m ms. An interruption is printed and
     * the loop carries on; zero or negative m returns at once.
     */
    public static void sleepMillis(int m) {
        while (m-- > 0) {
            try {
                Thread.sleep(1); // sleep 1ms
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void reportKeyLog(int errorCode) {
        // The log entry is built from this connector's current state, stamped with the given
        // result code and stored as JSON inside a DBKeyLogBean. The adapter factory is registered
        // again on every call.
        KeyLogBean bean = new KeyLogBean(mContext, this);
        bean.setResult(errorCode);

        ReportManager mgr = ReportManager.getInstance(mContext);
        mgr.register(DBKeyLogBean.class, new LockLogAdapterFactory(mContext));

        DBKeyLogBean keyLog = new DBKeyLogBean(bean.createTime, bean.result, GsonFactory.getDefault().toJson(bean));
        mgr.report(keyLog);
    }

    /**
     * Bound to the main looper; MainThreadCallback posts every result through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
}
