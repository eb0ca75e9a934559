/*
 * Starts and stops the TerminusSDK device scan for quick open through one shared, process-wide
 * instance. start marks the helper running and queues a task on TslThreadManager's background
 * queue, and that task starts the SDK scan. stop clears the flag and stops the scan directly on
 * the caller's thread. start, stop and the queued task all synchronize on mLock, so the flag
 * decides whether a queued task still scans when it finally runs. Repeated start calls without a
 * stop in between are ignored.
 */
package com.dorsario.lock.tslui.pass.quickopen;

import android.content.Context;
import android.util.Log;

import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.tslui.TslUiConfigs;
import com.dorsario.lock.tslui.threadpool.TslThreadManager;

public final class TslBootstrapSacnHelper {

    private static final String TAG = "TslBootstrapSacnHelper";
    private final Context mContext;
    /**
     * True from start until the next stop; it is read and written only while holding mLock, by
     * caller threads and by the background task alike.
     */
    private boolean isRunning;
    private final Object mLock = new Object();
    private static TslBootstrapSacnHelper sBootstrapSacnHelper;

    private TslBootstrapSacnHelper(Context context) {
        // Only the application context is kept, since the singleton lives for the whole process.
        mContext = context.getApplicationContext();
    }

    /**
     * Lazily creates the single instance with double-checked locking on the class; the context
     * from the first call is used and later contexts are ignored.
     */
    public static TslBootstrapSacnHelper getInstance(Context context) {
        if (sBootstrapSacnHelper == null) {
            synchronized (TslBootstrapSacnHelper.class) {
                if (sBootstrapSacnHelper == null) {
                    sBootstrapSacnHelper = new TslBootstrapSacnHelper(context.getApplicationContext());
                }
            }
        }
        return sBootstrapSacnHelper;
    }

    public void start() {
        synchronized (mLock) {
            if (isRunning) {
                if (TslUiConfigs.isDebugLog()) {
                    Log.e(TAG, "isRunning");
                }
                return;
            }
            // The flag is set before the task is queued, so a second start that arrives before the
            // task runs already returns early. If startScan throws, the flag stays true and start
            // keeps returning early until stop is called.
            isRunning = true;
            if (TslUiConfigs.isDebugLog()) {
                Log.e(TAG, "start");
            }
            TslThreadManager.getInstance().addBkgTask(new Runnable() {
                @Override
                public void run() {
                    synchronized (mLock) {
                        if (TslUiConfigs.isDebugLog()) {
                            Log.e(TAG, "start scan");
                        }
                        try {
                            // The SDK may already be scanning for another reason; the scan is only
                            // started when it is not, and only if stop has not run since start.
                            if (isRunning && !TerminusSDK.getInstance(mContext).isScanning()) {
                                TerminusSDK.getInstance(mContext).startScan();
                            }
                        } catch (TerminusCheckException e) {
                            // Check failures are only printed and are not reported to the caller.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    public void stop() {
        synchronized (mLock) {
            // Only a running helper stops the scan, so a stop without a prior start leaves a scan
            // started elsewhere untouched.
            if (isRunning) {
                isRunning = false;
                if (TslUiConfigs.isDebugLog()) {
                    Log.e(TAG, "stop scan");
                }
                    try {
                        if (TerminusSDK.getInstance(mContext).isScanning()) {
                            TerminusSDK.getInstance(mContext).stopScan();
                        }
                    } catch (TerminusCheckException e) {
                        e.printStackTrace();
                    } finally {
                        mLock.notify();
                    }
                }

            }
    }

    public boolean isRunning() {
        synchronized (mLock) {
            // Read under mLock so the caller sees the value last written by start or stop.
            return isRunning;
        }
    }
}
