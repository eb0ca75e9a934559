/*
 * Acts as the process-wide entry point for device scanning: it wraps one DeviceScanner chosen by
 * API level and keeps the scan alive. startScan and stopScan set a requested flag. A background
 * GcThread restarts the scan when getLastScanTime is more than 10 seconds old, and it waits on a
 * condition while no scan is requested. A receiver restarts scanning when the Bluetooth adapter
 * turns on while a scan is requested. Device queries go unchanged to the wrapped scanner.
 */
package com.dorsario.lock.library.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.dorsario.lock.library.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BluetoothScanner{

    private final GcThread gcThread;
    private final Context mContext;
    /**
     * True between startScan and stopScan; GcThread and the state receiver read it without taking
     * the lock.
     */
    private final AtomicBoolean scanRequested = new AtomicBoolean(false);

    private DeviceScanner scanner;

    private static volatile BluetoothScanner instance = null;
    private final Lock lock = new ReentrantLock();
    private final Condition scanCondition = lock.newCondition();

    public static BluetoothScanner getInstance(Context context){
        if (instance == null){
            synchronized (BluetoothScanner.class){
                if (instance == null){
                    // Only the application context is kept, so the singleton does not hold on to
                    // an Activity.
                    instance = new BluetoothScanner(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private BluetoothScanner(Context context) {
        mContext = context;
        final int api = Build.VERSION.SDK_INT;
        // API 21 and up uses ModernBleScanner, 18 to 20 uses LegacyBleScanner, and below 18 uses
        // LegacyScanner.
        if (api >= 18){// API 18+
            if (api >= 21) {
                scanner = new ModernBleScanner(context);
            }else{
                scanner = new LegacyBleScanner(context);
            }
        }else{
            scanner = new LegacyScanner(context);
        }

        gcThread = new GcThread();
        gcThread.start();
        // Stays registered for the life of the singleton; after a Bluetooth restart during a
        // requested scan, scanning resumes once the state reaches STATE_ON.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (scanRequested.get()){
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    int newState = BluetoothAdapter.STATE_ON;
                    if (state == newState) {
                        startScan();
                    }
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void startScan(){
        // The flag is set before signalling, and GcThread rechecks it under the same lock, so the
        // wakeup cannot be missed.
        scanRequested.set(true);
        // A scan that is already running is not restarted.
        if (!this.isScanning()){
            scanner.startScan();
        }
        lock.lock();
        try {
            scanCondition.signal();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            lock.unlock();
        }
    }

    public void stopScan(){
        scanRequested.set(false);
        scanner.stopScan();
        Runtime.getRuntime().gc();
    }


    public boolean isBleDevice(String address) {
        return scanner.isBleDevice(address);
    }

    public boolean isScanning(){
        return scanner.isScanning();
    }

    public List<ScanDevice> getScanDevices() {
        return new ArrayList<>(scanner.getDevices());
    }

    public void removeTimeOutDevice(String address){
        scanner.removeTimeOutDevice(address);
    }

    public void touchDevice(String address) {
        scanner.touchDevice(address);
    }

    /**
     * get the device average rssi or 0 if not found
     */
    public int deviceRssi(String address) {
        return scanner.deviceRssi(address);
    }

    private class GcThread extends Thread{

        @Override
        public void run(){
            while(true){
                if (scanRequested.get()){
                    long now = System.currentTimeMillis();
                    long lastScanTime = scanner.getLastScanTime();
                    // If getLastScanTime is more than 10000 ms old, the scan is stopped and
                    // started again; together with the 10 s sleep below, this check runs about
                    // every 10 seconds.
                    if ((now - lastScanTime) > 10000){
                        stopScan();
                        startScan();
                    }
                }
                //垃圾收回
                Runtime.getRuntime().gc();
                LogUtils.i("BluetoothScanner", "GCThread run");
                try{
                    Thread.sleep(1000 * 10);
                }catch(InterruptedException ie){
                    ie.printStackTrace();
                }
                // Waits while no scan is requested. The flag is rechecked under the lock because
                // startScan signals under that lock, and the loop absorbs spurious or interrupted
                // wakeups.
                while (!scanRequested.get()){
                    lock.lock();
                    try{
                        if (!scanRequested.get()) scanCondition.await();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }finally {
                        lock.unlock();
                    }
                }
            }
        }
    }
}
