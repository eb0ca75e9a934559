/*
 * Holds one process-wide instance tied to the application context and starts lock-opening
 * exchanges by MAC address. openLock builds a remote open-key request and a matching response,
 * then hands them to connectDevice. connectDevice reuses a live LockConnector for that MAC or
 * creates and connects a new one. isOpening and cancelOpen look the connector up by the same MAC.
 * The static flags and the shared executors are read by the Bluetooth callback code.
 */
package com.dorsario.lock.library;

import android.content.Context;

import com.dorsario.lock.library.request.RemoteOpenKeyRequest;
import com.dorsario.lock.library.response.OpenLockBasicResponse;
import com.dorsario.lock.library.util.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class AppConfig {
    /**
     * Two-thread scheduler shared by GattCallback for its 500 ms delayed connect and disconnect
     * tasks and its notification wait loop.
     */
    final static ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);
    final static ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile AppConfig instance;
    /**
     * Only the first init call takes effect, so later calls cannot change the logging or server
     * flags.
     */
    private static boolean INIT = false;
    private static boolean DEBUG_LOG = true;
    private static boolean ONLINE_SERVER = false;

    private AppConfig(Context context) {
        // Keeps the application context rather than the one passed in, so the singleton does not
        // hold on to a shorter-lived context.
        mContext = context.getApplicationContext();
    }

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig(context);
                }
            }
        }
        return instance;
    }

    public void init(boolean debugLog,boolean onlineServer) {
        if (!INIT) {
            INIT = true;
            DEBUG_LOG = debugLog;
            ONLINE_SERVER = onlineServer;
        }
    }

    public static boolean DEBUG_LOG() {
        return DEBUG_LOG;
    }

    public static boolean ONLINE_SERVER() {
        return ONLINE_SERVER;
    }

    private LockConnector connectDevice(LockRequest lockRequest, Response response, DataCallback callback) {
        String mac = lockRequest.getLockMacAddress();
        LockConnector lockConnector = LockConnector.findConnection(mac);
        if (lockConnector != null) {
            // The protocol-buffer flag cached for this MAC is copied to both request and response,
            // so the reused link frames and parses data the same way it did before.
            boolean isProtocolBufferCache = lockConnector.isProtocolBufferCached(mac);
            lockRequest.setProtocolBuffer(isProtocolBufferCache);
            response.setProtocolBuffer(isProtocolBufferCache);
            lockConnector.updateRequest(lockRequest, response, callback);
        } else {
            lockConnector = new LockConnector(mContext, lockRequest, response, callback);
            lockConnector.connect();
        }
        return lockConnector;
    }


    public void openLock(String mac, String lockKey, DataCallback callback) {
        try {
            // 云端密钥，构建开锁数据请求
            RemoteOpenKeyRequest remoteOpenKeyRequest = new RemoteOpenKeyRequest(mac, Utils.getInfo(mContext, lockKey, null, 1), 0L);
            OpenLockBasicResponse response = new OpenLockBasicResponse(remoteOpenKeyRequest.getLockMacAddress());
            response.setPassword(remoteOpenKeyRequest.getSecret());
            connectDevice(remoteOpenKeyRequest, response, callback);
        } catch (Exception e) {
            callback.onFail(7002);
        }
    }

    public boolean isOpening(String mac) {
        LockConnector lockConnector = LockConnector.findConnection(mac);
        if (lockConnector != null) {
            return lockConnector.isConnecting();
        }
        return false;
    }

    public void cancelOpen(String mac) {
        // A null MAC returns without a lookup.
        if (mac == null) {
            return;
        }
        LockConnector lockConnector = LockConnector.findConnection(mac);
        if (lockConnector != null) {
            lockConnector.cancel();
        }
    }


    private final Context mContext;
}
