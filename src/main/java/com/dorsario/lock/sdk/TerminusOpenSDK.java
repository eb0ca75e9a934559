/*
 * Exposes a singleton entry point that gates lock operations behind an init step and an
 * authorization check, then forwards them to Bluetooth, network, database and report managers
 * obtained in the constructor. The expected order is getInstance, then init, then login, and most
 * public calls go through sdkChecker first, which throws TerminusCheckException until init has run
 * and the check manager reports the SDK as authorized. Door opening runs one of three ways:
 * Bluetooth only, network only, or both at once, where an InnerOpenCallBack keeps per-path flags
 * so the caller hears a single success or a single failure. Key lists come from
 * FetchOpenDataManager and the local KeyDatabase, and listeners for key changes are held in a
 * plain list.
 */
package com.dorsario.lock.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.DataCallback;
import com.dorsario.lock.library.Response;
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
import com.dorsario.lock.sdk.key.FetchOpenDataManager;
import com.dorsario.lock.sdk.key.SearchBluetoothDeviceManager;
import com.dorsario.lock.sdk.key.SearchCallback;
import com.dorsario.lock.sdk.key.bean.TerminusOpenAuthBean;
import com.dorsario.lock.sdk.key.bean.TslOneTimeAuthorizeResponse;
import com.dorsario.lock.sdk.logreport.KeyLogReportAdapter;
import com.dorsario.lock.sdk.net.NetworkUtils2;
import com.dorsario.lock.sdk.nfc.NfcKeyManager;
import com.dorsario.lock.sdk.nfc.helper.impl.TerminusOpenAuthData;
import com.dorsario.lock.sdk.preferences.SdkPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 终端接入SDK的API集合.适用于第三方开发者集成使用.
 * <p>
 * 区分蓝牙和网络开门,密钥数据需要通过{@link #fetchKeys(FetchDataCallBack)}接口获取
 */
public class TerminusOpenSDK {
	private final static String TAG = "TerminusOpenSDK";
	
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a partly built
	 * instance to another thread.
	 */
	private static volatile TerminusOpenSDK sInstance = null;
	/**
	 * Static like INIT and DEBUG_LOG, so these flags are shared across the process and keep their
	 * values for the singleton's lifetime; they change only inside init.
	 */
	private static boolean ONLINE_SERVER = false;
	private final Context mContext;
	/**
	 * Stays false until init finishes parseAppKey, and sdkChecker refuses every guarded call while
	 * it is false.
	 */
	private static boolean INIT = false;
	/**
	 * Starts as true, so debug logging stays on until init passes its own isDebug value.
	 */
	private static boolean DEBUG_LOG = true;
	private AppConfig mTslBluetoothManager;
	private SdkCheckManager mSdkCheckManager;
	private final NfcKeyManager mNfcController;
	private BluetoothScanner mBluetoothScanManager;
	private KeyDatabase mKeysDB;
	private ReportManager<DBKeyLogBean> mReportManager;
	
	/**
	 * Registered key-change listeners; getKeysChangedListeners returns this same list object, not
	 * a copy.
	 */
	private List<UserKeysChangedListener> mListeners = new ArrayList<UserKeysChangedListener>();

	private TerminusOpenSDK(Context context) {
		// The stored context comes from TslConfig's application context rather than the caller's
		// context, so the singleton does not hold on to whichever context first created it.
		mContext = TslConfig.getInstance(context).getApplicationContext();
		mTslBluetoothManager = AppConfig.getInstance(context);
		mSdkCheckManager = SdkCheckManager.getInstance(mContext);
		mNfcController = NfcKeyManager.getInstance();
		mBluetoothScanManager = BluetoothScanner.getInstance(context);
		mKeysDB = KeyDatabase.getInstance(context);
		mReportManager = ReportManager.getInstance(context);
	}

	/**
	 * 获取SDK的单例实例
	 *
	 * @return the TerminusOpenSDK instance
	 */
	public static TerminusOpenSDK getInstance(Context context) {
		// The outer check skips locking once the instance exists; the inner check stops two
		// threads that both saw null from each building one. Later calls ignore their context
		// argument.
		if (sInstance == null) {
			synchronized (TerminusOpenSDK.class) {
				if (sInstance == null) {
					sInstance = new TerminusOpenSDK(context);
				}
			}
		}
		return sInstance;
	}
	
	/**
	 * 初始化TerminusOpenSDK.
	 * 注意：需要先在AndroidManifest.xml中添加meta-data有TERMINUS_PRODCUTKEY元素，否则会抛出异常
	 * @param isDebug  该参数用于设置日志信息的开关
	 * @param isOnline 该参数用于设置服务器环境
	 */
	public void init(boolean isDebug, boolean isOnline) {
		// A second init call is a no-op, so the debug and server flags cannot be changed after the
		// first successful init.
		if (INIT) {
			return;
		}
		// Runs before INIT is set, so if the manifest key is missing the exception leaves INIT
		// false and init can be called again later.
		parseAppKey();
		
		INIT = true;
		DEBUG_LOG = isDebug;
		ONLINE_SERVER = isOnline;
		mTslBluetoothManager.init(isDebug, isOnline);
		mNfcController.init(mContext, isDebug, mKeysDB, new TerminusOpenAuthData());
		// Registers the adapter that the report manager uses for DBKeyLogBean records.
		mReportManager.register( DBKeyLogBean.class, new KeyLogReportAdapter(mContext) );
		mSdkCheckManager.setOpenPlatform(true);
		TslConfig.getInstance(mContext).setInitialized(false);
		// A token saved from an earlier session triggers a background key fetch with no callback,
		// so the local key store is refreshed without a login call.
		if (!TextUtils.isEmpty(SdkPreferences.getAccessToken(mContext))) {
			FetchOpenDataManager.fetchOpenKeys(mContext, null);
		}
	}

	private void parseAppKey() {
		// Any failure while reading the metadata, including a missing metaData bundle, is caught
		// and leaves this empty, which then turns into the RuntimeException below.
		String appKey = "";
		try {
			android.content.pm.ApplicationInfo appInfo = mContext.getPackageManager()
					.getApplicationInfo(mContext.getPackageName(),
							android.content.pm.PackageManager.GET_META_DATA);
			appKey = appInfo.metaData.getString("TERMINUS_PRODCUTKEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(appKey)) {
			throw new RuntimeException("do not add TERMINUS_PRODCUTKEY in manifests");
		} else {
			SdkPreferences.setAppKey(mContext, appKey);
		}
	}

	/**
	 * @return the ApplicationContext instance
	 */
	public Context getApplicationContext() {
		return mContext;
	}

	/**
	 * @return the AppKey instance
	 */
	public String getAppKey() throws TerminusCheckException {
		// The key is read back through TslConfig, while setAppKey and parseAppKey write it through
		// SdkPreferences.
		sdkChecker();
		return TslConfig.getInstance(mContext).getAppKey();
	}
	
	/**
	 * 设置AppKey
	 * @param appKey
	 */
	public void setAppKey(String appKey){
		// Trims surrounding whitespace before storing; a null argument throws NullPointerException
		// because trim is called on it. No init or authorization check is made here.
		SdkPreferences.setAppKey(mContext, appKey.trim());
	}
	
	/**
	 * @return the DEBUG_LOG instance
	 */
	public boolean DEBUG_LOG(){
		return DEBUG_LOG;
	}
	
	/**
	 * @return the ONLINE_SERVER instance
	 */
	public boolean ONLINE_SERVER(){
		return ONLINE_SERVER;
	}

	/**
	 * @return 是否已经确认登录
	 */
	public boolean isLoggedIn() throws TerminusCheckException {
		sdkChecker();
		// Login state is simply whether a non-empty token is stored, so logout's empty string
		// makes this false.
		return !TextUtils.isEmpty(SdkPreferences.getAccessToken(mContext));
	}
	
	/**
	 * 由于SDK接口的调用依赖初始化和AppKey的授权,用户只需要捕获该异常即可;
	 * 
	 * @throws TerminusCheckException if you doesn't have been initialized or
	 *         AppKey has not been authorized etc...
	 */
	private void sdkChecker() throws TerminusCheckException {
		// Checks the init flag before authorization, so an uninitialized SDK always reports
		// "please INIT first" rather than the generic exception.
		if (!INIT) {
			throw new TerminusCheckException("please INIT first");
		}
		if (!mSdkCheckManager.isSdkAuthorized()) {
			throw new TerminusCheckException();
		}
	}

	/**
	 * 登录(授权)TerminusSDK,当用户登录成功后可调用.
	 * 
	 * @param accessToken
	 *            登录Terminus网络SDK要使用的token
	 * @throws TerminusCheckException
	 */
	public void login(String accessToken) throws TerminusCheckException {
		sdkChecker();
		// Stores the token before fetching so the fetch can use it; the fetch passes no callback
		// and its result is not reported here.
		SdkPreferences.setAccessToken(mContext, accessToken);
		
		FetchOpenDataManager.fetchOpenKeys(mContext, null);
	}
	
	/**
	 * 清除用户相关的数据,如:Token信息;授权数据
	 * 
	 * @throws TerminusCheckException
	 */
	public void logout() throws TerminusCheckException {
		sdkChecker();
		// Writes an empty token instead of removing it, which isLoggedIn treats as logged out;
		// stored keys are then cleared from the database.
		SdkPreferences.setAccessToken(mContext, "");
		mKeysDB.clear();
	}
	
	/**
	 * @return 获取SDK版本信息
	 */
	public String getSdkVersion(){
		return TslConfig.getInstance(mContext).getSdkVersion();
	}
	
	/**
     * @return Return the user's accessToken.
     * @throws TerminusCheckException
     */
    public String getAccessToken() throws TerminusCheckException {
    	sdkChecker();
    	return TslConfig.getInstance(mContext).getAccessToken();
    }
    
    /**
	 * @return 判断当前蓝牙搜索是否正在进行中
	 */
	public boolean isScanning() throws TerminusCheckException {
		sdkChecker();
		return mBluetoothScanManager.isScanning();
	}

	/**
	 * 开始蓝牙搜索
	 */
	public void startScan() throws TerminusCheckException {
		sdkChecker();
		mBluetoothScanManager.startScan();
	}

	/**
	 * 结束蓝牙扫描
	 */
	public void stopScan() throws TerminusCheckException {
		sdkChecker();
		mBluetoothScanManager.stopScan();
	}

	/**
	 * 返回扫描到的TerminusSDK设备列表
	 * 
	 * @return TerminusSDK设备列表
	 */
	public List<ScanDevice> getScanDevices() throws TerminusCheckException {
		sdkChecker();
		return mBluetoothScanManager.getScanDevices();
	}
	
	public void removeTimeOutDevice(String address) throws TerminusCheckException {
		// Rejects an empty address before the SDK check, so this error is thrown even on an
		// uninitialized SDK.
		if(TextUtils.isEmpty(address)){
			throw new TerminusCheckException("address is empty");
		}
		sdkChecker();
		mBluetoothScanManager.removeTimeOutDevice(address);
	}
	
	
	/** start--------------------- 密钥相关接口 --------------------*/
	
	/**
	 * 从网络获取登录用户相关的所有密钥信息.
	 * 
	 * @param callBack --> fetch authBean's result.
	 * 
	 * @throws TerminusCheckException
	 */
	public void fetchKeys(FetchDataCallBack<ArrayList<TerminusOpenAuthBean>> callBack)
			throws TerminusCheckException {
		sdkChecker();

		// isLoggedIn runs sdkChecker again; the separate check lets a missing token fail with its
		// own message.
		if(!isLoggedIn()){
			throw new TerminusCheckException("please login first");
		}

		FetchOpenDataManager.fetchOpenKeys(mContext, callBack);
	}
	
	
	/**
	 * 蓝牙开门
	 * 
	 * @param authBean
	 *        蓝牙锁的连接数据
	 * @param callBack --> result.
	 * @throws TerminusCheckException
	 */
	public void openDoor(final TerminusOpenAuthBean authBean, final OpenDoorCallBack callBack) throws TerminusCheckException {
		sdkChecker();
		// Bluetooth-only path: a null bean or an empty cipher is rejected before any hardware
		// access.
		if(authBean == null || TextUtils.isEmpty(authBean.mDeviceInfo.Cipher)){
			throw new TerminusCheckException("The authBean's cipher is empty");
		}
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Calls enable on the default adapter, which asks to turn Bluetooth on; no adapter or a
		// false return reports error 8001 without trying to open.
		if(mBluetoothAdapter == null || !mBluetoothAdapter.enable()){
			callBack.onFail(8001, "蓝牙不可用!");
			return;
		}
		// Wraps the caller's callback without using the local/remote flags, since only the
		// Bluetooth path runs here.
		final InnerOpenCallBack innerCallBack = new InnerOpenCallBack() {
			@Override
			void onSuccess2(boolean isNet) {
				if(callBack != null) {
					callBack.onSuccess();
				}
			}
			@Override
			void onFail2(boolean isNet,int code, String errorMsg){
				if(callBack != null) {
					callBack.onFail(code, errorMsg);
				}
			}
		};
		
		TslOpenHelper.dispatchAuthMode(authBean, new TslOpenHelper.OpenHelperCall() {
			@Override
			public void onNumberLimit() {
				if(callBack != null) {
					callBack.onFail(1000001, null);
				}
			}
			
			@Override
			public void onTimeLimit() {
				// Converts the clock to seconds before checking the key's time window; any
				// non-zero code from the check goes straight to the caller and no open is tried.
				long currentTime = System.currentTimeMillis() / 1000;
				int code = TslOpenHelper.checkAuthTime(authBean, currentTime);
				if(code != 0){
					if(callBack != null) {
						callBack.onFail(code, null);
					}
					return;
				}
				
				try {
					openLocalLock(authBean, innerCallBack);
				} catch (TerminusCheckException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onNoneOrBothLimit() {
				try {
					openLocalLock(authBean, innerCallBack);
				} catch (TerminusCheckException e) {
					e.printStackTrace();
				}
			}
		});
		
	}

	/**
	 * 開門,同时尝试蓝牙和网络开门
	 *
	 * @param authBean
	 *        蓝牙锁的连接数据
	 * @param searchFirst 是否需要提前扫描设备
	 * @param searchTimeout 扫描设备的超时时长
	 * @param callBack --> result.
	 * @throws TerminusCheckException
	 */
	public void openDoor(final TerminusOpenAuthBean authBean, boolean searchFirst, long searchTimeout,final OpenDoorCallBack callBack) throws TerminusCheckException {
		sdkChecker();
		if(authBean == null){
			throw new TerminusCheckException("The authBean is empty");
		}
		if(TextUtils.isEmpty(authBean.mDeviceInfo.Cipher)){
			throw new TerminusCheckException("The authBean's cipher is empty");
		}

		// Picks a random token from 1000 to 9999: Math.random is in [0,1), so the product is in
		// [1000,10000) and the cast floors it; a random value of 0.5 gives (4.5+1)*1000 = 5500.
		final int openToken = (int) ((Math.random() * 9 + 1) * 1000);
		if(!searchFirst){
			openDoorByCombination(authBean,openToken,callBack);
			return;
		}

		// The lock's address is taken from the cipher so the scan can look for that device; an
		// unreadable cipher or empty address is an error.
		CipherToKeyEntity entity = Utils.resolveRemoteCipher(authBean.mDeviceInfo.Cipher);
		if(null == entity || TextUtils.isEmpty(entity.getLockAddress())){
			throw new TerminusCheckException("The authBean's data error");
		}

		String lockDeviceMac = entity.getLockAddress();
		SearchBluetoothDeviceManager.getInstance(mContext).searchDevice(searchTimeout, lockDeviceMac, new SearchCallback() {
			@Override
			public void onSuccess(ScanDevice scanDevice) {
				// The same token chosen above is passed on once the device is found, so the remote
				// request uses it either way.
				openDoorByCombination(authBean,openToken,callBack);
			}

			@Override
			public void onFail() {
				// A search failure or timeout reports code 110003; no open is attempted and
				// callBack is called without a null check.
				callBack.onFail(110003, null);
			}
		});

	}

	private void openDoorByCombination(final TerminusOpenAuthBean authBean, final int openToken, final OpenDoorCallBack callBack){
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Gives up with 8001 only when both paths are unusable: Bluetooth missing or not enabled
		// and no network; if either one works the open goes ahead.
		if((mBluetoothAdapter == null || !mBluetoothAdapter.enable()) && !NetworkUtils2.isNetworkAvailable(mContext)){
			callBack.onFail(8001, "蓝牙和网络不可用!");
			return;
		}

		final InnerOpenCallBack innerCallBack = new InnerOpenCallBack() {
			@Override
			void onSuccess2(boolean isNet) {
				if (DEBUG_LOG()) {
					Log.d(TAG, "onSuccess: isNet:" + isNet);
				}
				if (isNet) {
					// A network success while the Bluetooth attempt is still running cancels that
					// attempt, since one success is enough.
					if (!localSucceeded && !localFailed) {
						try {
							cancelOpenDoor(authBean);//只需要任意一个成功就ok，取消另一个
						} catch (TerminusCheckException e) {
							e.printStackTrace();
						}
					}
					// Checked before this path's flag is set, so the caller gets onSuccess only
					// for the first path to succeed; a later success from the other path is not
					// reported.
					if (!isAnySucceeded()) {
						if(callBack != null) {
							callBack.onSuccess();
						}
					}
					remoteSucceeded = true;
				} else {
					if (!isAnySucceeded()) {
						if(callBack != null) {
							callBack.onSuccess();
						}
					}
					localSucceeded = true;
				}
			}

			@Override
			void onFail2(boolean isNet, int code, String errorMsg) {
				if (DEBUG_LOG()) {
					Log.d(TAG, "onFail:  isNet:" + isNet);
				}
				// Failure is reported only when both flags are set, and the code and message come
				// from whichever path failed last; a single failure after the other path succeeded
				// is never passed on.
				if (isNet) {
					remoteFailed = true;
				} else {
					localFailed = true;
				}
				if (isAllFailed()) {
					if(callBack != null) {
						callBack.onFail(code, errorMsg);
					}
				}
			}
		};

		TslOpenHelper.dispatchAuthMode(authBean, new TslOpenHelper.OpenHelperCall() {
			@Override
			public void onNumberLimit() {
				try {
					// Count-limited keys go only through the network; marking the local path as
					// failed up front lets one remote failure satisfy isAllFailed and reach the
					// caller.
					innerCallBack.localFailed = true;
					openRemoteDoor(authBean, TslConstants.RemoteControlCmd.CMD_OPEN_REMOTE, null, openToken, innerCallBack);
				} catch (TerminusCheckException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onTimeLimit() {
				long currentTime = System.currentTimeMillis() / 1000;
				int code = TslOpenHelper.checkAuthTime(authBean, currentTime);
				if(code != 0){
					if(callBack != null) {
						callBack.onFail(code, null);
					}
					return;
				}

				try {
					// Both paths start together in this order and report into the same
					// innerCallBack, which decides which result the caller sees.
					openLocalLock(authBean, innerCallBack);
					openRemoteDoor(authBean, TslConstants.RemoteControlCmd.CMD_OPEN_REMOTE, null, openToken, innerCallBack);
				} catch (TerminusCheckException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onNoneOrBothLimit() {
				try {
					openLocalLock(authBean, innerCallBack);
					openRemoteDoor(authBean, TslConstants.RemoteControlCmd.CMD_OPEN_REMOTE, null, openToken, innerCallBack);
				} catch (TerminusCheckException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Network-only open; it checks network availability itself, and the SDK check and null-bean
	 * check happen inside openRemoteDoor.
	 */
	public void openDoor(TerminusOpenAuthBean authBean, TslConstants.RemoteControlCmd cmd,
			String pwd, final OpenDoorCallBack callBack) throws TerminusCheckException {
		
		// callBack is used here without a null check, unlike in the wrapper below.
		if(!NetworkUtils2.isNetworkAvailable(mContext)){
			callBack.onFail(8001, "网络不可用!");
			return;
		}
		final int openToken = (int) ((Math.random() * 9 + 1) * 1000);
		openRemoteDoor(authBean, cmd, pwd, openToken, new InnerOpenCallBack() {
			@Override
			void onSuccess2(boolean isNet) {
				if(callBack != null) {
					callBack.onSuccess();
				}
			}
			@Override
			void onFail2(boolean isNet,int code, String errorMsg){
				if(callBack != null) {
					callBack.onFail(code, errorMsg);
				}
			}
		});
	}
	
	/**
	 * Holds the per-path outcome flags for the combined open; the callers that run one path ignore
	 * them. As an inner class it also reaches the SDK's own methods, such as cancelOpenDoor and
	 * DEBUG_LOG.
	 */
	abstract class InnerOpenCallBack{
		public boolean localFailed = false;
		public boolean remoteFailed = false;
		public boolean localSucceeded = false;
		public boolean remoteSucceeded = false;
		
        /**
         * True only after both paths have reported failure (or the local one was marked failed up
         * front).
         */
        public boolean isAllFailed(){
            return localFailed && remoteFailed;
        }
        public boolean isAnySucceeded(){
            return localSucceeded || remoteSucceeded;
        }
        
		abstract void onSuccess2(boolean isNet);
		abstract void onFail2(boolean isNet, int errorCode, String errorMsg);
	}

	/**
	 * 本地蓝牙开锁
	 */
	private void openLocalLock(TerminusOpenAuthBean authBean, final InnerOpenCallBack callBack) throws TerminusCheckException {
		sdkChecker();
		if(authBean == null){
			throw new TerminusCheckException("The authBean is empty");
		}
    	// The Bluetooth open uses the key's cipher plus the stored user phone; results come back
    	// with isNet false so the combined callback can tell the two paths apart.
    	mTslBluetoothManager.openLock(authBean.mDeviceInfo.Cipher, 
    			SdkPreferences.getUserPhone(mContext), 
    			new DataCallback() {
					@Override
					public void onSuccess(Response response) {
						if(callBack != null) {
							callBack.onSuccess2(false);
						}
					}
					@Override
					public void onFail(int errorCode) {
						if(callBack != null) {
							callBack.onFail2(false,errorCode, null);
						}
					}
			});
    }
	
	/**
	 * 远程开门
	 */
	private void openRemoteDoor(TerminusOpenAuthBean authBean, TslConstants.RemoteControlCmd cmd,
			String pwd, final int openToken,final InnerOpenCallBack callBack) throws TerminusCheckException {
		sdkChecker();
		if(authBean == null){
			throw new TerminusCheckException("The authBean is empty");
		}
		FetchOpenDataManager.openRemoteDevice(mContext, authBean, cmd, pwd, openToken, new FetchDataCallBack() {
			@Override
			public void onSuccess(Object obj) {
				// The network result is cast to Integer, so a success value of any other type
				// would throw ClassCastException here.
				handleRemoteSuccess((Integer) obj);
			}
			
			public void handleRemoteSuccess(Integer data){
				if(callBack != null) {
					// Reports success before cancelling any Bluetooth open on the same lock, so in
					// the combined path cancelOpenDoor may run twice, once here and once in
					// onSuccess2.
					callBack.onSuccess2(true);
				}
				
				try {
					cancelOpenDoor(authBean);
				} catch (TerminusCheckException e) {

					e.printStackTrace();
				}
            }
			@Override
            public void onFailed(final int errorCode, final String errorMsg) {
				if(callBack != null) {
					// Network failures are tagged with isNet true and pass the server's code and
					// message through unchanged.
					callBack.onFail2(true,errorCode, errorMsg);
				}
            }
		});
	}

	/**
	 * 一次性分享钥匙
	 * @param authBean
	 * @param callBack
	 * @throws TerminusCheckException
	 */
	public void shareOneOffWithKey(TerminusOpenAuthBean authBean, FetchDataCallBack<TslOneTimeAuthorizeResponse> callBack)
			throws TerminusCheckException{
		sdkChecker();
		if(authBean == null){
			// Only a null bean is rejected here; the cipher itself is not checked.
			throw new TerminusCheckException("The cipher is empty");
		}

		FetchOpenDataManager.authorOneTimeKey(mContext,authBean,callBack);
	}

	/**
	 * 时间段分享钥匙
	 *
	 * @param authBean
	 * @param friendPhone
	 * @param beginTime
	 * @param expireTime
	 * @param back
	 * @throws TerminusCheckException
	 */
	public void shareTimeQuantumWithKey(TerminusOpenAuthBean authBean,
												String friendPhone,
												long beginTime,
												long expireTime,
												FetchDataCallBack<String> back) throws TerminusCheckException {
		sdkChecker();
		if(authBean == null){
			throw new TerminusCheckException("The authBean is empty");
		}
		if(TextUtils.isEmpty(friendPhone)){
			throw new TerminusCheckException("The phone is empty");
		}
		// The end must be strictly later than the start, so equal times are refused; begin 100 and
		// expire 100 throws, while expire 101 passes.
		if(expireTime <= beginTime){
			throw new TerminusCheckException("The end time must be greater than the start time.");
		}

		FetchOpenDataManager.authorTimeSegmentsKey(mContext,authBean,friendPhone,beginTime,expireTime,back);
	}

	/**
	 * 永久分享钥匙
	 *
	 * @param authBean
	 * @param friendPhone
	 * @param back
	 * @throws TerminusCheckException
	 */
	public void sharePerpetualWithKey(TerminusOpenAuthBean authBean,
									  String friendPhone,
									  FetchDataCallBack<String> back) throws TerminusCheckException {
		sdkChecker();
		if(authBean == null){
			throw new TerminusCheckException("The authBean is empty");
		}
		if(TextUtils.isEmpty(friendPhone)){
			throw new TerminusCheckException("The phone is empty");
		}

		FetchOpenDataManager.authorForeverKey(mContext,authBean,friendPhone,back);
	}

	/**
	 * 检测是否处于开锁状态
	 * 
	 * @param authBean
	 * @return 是否正在开锁,密钥无法解析时为false
	 */
	public boolean isOpening(TerminusOpenAuthBean authBean )
            throws TerminusCheckException {
		sdkChecker();
		// Reads the cipher without a null check on authBean, so a null bean throws
		// NullPointerException instead of TerminusCheckException.
		if(TextUtils.isEmpty(authBean.mDeviceInfo.Cipher)){
			throw new TerminusCheckException("The authBean is empty");
		}
		CipherToKeyEntity entity = Utils.resolveRemoteCipher(authBean.mDeviceInfo.Cipher);
		// A cipher that cannot be resolved counts as not opening instead of raising an error.
		if(entity == null){
			return false;
		}
		String lockDeviceMac = entity.getLockAddress();
		return mTslBluetoothManager.isOpening(lockDeviceMac);
	}
	
	/**
	 * 取消开启
	 * 
	 * @throws TerminusCheckException
	 */
	public void cancelOpenDoor(TerminusOpenAuthBean authBean) throws TerminusCheckException {
		sdkChecker();
		if(TextUtils.isEmpty(authBean.mDeviceInfo.Cipher)){
			throw new TerminusCheckException("The authBean is empty");
		}
		CipherToKeyEntity entity = Utils.resolveRemoteCipher(authBean.mDeviceInfo.Cipher);
		// A cipher that cannot be resolved is silently ignored, so there is nothing to cancel and
		// no error.
		if(entity == null){
			return;
		}
		String lockDeviceMac = entity.getLockAddress();
		mTslBluetoothManager.cancelOpen(lockDeviceMac);
	}

	/**
	 *
	 * @return 从本地数据库获取的BLE密钥数据
	 * @throws TerminusCheckException
	 */
	public List<TerminusOpenAuthBean> getAllKeys() throws TerminusCheckException {
		// The check failure is printed and then rethrown unchanged, so callers still see the
		// exception.
		try {
			sdkChecker();
		} catch (TerminusCheckException e) {
			e.printStackTrace();
			throw e;
		}
		return mKeysDB.getAllOpenKeys();
	}

	/**
	 * 根据authBean数据删除蓝牙钥匙
	 *
	 * @param authBean
	 * @throws TerminusCheckException
	 */
	public void deleteKey(TerminusOpenAuthBean authBean) throws TerminusCheckException {
		// The null check comes before the SDK check, so a null bean is reported even when the SDK
		// is not initialized.
		if(authBean == null){
			throw new TerminusCheckException("keyId is empty");
		}
		sdkChecker();
		mKeysDB.deleteOpenKey(authBean);
	}

	/**
	 * 如果用户的密钥发生了变化,则会有相应的监听提示
	 */
	public List<UserKeysChangedListener> getKeysChangedListeners() {
		return mListeners;
	}

	/**
	 * @see #getKeysChangedListeners()
	 * @param mKeysChangedListener
	 */
	public void addKeysChangedListener(UserKeysChangedListener mKeysChangedListener){
		if(mKeysChangedListener == null){
			return;
		}
		// Ignores null and anything already present by equals, so a listener is added at most
		// once.
		if (!mListeners.contains(mKeysChangedListener)) {
			mListeners.add(mKeysChangedListener);
		}
	}
	
	/**
	 * @see #getKeysChangedListeners()
	 * @param mKeysChangedListener
	 */
	public void removeKeysChangedListener(UserKeysChangedListener mKeysChangedListener){
		if(mKeysChangedListener == null){
			return;
		}
		// Does nothing when the listener is null or absent; otherwise removes its first matching
		// entry.
		if (mListeners.contains(mKeysChangedListener)) {
			mListeners.remove(mKeysChangedListener);
		}
	}

	/**
	 * end---------------------- 密钥相关接口 --------------------
	 */
}
