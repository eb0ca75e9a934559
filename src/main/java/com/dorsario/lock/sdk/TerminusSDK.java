/*
 * Provides the single entry point an app uses to work with door locks. It gathers singleton
 * helpers for Bluetooth lock control, NFC, scanning, a local key database and log reporting, and
 * exposes key, login and door-opening operations over them. init must run first: it reads the app
 * key from the manifest, wires the helpers and, if an access token is already stored, refreshes
 * keys from the server. Most public methods first call sdkChecker, which rejects calls made before
 * init or while the check manager reports the SDK as unauthorized. Opening a door can run a local
 * Bluetooth attempt and a remote server attempt at once, and InnerOpenCallBack merges their
 * outcomes into one success or failure.
 */
package com.dorsario.lock.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dorsario.lock.library.DataCallback;
import com.dorsario.lock.library.Response;
import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.manager.DeviceManager;
import com.dorsario.lock.library.domain.CipherToKeyEntity;
import com.dorsario.lock.library.domain.DBKeyLogBean;
import com.dorsario.lock.library.report.ReportManager;
import com.dorsario.lock.library.scan.BluetoothScanner;
import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.library.util.Utils;
import com.dorsario.lock.sdk.check.SdkCheckManager;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.database.KeyDatabase;
import com.dorsario.lock.sdk.key.FetchDataCallBack;
import com.dorsario.lock.sdk.key.FetchKeysManager;
import com.dorsario.lock.sdk.key.SearchBluetoothDeviceManager;
import com.dorsario.lock.sdk.key.SearchCallback;
import com.dorsario.lock.sdk.key.bean.HouseBean;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;
import com.dorsario.lock.sdk.logreport.KeyLogReportAdapter;
import com.dorsario.lock.sdk.net.NetworkUtils2;
import com.dorsario.lock.sdk.nfc.NfcKeyManager;
import com.dorsario.lock.sdk.nfc.helper.impl.KeyBeanOpenData;
import com.dorsario.lock.sdk.preferences.SdkPreferences;

import java.util.ArrayList;
import java.util.List;

public class TerminusSDK {

    private static final String TAG = "TerminusSDK";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile TerminusSDK sInstance;

    private final Context mContext;
    /**
     * Lock-control helper used for Bluetooth opens, open-state queries and cancels by lock
     * address.
     */
    private AppConfig mTslBluetoothManager;

    /**
     * sdk check manager
     */
    private SdkCheckManager mSdkCheckManager;

    /**
     * nfc module
     */
    private final NfcKeyManager mNfcController;

    /**
     * bluetooth scan manager
     */
    private BluetoothScanner mBluetoothScanManager;

    /**
     * database
     */
    private KeyDatabase mKeysDB;

    /**
     * report
     */
    private ReportManager<DBKeyLogBean> mReportManager;


    /**
     * Static and shared across the process; set by init only after parseAppKey succeeds, and
     * sdkChecker rejects calls while it is false.
     */
    private static boolean INIT;

    /**
     * Read through DEBUG_LOG(); stays true until init replaces it with the caller's debug flag.
     */
    private static boolean DEBUG_LOG = true;
    /**
     * Stays false until init stores the caller's onlineServer value.
     */
    private static boolean ONLINE_SERVER = false;

    /**
     * mContext is taken from TslConfig, which stores the application context; TslConfig is created
     * here if needed, while the other helpers receive the caller's context as given.
     */
    private TerminusSDK(Context context) {
        mContext = TslConfig.getInstance(context).getApplicationContext();
        mTslBluetoothManager = AppConfig.getInstance(context);
        mSdkCheckManager = SdkCheckManager.getInstance(mContext);
        mNfcController = NfcKeyManager.getInstance();
        mBluetoothScanManager = BluetoothScanner.getInstance(context);
        mKeysDB = KeyDatabase.getInstance(context);
        mReportManager = ReportManager.getInstance(context);
    }

    /**
     * Locks on AppConfig.class, the same monitor TslConfig uses; the context only matters on the
     * first call, and later calls return the existing instance whatever context is passed.
     */
    public static TerminusSDK getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppConfig.class) {
                if (sInstance == null) {
                    sInstance = new TerminusSDK(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * init sdk, call it on first before use.
     */
    public void init(boolean debug, boolean onlineServer) {
        // Repeat calls return at once, so debug and server flags passed to a second init have no
        // effect.
        if (INIT) return;

        // Runs before INIT is set: if the manifest lacks the key it throws and INIT stays false,
        // so init can be called again once the key is added.
        parseAppKey();

        INIT = true;
        DEBUG_LOG = debug;
        ONLINE_SERVER = onlineServer;
        mTslBluetoothManager.init(debug, onlineServer);
        mNfcController.init(mContext, debug, mKeysDB, new KeyBeanOpenData());
        // init report module
        mReportManager.register(DBKeyLogBean.class, new KeyLogReportAdapter(mContext));
        mSdkCheckManager.setOpenPlatform(false);

        TslConfig.getInstance(mContext).setInitialized(true);

        // A non-empty stored token means a session from earlier is still present, so keys are
        // refreshed right away with no callback.
        if (!TextUtils.isEmpty(SdkPreferences.getAccessToken(mContext))) {
            // fetch keys
            FetchKeysManager.fetchKeys(mContext, null);
        }
    }

    /**
     * Reads the app key from application meta-data and stores it in SdkPreferences. If meta-data
     * is absent, getString on the null Bundle throws and the catch absorbs it, leaving appKey
     * empty; an empty or missing key then raises a RuntimeException that is not caught here and
     * leaves init.
     */
    private void parseAppKey() {
        String appKey = "";
        try {
            ApplicationInfo appinfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appinfo.metaData;
            appKey = bundle.getString("TERMINUS_PRODCUTKEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(appKey)) {
            throw new RuntimeException("do not add TERMINUS_PRODCUTKEY in manifests");
        }
        SdkPreferences.setAppKey(mContext, appKey);
    }

    public Context getApplicationContext() {
        return mContext;
    }

    /**
     * Reads the key back through TslConfig, which loads it from SdkPreferences, so a value stored
     * by setAppKey replaces the manifest value.
     */
    public String getAppKey() throws TerminusCheckException {
        sdkChecker();
        return TslConfig.getInstance(mContext).getAppKey();
    }

    /**
     * No init check; the key is stored with surrounding whitespace trimmed, and a null argument
     * throws NullPointerException from trim.
     */
    public void setAppKey(String appKey) {
        SdkPreferences.setAppKey(mContext, appKey.trim());
    }

    public boolean DEBUG_LOG() {
        return DEBUG_LOG;
    }

    public boolean ONLINE_SERVER() {
        return ONLINE_SERVER;
    }

    /**
     * login
     *
     * @param accessToken your session id
     */
    public void login(String accessToken) throws TerminusCheckException {
        // The token is stored before the fetch so FetchKeysManager can use it; the fetch has no
        // callback, so its result is not reported to the caller.
        sdkChecker();
        SdkPreferences.setAccessToken(mContext, accessToken);
        FetchKeysManager.fetchKeys(mContext, null);
    }

    /**
     * if login need call this method to refresh data
     *
     * @param callBack
     * @throws TerminusCheckException
     */
    public void fetchKeys(FetchDataCallBack<ArrayList<VillageBean>> callBack) throws TerminusCheckException {
        // Requires a stored token, otherwise it throws before any request; the callback receives
        // the fetched village list.
        sdkChecker();
        if (!isLoggedIn()) {
            throw new TerminusCheckException("please login first");
        }
        FetchKeysManager.fetchKeys(mContext, callBack);
    }

    /**
     * dose contains access token
     *
     * @return
     */
    public boolean isLoggedIn() throws TerminusCheckException {
        // Only tests whether a non-empty token is stored; the token is not checked with the
        // server.
        sdkChecker();
        return !TextUtils.isEmpty(SdkPreferences.getAccessToken(mContext));
    }

    /**
     * Two gates in order: init must have run, then the check manager must report the SDK as
     * authorized; the second failure throws with no message.
     */
    private void sdkChecker() throws TerminusCheckException {
        if (!INIT) {
            throw new TerminusCheckException("please INIT first");
        }
        if (!mSdkCheckManager.isSdkAuthorized()) {
            throw new TerminusCheckException();
        }
    }

    /**
     * logout
     */
    public void logout() throws TerminusCheckException {
        sdkChecker();
        // An empty token is what isLoggedIn treats as logged out; the local key database is
        // cleared as well.
        SdkPreferences.setAccessToken(mContext, "");
        mKeysDB.clear();
    }

    /**
     * 开门
     *
     * @param keyBean  keyBean
     * @param openBack 需知道：此处的回调信息是经过处理的 ,其意义并不大
     */
    public void openDoor(KeyBean keyBean, OpenDoorCallBack openBack) throws TerminusCheckException {
        // Local-only open with no direct sdkChecker; openLocalLock performs the check, so an
        // uninitialized SDK throws from there. enable() asks the system to switch Bluetooth on,
        // and a missing adapter or a false result gives 8001.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.enable()) {
            if (openBack != null) {
                openBack.onFail(8001, "蓝牙不可用!");
            }
            return;
        }
        // Forwards outcomes to openBack and ignores the local/remote flag.
        InnerOpenCallBack callBack = new InnerOpenCallBack() {
            @Override
            void onSuccess3(boolean remoteSuc) {
                if (openBack != null) {
                    openBack.onSuccess();
                }
            }

            @Override
            void onFail3(boolean remoteFailed, int errorCode, String msg) {
                if (openBack != null) {
                    openBack.onFail(errorCode, msg);
                }
            }
        };

        // Only a negative IsLimitOpen allows a local open; zero or above fails at once with
        // 1000001 and a null message, without contacting the lock.
        if (keyBean.IsLimitOpen < 0) {
            openLocalLock(keyBean, callBack);
        } else {
            // 开门频控;
            if (openBack != null) {
                openBack.onFail(1000001, null);
            }
        }
    }

    /**
     * 检查这把钥匙的门是否正在开
     *
     * @param keyBean
     * @return
     */
    public boolean isOpening(KeyBean keyBean) throws TerminusCheckException {
        sdkChecker();
        if (TextUtils.isEmpty(keyBean.cipher)) {
            throw new TerminusCheckException("cipher is empty");
        }
        // The cipher is decoded to a lock address; if it cannot be resolved the method returns
        // false rather than throwing.
        final CipherToKeyEntity cipherToKeyEntity = Utils.resolveRemoteCipher(keyBean.cipher);
        if (cipherToKeyEntity != null) {
            String address = cipherToKeyEntity.getLockAddress();
            return mTslBluetoothManager.isOpening(address);
        }
        return false;

    }

    /**
     * 取消开门动作
     *
     * @param keyBean
     */
    public void cancelOpenDoor(KeyBean keyBean) throws TerminusCheckException {
        sdkChecker();
        if (TextUtils.isEmpty(keyBean.cipher)) {
            throw new TerminusCheckException("cipher is empty");
        }
        // An unresolvable cipher is ignored silently, so no cancel is sent.
        final CipherToKeyEntity cipherToKeyEntity = Utils.resolveRemoteCipher(keyBean.cipher);
        if (cipherToKeyEntity != null) {
            String address = cipherToKeyEntity.getLockAddress();
            mTslBluetoothManager.cancelOpen(address);
        }
    }

    /**
     * 获取所有钥匙信息
     *
     * @return
     */
    public List<KeyBean> getAllKeys() throws TerminusCheckException {
        // The check failure's stack trace is printed, then the same exception is rethrown to the
        // caller.
        try {
            sdkChecker();
        } catch (TerminusCheckException e) {
            e.printStackTrace();
            throw e;
        }
        return mKeysDB.getShowKeys();
    }

    public List<KeyBean> getKeyBeansByType(int... type) throws TerminusCheckException {
        sdkChecker();
        return mKeysDB.getKeysByTypes(type);
    }

    /**
     * get sdk version
     *
     * @return
     */
    public String getSdkVersion() {
        return TslConfig.getInstance(mContext).getSdkVersion();
    }

    /**
     * is doing scan
     *
     * @return
     */
    public boolean isScanning() throws TerminusCheckException {
        sdkChecker();
        return mBluetoothScanManager.isScanning();
    }

    /**
     * start scan device list
     */
    public void startScan() throws TerminusCheckException {
        sdkChecker();
        mBluetoothScanManager.startScan();
    }

    /**
     * stop scan device list
     */
    public void stopScan() throws TerminusCheckException {
        sdkChecker();
        mBluetoothScanManager.stopScan();
    }

    /**
     * get device list
     */
    public List<ScanDevice> getScanDevices() throws TerminusCheckException {
        sdkChecker();
        return mBluetoothScanManager.getScanDevices();
    }

    /**
     * remove timeout device list, address is device address
     */
    public void removeTimeOutDevice(String address) throws TerminusCheckException {
        // The argument check runs before sdkChecker, so an empty address is reported even before
        // init; deleteKey and getHouseById follow the same order.
        if (TextUtils.isEmpty(address)) {
            throw new TerminusCheckException("address is empty");
        }
        sdkChecker();
        mBluetoothScanManager.removeTimeOutDevice(address);
    }

    /**
     * 删除一把钥匙
     *
     * @param keyId
     * @throws TerminusCheckException
     */
    public void deleteKey(String keyId) throws TerminusCheckException {
        if (TextUtils.isEmpty(keyId)) {
            throw new TerminusCheckException("keyId is empty");
        }
        sdkChecker();
        mKeysDB.deleteKey(keyId);
    }

    /**
     * 个人钥匙
     *
     * @return
     */
    public List<KeyBean> getPersonalKeys() throws TerminusCheckException {
        sdkChecker();
        return mKeysDB.getAllKeys();
    }

    /**
     * get access_token
     *
     * @return
     */
    public String getAccessToken() throws TerminusCheckException {
        sdkChecker();
        return TslConfig.getInstance(mContext).getAccessToken();
    }

    /**
     * 门禁钥匙
     *
     * @param smartGateKeys
     * @return
     */
    public List<KeyBean> getGateKeysByGroupId(int smartGateKeys) throws TerminusCheckException {
        sdkChecker();
        return mKeysDB.getKeysByGroup(smartGateKeys);
    }

    /**
     * get village info by key
     */
    public VillageBean getVillageByKenBean(KeyBean keyBean) throws TerminusCheckException {
        sdkChecker();
        return mKeysDB.getVillageByKey(keyBean);
    }


    /**
     * get house info by id
     */
    public HouseBean getHouseById(String houseId) throws TerminusCheckException {
        if (TextUtils.isEmpty(houseId)) {
            throw new TerminusCheckException("houseId is empty");
        }
        sdkChecker();
        return mKeysDB.getHouseById(houseId);
    }


    /**
     * update key password
     */
    public void updateKeyPasswordByLockAddress(String lockAddress, String password) throws TerminusCheckException {
        // Both values must be non-empty; the update is delegated to DeviceManager by lock address.
        if (TextUtils.isEmpty(lockAddress) || TextUtils.isEmpty(password)) {
            throw new TerminusCheckException("address is empty,or password is empty");
        }
        sdkChecker();
        DeviceManager.getInstance(mContext).updateKeyPasswordByLockAddress(lockAddress, password);
    }


    /**
     * @param timeout  打开设备时的扫描蓝牙超时时间
     * @param remote   是否先搜索蓝牙设备，搜索到后再同时执行本地开门和远程开门
     * @param openBack
     * @throws TerminusCheckException
     */
    public void openDoor(final KeyBean keyBean, boolean remote, long timeout, final OpenDoorCallBack openBack) throws TerminusCheckException {

        sdkChecker();
        if (keyBean == null) {
            throw new TerminusCheckException("The keyBean is empty");
        }
        if (TextUtils.isEmpty(keyBean.cipher)) {
            throw new TerminusCheckException("The authBean's cipher is empty");
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Fails early only when neither Bluetooth nor the network is available; if either works,
        // the attempts below still go ahead.
        if ((adapter == null || !adapter.enable()) && !NetworkUtils2.isNetworkAvailable(mContext)) {
            if (openBack != null) {
                openBack.onFail(8001, "蓝牙和网络不可用!");
            }
            return;
        }

        // Merges the local (isNet false) and remote (isNet true) outcomes: openBack gets onSuccess
        // once, for whichever attempt succeeds first, and onFail only after both attempts have
        // failed.
        final InnerOpenCallBack callBack = new InnerOpenCallBack() {
            @Override
            void onSuccess3(boolean isNet) {
                if (DEBUG_LOG()) {
                    Log.d(TAG, "onSuccess: isNet:" + isNet);
                }
                if (isNet) {// 远程开门开启成功
                    // When the remote open wins while the local attempt is still pending, the
                    // local Bluetooth attempt is cancelled.
                    if (!localSucceeded && !localFailed) { //如果本地开门没有执行完毕，需要执行完毕后取消，否则无法取消。
                        try {
                            cancelOpenDoor(keyBean);
                        } catch (TerminusCheckException e) {
                            e.printStackTrace();
                        }
                    }
                    // anySucceeded is checked before the flag is set, so only the first success
                    // reaches openBack; if local succeeds and remote succeeds later, openBack sees
                    // a single onSuccess.
                    if (!anySucceeded()) {
                        if (openBack != null) {
                            openBack.onSuccess();
                        }
                    }
                    remoteSucceeded = true;
                } else { // 本地开门开启成功
                    if (!anySucceeded()) {
                        if (openBack != null) {
                            openBack.onSuccess();
                        }
                    }
                    localSucceeded = true;
                }
            }

            @Override
            void onFail3(boolean isNet, int errorCode, String msg) {
                if (DEBUG_LOG()) {
                    Log.d(TAG, "onFail:  isNet:" + isNet);
                }
                if (isNet) {// 远程开门开启失败
                    remoteFailed = true;
                } else {// 本地开门开启失败
                    localFailed = true;
                }
                // Example: local fails with code 1 and nothing is reported; remote then fails with
                // code 2, and openBack gets onFail(2, msg). If one attempt succeeded earlier,
                // allFailed stays false and no failure is reported.
                if (allFailed()) {
                    if (openBack != null) {
                        openBack.onFail(errorCode, msg);
                    }
                }
            }
        };

        // Token from 1000 to 9999: Math.random in [0,1) is scaled to [1,10), multiplied by 1000
        // and truncated; for example 0.5 gives 5.5 times 1000, which is 5500.
        int openToken = (int) ((Math.random() * 9 + 1) * 1000); //开门token

        // With remote false, both attempts start immediately without searching for the lock.
        if (!remote) { //不需要执行搜索设备，直接同时执行本地开门和远程开门
            if (keyBean.IsLimitOpen < 0) {
                openLocalLock(keyBean, callBack);
            } else {
                // Marks local as already failed when local opening is limited, so a remote failure
                // alone completes allFailed and reaches openBack.
                callBack.localFailed = true;
            }
            openRemoteDoor(keyBean, openToken, callBack);
            return;
        }

        // The search path needs the lock address from the cipher; an unresolvable cipher or empty
        // address throws.
        final CipherToKeyEntity cipherToKeyEntity = Utils.resolveRemoteCipher(keyBean.cipher);
        if (cipherToKeyEntity == null || TextUtils.isEmpty(cipherToKeyEntity.getLockAddress())) {
            throw new TerminusCheckException("The authBean's data error");
        }
        final String address = cipherToKeyEntity.getLockAddress();

        //执行远程开门前搜索设备发送广播
        SearchBluetoothDeviceManager.getInstance(mContext).searchDevice(timeout, address, new SearchCallback() {
            @Override
            public void onSuccess(ScanDevice scanDevice) {
                // Runs once the lock is found within the timeout and starts both attempts;
                // onSuccess declares no checked exception, so a check failure here is only
                // printed.
                try {
                    if (keyBean.IsLimitOpen < 0) {
                        openLocalLock(keyBean, callBack);
                    } else {
                        callBack.localFailed = true;
                    }
                    openRemoteDoor(keyBean, openToken, callBack);
                } catch (TerminusCheckException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                // The lock was not found within the timeout: openBack gets 110003 and no open is
                // attempted.
                if (openBack != null) {
                    openBack.onFail(110003, null);
                }
            }
        });
    }

    /**
     * 远程开门
     *
     * @param keyBean       开门所需要的钥匙
     * @param openDoorBack 回调
     * @throws TerminusCheckException
     */
    public void openRemoteDoor(final KeyBean keyBean, final OpenDoorCallBack openDoorBack) throws TerminusCheckException {
        // Remote-only open: no network gives 8001; otherwise a fresh token from the same 1000 to
        // 9999 formula is used and outcomes are forwarded directly.
        if (!NetworkUtils2.isNetworkAvailable(mContext)) {
            openDoorBack.onFail(8001, "网络不可用!");
            return;
        }
        openRemoteDoor(keyBean, (int) ((Math.random() * 9 + 1) * 1000), new InnerOpenCallBack() {
            @Override
            void onSuccess3(boolean isNet) {
                if (openDoorBack != null) {
                    openDoorBack.onSuccess();
                }
            }

            @Override
            void onFail3(boolean isNet, int errorCode, String msg) {
                if (openDoorBack != null) {
                    openDoorBack.onFail(errorCode, msg);
                }
            }
        });
    }

    //=================================================D E T A I L S==============================================================

    private void openLocalLock(KeyBean keyBean, final InnerOpenCallBack callBack) throws TerminusCheckException {
        // Sends the key's cipher and the stored user phone to the lock manager, mapping success to
        // onSuccess3(false) and failure to onFail3(false, ec, null), so local failures never carry
        // a message.
        sdkChecker();
        if (keyBean == null) {
            throw new TerminusCheckException("The keyBean is empty");
        }
        mTslBluetoothManager.openLock(keyBean.cipher, SdkPreferences.getUserPhone(mContext), new DataCallback() {
            @Override
            public void onSuccess(Response data) {
                if (callBack != null) {
                    callBack.onSuccess3(false);
                }
            }

            @Override
            public void onFail(int ec) {
                if (callBack != null) {
                    callBack.onFail3(false, ec, null);
                }
            }
        });
    }

    /**
     * Asks the server to open the door with the given token. On success it cancels any local
     * Bluetooth open for the same lock before reporting; failures pass on the server's code and
     * message with isNet true.
     */
    private void openRemoteDoor(final KeyBean keyBean, int openToken, final InnerOpenCallBack callBack) throws TerminusCheckException {
        sdkChecker();
        if (keyBean == null) {
            throw new TerminusCheckException("The keyBean is empty");
        }
        FetchKeysManager.openRemoteDevice(mContext, keyBean, openToken, new FetchDataCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    cancelOpenDoor(keyBean);
                } catch (TerminusCheckException e) {
                    e.printStackTrace();
                }
                if (callBack != null) {
                    callBack.onSuccess3(true);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callBack != null) callBack.onFail3(true, code, msg);
            }
        });
    }

    /**
     * The flags are public and mutable so openDoor can preset localFailed; only the combined
     * openDoor callback reads or updates them, and the simpler wrappers ignore them.
     */
    abstract class InnerOpenCallBack {

        public boolean localFailed = false;        // 本地开门失败
        public boolean remoteFailed = false;       // 远程开门失败
        public boolean localSucceeded = false;     // 本地开门成功
        public boolean remoteSucceeded = false;    // 远程开门成功

        /**
         * True only once both channels have failed; one failure alone returns false.
         */
        public boolean allFailed() {
            return localFailed && remoteFailed;
        }

        public boolean anySucceeded() {
            return localSucceeded || remoteSucceeded;
        }

        abstract void onSuccess3(boolean isNet);

        abstract void onFail3(boolean isNet, int errorCode, String msg);
    }

    //-----------------------------------------------------------绑定钥匙部分的回掉---------------------------------------------------------------


    private List<UserKeysChangedListener> mListeners = new ArrayList<>();

    /**
     * Returns the live list itself, so callers that change it change the registered listeners.
     */
    public List<UserKeysChangedListener> getKeysChangedListeners() {
        return mListeners;
    }

    /**
     * 监听键是否改变
     *
     * @param listener
     */
    public void addKeysChangedListener(UserKeysChangedListener listener) {
        // Null is ignored and a listener already present by equals is skipped, so each one is
        // registered once.
        if (listener == null) return;
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeKeysChangedListener(UserKeysChangedListener listener) {
        // Null is ignored; a listener that is not registered leaves the list unchanged.
        if (listener == null) return;
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }
}
