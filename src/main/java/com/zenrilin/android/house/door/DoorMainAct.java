/*
 * An Android screen that opens door locks through TerminusSDK. On entry, a logged-in user's phone
 * number buys an access token over the network, the token logs into the SDK, and this activity
 * registers as the SDK's key listener. Each village list then arrives in onChanged, which loads
 * all keys and starts a five-second Bluetooth scan. While the scan window is open, the main-thread
 * handler polls scanned devices every second, matches them to the user's keys on a worker thread
 * and switches between no-device, single-key and list views. Tapping a key opens the door, and the
 * result view holds for eight seconds before the next scan.
 */
package com.zenrilin.android.house.door;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.base.CommonActivity;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.RxBus;
import com.talralor.znlock.library.utils.UIUtils;
import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.sdk.OpenDoorCallBack;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.UserKeysChangedListener;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;
import com.dorsario.lock.tslui.network.service.TslServiceFactory;
import com.dorsario.lock.tslui.rx.bean.TslTResponse;
import com.dorsario.lock.tslui.rx.helper.TslRXHelper;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.util.AppUtil;
import com.zenrilin.android.house.base.widget.WidgetUtil;
import com.zenrilin.android.house.login.UserUtil;
import com.zenrilin.android.house.util.HouseConst;
import com.zenrilin.android.house.util.IntentUtil;
import com.zenrilin.android.house.util.presenter.DoorPre;
import com.zenrilin.android.house.util.view.DoorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import butterknife.BindView;
import butterknife.OnClick;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/*
    门禁界面
    刷新逻辑：
    （1）进入界面：搜索蓝牙，5s后停止搜索，无可用设备时显示nodevice；
    （2）开门后，8s后开启下次搜索；
 */
public class DoorMainAct extends BaseActivity<DoorPre> implements DoorView, UserKeysChangedListener<VillageBean> {

    @BindView(R.id.header_line)
    View headerLine;
    @BindView(R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.header_tv)
    TextView headerTv;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    /**
     * Outer header container; refreshHeader switches its background between the red image and
     * plain white.
     */
    @BindView(R.id.RL_Header)
    RelativeLayout layout;
    @BindView(R.id.limit_layout)
    LinearLayout limitLayout;
    @BindView(R.id.state_iv)
    ImageView stateIv;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.none_tv)
    TextView noneTV;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.state_gif)
    GifImageView stateGIF;
    @BindView(R.id.normal_layout)
    RelativeLayout normalLayout;
    @BindView(R.id.listLayout)
    ScrollView listLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.key_tv)
    LinearLayout keyTv;
    @BindView(R.id.guest_tv)
    LinearLayout guestTv;

    /**
     * While false, MSG_UPDATE_UI ignores scan results so the opening status is not replaced by a
     * fresh device view; refrehOpenKeyUI clears it and mRefreshNextRunnable sets it again.
     */
    private boolean isRefreshScan = true;
    /**
     * Chooses local opening (type 0) or remote opening (type 1) in state_iv, the mode passed to
     * the key page, and whether onChanged shows keys straight away (false) or waits for scan
     * matches (true).
     */
    private boolean isBluetooth = true; //默认蓝牙
    /**
     * Key opened by state_iv; set by showOpenKey and by a list row click, and null until one of
     * them runs.
     */
    private KeyBean mKeyBean;
    /**
     * Rebuilt on every onChanged and read by filterDevices on a worker thread; copy-on-write lets
     * that loop iterate a snapshot while the main thread clears and refills it.
     */
    private CopyOnWriteArrayList<KeyBean> mUserKeys = new CopyOnWriteArrayList<>();

    /**
     * Null until the first non-empty onChanged; startSearch, key_tv and MSG_UPDATE_UI all check it
     * before using villages.
     */
    private ArrayList<VillageBean> villageList;
    private TslRXHelper mSubscribeHelper;
    private DoorAdapter mAdapter;
    private BluetoothStateReceiver mStateReceiver;

    // 权限相关
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
    /**
     * Used as the request code of the ContextCompat location request in refreshData, which asks
     * for coarse and fine location together.
     */
    private static final int PERMISSION_REQUEST_READ_PHONE_STATE = 2;

    /**
     * Compared against requestCode in onActivityResult.
     */
    public static final int REQUEST_ENABLE_BT = 1;
    /**
     * Kept so refrehOpenKeyUI can start and stop the animation and onDestroy can stop it; it stays
     * null if loading the gif throws, and every use checks for that.
     */
    private GifDrawable stateGifDrawable;
    /**
     * Gate for state_iv: only showOpenKey sets it true, while the no-device view and every open
     * attempt set it false.
     */
    private boolean isCanClick = true;

    @Override
    protected void initView() {
        super.initView();
        // A failed gif load is ignored; the gif view then has no drawable and stateGifDrawable
        // stays null.
        try {
            //加载gif
            GifDrawable gifFromResource = new GifDrawable(getResources(), R.mipmap.door);
            //显示gif
            stateGIF.setImageDrawable(gifFromResource);
            stateGifDrawable = gifFromResource;
        } catch (IOException ex) {

        }
        // The loading overlay stays until onChanged, showLimit or the open-door flow hides it.
        showLoading("加载中..");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initSubscrip() {
        // Listens for app-wide BaseEvents on RxBus for as long as mSubscription is held.
        mSubscription = RxBus.getInstance().toObservable(BaseEvents.class)
                .subscribe(new Action1<BaseEvents>() {
                    @Override
                    public void call(BaseEvents events) {
                        // LOGOUT logs the user out, and LOGIN runs the whole token, login
                        // and keys chain again.
                        if (events.code == BaseEvents.LOGOUT) { // 账号异常
                            AppUtil.logout(DoorMainAct.this);
                        } else if (events.code == BaseEvents.LOGIN) {
                            refreshData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        L.i(TAG, e.toString());
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.act_door_main_layout;
    }

    @Override
    protected DoorPre createPresenter() {
        return new DoorPre(this);
    }

    //顶部默认是红色纯色
    private void refreshHeader(boolean isRed) {
        // isRed true gives the image background and white text used by the no-device and
        // single-key views; false gives a white header with a divider line for the limit page and
        // the list.
        if (isRed) {
            layout.setBackgroundResource(R.mipmap.door_normal_bg);
            headerTv.setTextColor(UIUtils.getColor(R.color.color_ffffff));
            headerLayout.setBackgroundColor(UIUtils.getColor(R.color.color_ff2902));
            backBtn.setImageResource(R.mipmap.base_header_back_white);
            headerLine.setVisibility(View.GONE);
        } else {
            layout.setBackgroundColor(UIUtils.getColor(R.color.color_ffffff));
            headerTv.setTextColor(UIUtils.getColor(R.color.color_19191e));
            headerLayout.setBackgroundColor(UIUtils.getColor(R.color.color_ffffff));
            backBtn.setImageResource(R.mipmap.base_header_back_bg);
            headerLine.setVisibility(View.VISIBLE);
        }
    }

    public void back_btn(View view) {
        finish();
    }

    /**
     * Reached when the token request fails, SDK login fails, no villages arrive, or scan results
     * come in before any village list.
     */
    private void showLimit() {
        hideLoading();
        refreshHeader(false);
        limitLayout.setVisibility(View.VISIBLE);
        normalLayout.setVisibility(View.GONE);
    }

    /**
     * Sets isCanClick false so tapping the no-device icon does nothing.
     */
    private void showNODevice() {
        refreshHeader(true);
        limitLayout.setVisibility(View.GONE);
        normalLayout.setVisibility(View.VISIBLE);
        normalLayout.setBackgroundResource(R.mipmap.door_normal_bg);
        listLayout.setVisibility(View.GONE);
        stateTv.setVisibility(View.GONE);
        nameTv.setVisibility(View.GONE);
        stateGIF.setVisibility(View.GONE);
        noneTV.setVisibility(View.VISIBLE);
        stateIv.setVisibility(View.VISIBLE);
        stateIv.setImageResource(R.mipmap.door_no_device);
        isCanClick = false;
    }

    //多个可用设备时显示列表
    private void showDoorList() {
        // Leaves isCanClick as it was; opening from this view goes through the row click in
        // DoorAdapter.
        refreshHeader(false);
        limitLayout.setVisibility(View.GONE);
        normalLayout.setVisibility(View.VISIBLE);
        normalLayout.setBackgroundColor(UIUtils.getColor(R.color.color_ffffff));
        limitLayout.setVisibility(View.GONE);
        noneTV.setVisibility(View.GONE);
        stateTv.setVisibility(View.GONE);
        stateIv.setVisibility(View.GONE);
        stateGIF.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
        nameTv.setVisibility(View.VISIBLE);
        nameTv.setText("可打开的通行设备");
        nameTv.setTextColor(UIUtils.getColor(R.color.color_323232));
    }

    //单个设备，点击开锁
    private void showOpenKey(KeyBean bean) {
        // Stores bean as mKeyBean so the next tap on state_iv opens this key.
        refreshHeader(true);
        limitLayout.setVisibility(View.GONE);
        normalLayout.setVisibility(View.VISIBLE);
        normalLayout.setBackgroundResource(R.mipmap.door_normal_bg);
        limitLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.GONE);
        noneTV.setVisibility(View.GONE);
        stateGIF.setVisibility(View.GONE);
        this.mKeyBean = bean;

        stateTv.setVisibility(View.VISIBLE);
        stateIv.setVisibility(View.VISIBLE);
        nameTv.setVisibility(View.VISIBLE);
        nameTv.setText(bean.name);
        nameTv.setTextColor(UIUtils.getColor(R.color.color_ffffff));
        stateTv.setText("点击开锁");
        stateIv.setImageResource(R.mipmap.door_open_lock);
        isCanClick = true;
    }

    /**
     * 正在开门，是否成功
     *
     * @param isOpen
     * @param isSuccess
     */
    private void refrehOpenKeyUI(boolean isOpen, boolean isSuccess) {
        // Both phases block clicks and scan-driven view changes; isOpen true starts the gif, and
        // false swaps back to a result icon with either the success text or the fixed failure text
        // from getErrorMsg.
        refreshHeader(true);
        isRefreshScan = false;
        isCanClick = false;
        if (isOpen) {
            stateIv.setImageResource(R.mipmap.door_open_ing);
            if (stateGifDrawable != null) {
                stateGifDrawable.start();
            }
            stateIv.setVisibility(View.GONE);
            stateGIF.setVisibility(View.VISIBLE);
            stateTv.setText("开锁中");
        } else {
            if (stateGifDrawable != null) {
                stateGifDrawable.stop();
            }
            stateIv.setVisibility(View.VISIBLE);
            stateGIF.setVisibility(View.GONE);
            if (isSuccess) {
                stateIv.setImageResource(R.mipmap.door_open_yes);
                stateTv.setText("已开锁");
            } else {
                stateIv.setImageResource(R.mipmap.door_open_no);
                stateTv.setText(getErrorMsg(0, ""));
            }
        }
    }

    @OnClick(R.id.state_iv)
    public void state_iv() {
        // Type 0 opens over Bluetooth, type 1 opens remotely, both with mKeyBean.
        if (!isCanClick) return;
        if (isBluetooth) {
            dealWithOpenDoor(mKeyBean, 0);
        } else {
            dealWithOpenDoor(mKeyBean, 1);
        }
    }

    @OnClick(R.id.key_tv)
    public void key_tv() {
        // Without villages the key page is not opened and the fixed failure message is toasted
        // instead.
        if (villageList == null || villageList.size() == 0) {
            WidgetUtil.getInstance().showToast(getErrorMsg(0, ""));
        } else {
            if (isBluetooth) {//蓝牙
                IntentUtil.gotoDoorKey(this, 0, villageList);
            } else {
                IntentUtil.gotoDoorKey(this, 1, villageList);
            }
        }
    }

    @OnClick(R.id.guest_tv)
    public void guest_tv() {
        // Opens the share page by its ARouter path with share type 0.
        ARouter.getInstance()
                .build("/door/doorshareact")
                .withInt(DoorShareAct.Companion.getSHARE_KEY_TYPE(), 0)
                .navigation();
    }

    /**
     * Builds an intent for CommonActivity that carries the title and fragment class name; a
     * transition of 0 or -1 adds no exit-transition extra.
     */
    protected Intent buildFragmentIntent(Context context, String title, Class<?> clazz, Bundle args, int transition) {
        Intent intent = new Intent();
        intent.putExtra("intent-title", title);
        intent.putExtra("intent-fragment-type", clazz.getName());
        if (args != null) {
            intent.putExtras(args);
        }
        if (transition != -1 && transition != 0) {
            intent.putExtra("intent-exit-transition", transition);
        }
        intent.setClass(context, CommonActivity.class);
        return intent;
    }

    @Override
    protected void initData() {
        // When not logged in nothing is requested; a later LOGIN event on RxBus runs refreshData
        // instead.
        if (AppUtil.checkLogin()) {
            refreshData();
        }
    }

    private void refreshData() {
        //显示钥匙列表和无物业的界面
        if (mAdapter == null) {
            // Created once with no data and kept across LOGIN refreshes; rows arrive later through
            // setNewData.
            mAdapter = new DoorAdapter(null, 1);
        }
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setHasFixedSize(true);
        // Android 6 and later need location permission for Bluetooth scanning; this request uses
        // code 1.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,}, PERMISSION_REQUEST_COARSE_LOCATION);
            }
        }

        // 检查地点权限
        if (ContextCompat.checkSelfPermission(DoorMainAct.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // This check runs on every API level and asks for coarse and fine location under
            // request code 2.
            ActivityCompat.requestPermissions(DoorMainAct.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_READ_PHONE_STATE);

            if (ActivityCompat.shouldShowRequestPermissionRationale(DoorMainAct.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // The rationale toast shows only when the system reports that the user has denied
                // the permission before.
                Toast.makeText(mContext, "需要蓝牙权限", Toast.LENGTH_LONG).show();
            }
        }

        //1.token获取
        String phone = UserUtil.getUserInfo().getCustomerPhone();
        // The token chain starts at once and does not wait for the permission answer.
        createAccessToken(phone);
    }

    /**
     * 2.token创建
     *
     * @param phone
     */
    private void createAccessToken(String phone) {
        // If the SDK check throws, appKey stays null and the request is still sent with it.
        String appKey = null;
        try {
            appKey = TerminusSDK.getInstance(mContext).getAppKey();
        } catch (TerminusCheckException e) {
            e.printStackTrace();
        }
        // The token is read from the "access_token" entry of the response map; any error shows the
        // limit page, so the default toast handler is not used here.
        sendRequest(TslServiceFactory.getInstance().demoService().GetAccessToken(appKey, HouseConst.TSL_SECRET, phone), map -> {
            String token = map.get("access_token");
            //3.登录sdk
            login(token);
        }, throwable -> {
            showLimit();
        });
    }

    /**
     * A null onError falls back to defaultRetrofitErrorHandle's toast.
     */
    protected <T> Subscription sendRequest(Observable<TslTResponse<T>> observable, Action1<? super T> onSuccess, Action1<Throwable> onError) {
        return getSubscribeHelper().execute(observable, onSuccess, onError == null ? new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                defaultRetrofitErrorHandle(throwable);
            }
        } : onError);
    }

    protected void defaultRetrofitErrorHandle(Throwable t) {
        WidgetUtil.getInstance().showToast("获取认证失败，请联系物业");
    }

    /**
     * Created lazily on first request; onDestroy ends its subscriptions.
     */
    protected TslRXHelper getSubscribeHelper() {
        if (mSubscribeHelper == null) {
            mSubscribeHelper = new TslRXHelper();
        }
        return mSubscribeHelper;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_COARSE_LOCATION) {
            // 请求被取消时结果数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {

            }
        }
    }

    private void login(String access_token) {
        // Only after a successful login is this activity added as a listener, so onChanged is
        // reached only through a logged-in SDK.
        try {
            TerminusSDK.getInstance(mContext).login(access_token);
            if (TerminusSDK.getInstance(mContext).isLoggedIn()) {
                TerminusSDK.getInstance(mContext).addKeysChangedListener(this);
            } else {
                showLimit();
            }
        } catch (TerminusCheckException e) {
            showLimit();
        }
    }

    /**
     * Bluetooth is re-checked on every call, but the receiver is registered and the adapter
     * attached only once, guarded by mStateReceiver being null; onDestroy unregisters it.
     */
    private void initGetKeys() {
        checkBluetoothOpen();
        if (mStateReceiver == null) {
            mStateReceiver = new BluetoothStateReceiver();
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(mStateReceiver, filter);
            recycleview.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * BLE devices read the adapter from BluetoothManager and others use the default adapter; when
     * it is off, the system enable screen is started, and BluetoothStateReceiver's STATE_ON branch
     * starts the search once the radio comes on.
     */
    private void checkBluetoothOpen() {
        boolean enabled = false;
        if (isBleBluetooth()) {
            BluetoothManager btManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            enabled = btManager.getAdapter().isEnabled();
        } else {
            enabled = BluetoothAdapter.getDefaultAdapter().isEnabled();
        }
        if (!enabled) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivity(enableBtIntent);
        }
    }

    /**
     * True from refershNext until mRefreshNextRunnable consumes it; onPause leaves it set so
     * onResume can restart the wait.
     */
    private boolean mRefreshPending = false;
    private final Runnable mRefreshNextRunnable = new Runnable() {
        @Override
        public void run() {
            // A paused screen leaves it pending for onResume.
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) || !mRefreshPending) return;
            // startSearch only posts MSG_UPDATE_DATA, so isRefreshScan is already true by the time
            // the first scan result reaches MSG_UPDATE_UI.
            mRefreshPending = false;
            startSearch();
            isRefreshScan = true;
        }
    };

    //8s后开启下次搜索
    private void refershNext() {
        // Each call starts a new sleeping thread; if several are waiting, the first post that runs
        // while resumed clears mRefreshPending and the rest return early.
        mRefreshPending = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sleeping happens off the main thread, and the runnable is posted back to
                    // mHandler so the scan restart runs on the UI thread.
                    Thread.sleep(8000);
                    mHandler.post(mRefreshNextRunnable);
                } catch (InterruptedException e) {
                }
            }
        }).start();
    }

    private void dealWithOpenDoor(KeyBean bean, int type) {
        // Set here and cleared again at once by refrehOpenKeyUI, so scan results stay blocked for
        // the whole attempt.
        isRefreshScan = true;
        try {
            showLoading("请稍候...");
            refrehOpenKeyUI(true, false);
            // Type 0 and type 1 open bean; type 2 opens mKeyBean with the extra arguments false
            // and 6000.
            switch (type) {
                case 0:
                    TerminusSDK.getInstance(this).openDoor(bean, openDoorCallBack);
                    break;
                case 1:
                    TerminusSDK.getInstance(this).openRemoteDoor(bean, openDoorCallBack);
                    break;
                case 2:
                    TerminusSDK.getInstance(this).openDoor(mKeyBean, false, 6000, openDoorCallBack);
                    break;
            }
        } catch (TerminusCheckException e) {
            // An SDK check failure is handled like a failed callback: failure view, then the next
            // search eight seconds later.
            e.printStackTrace();
            refrehOpenKeyUI(false, false);
            refershNext();
        } finally {
            // The loading overlay is hidden as soon as the open call returns or throws; progress
            // from then on is shown by the gif.
            hideLoading();
        }
    }

    /**
     * The SDK may call back off the main thread, so both outcomes switch to the UI thread; either
     * way the result view holds for eight seconds before scanning resumes.
     */
    OpenDoorCallBack openDoorCallBack = new OpenDoorCallBack() {
        @Override
        public void onSuccess() {
            runOnUiThread(() -> {
                refrehOpenKeyUI(false, true);
                refershNext();
            });
        }

        @Override
        public void onFail(int errorCode, String msg) {
            runOnUiThread(() -> {
                refrehOpenKeyUI(false, false);
                refershNext();
            });
        }
    };

    @Override
    public void onChanged(List<VillageBean> villageBeanList) {
        hideLoading();
        // Null or empty villages mean the user has no access here, shown by the limit page.
        if (villageBeanList == null || villageBeanList.size() == 0) {
            showLimit();
            return;
        }
        // The no-device view is the default until a scan match or a remote key list replaces it.
        showNODevice();//默认显示nodevice
        villageList = new ArrayList<>();
        villageList.addAll(villageBeanList);
        initGetKeys();
        // The search starts before mUserKeys is rebuilt below, so a poll that runs before the
        // rebuild matches against the previous keys.
        startSearch();//启动5s搜索
        try {
            List<KeyBean> allKeys = TerminusSDK.getInstance(mContext).getAllKeys();
            // getAllKeys runs before the clear, so if it throws, the previous keys stay in
            // mUserKeys.
            mUserKeys.clear();
            if (allKeys != null) {
                for (KeyBean k : allKeys) {
                    mUserKeys.add(k);
                }
                if (mUserKeys.size() == 0) {
                    showNODevice();
                } else {//线上，只有1个钥匙时直接显示
                    // Remote mode shows one key directly and two or more as a list; in Bluetooth
                    // mode keys appear only when a scan matches them.
                    if (!isBluetooth && mUserKeys.size() == 1) {
                        showOpenKey(mUserKeys.get(0));
                    } else if (!isBluetooth) {//线上，列表显示
                        mAdapter.setNewData(mUserKeys);
                        showDoorList();
                    }
                }
            } else {
                showNODevice();
            }
        } catch (TerminusCheckException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during activity construction on the main thread, so every message and posted
     * runnable runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_DATA:
                    // The SDK's scan list is copied so the worker in filterDevices iterates its
                    // own list; null becomes an empty list.
                    List<ScanDevice> mScanDevices = null;
                    try {
                        mScanDevices = TerminusSDK.getInstance(DoorMainAct.this).getScanDevices();
                    } catch (TerminusCheckException e) {
                        e.printStackTrace();
                    }
                    filterDevices(mScanDevices == null ? new ArrayList<ScanDevice>() : new ArrayList<ScanDevice>(mScanDevices));
                    break;
                case MSG_CHECK_SCAN:
                    // Fires five seconds after the latest startSearch; removing the pending polls
                    // also ends the one-second rescheduling in MSG_UPDATE_UI.
                    stopSearch();
                    break;
                case MSG_UPDATE_UI:
                    // Zero matches show no device, one match shows its open view, and more fill
                    // the list; for example, two keys in range give a two-row list.
                    if (msg.obj != null) {
                        if (villageList == null) {
                            showLimit();
                            return;
                        }
                        List<KeyBean> scanDevices = (List<KeyBean>) msg.obj;
                        if (isBluetooth && isRefreshScan) {
                            if (scanDevices == null || scanDevices.size() == 0) {
                                showNODevice();
                            } else {
                                if (scanDevices != null && scanDevices.size() == 1) {
                                    showOpenKey(scanDevices.get(0));
                                } else {
                                    mAdapter.setNewData(scanDevices);
                                    showDoorList();
                                }
                            }
                        }
                    }
                    // While a scan window is open (its CHECK_SCAN pending), the next poll is scheduled
                    // even when the view was not changed. The early return for a null villageList
                    // skips this line, so polling ends there.
                    if (mHandler.hasMessages(MSG_CHECK_SCAN)) {
                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_DATA, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Message codes: poll the scan list, end the scan window, apply matched keys.
     */
    private static final int MSG_UPDATE_DATA = 0;
    private static final int MSG_CHECK_SCAN = 1;
    private static final int MSG_UPDATE_UI = 2;


    /**
     * For each user key the nested loop finds the first scanned device with the same MAC, copies
     * its RSSI onto the shared KeyBean and keeps the key; for keys A, B, C and scanned devices B,
     * X the result is [B], in mUserKeys order.
     */
    private void filterDevices(final List<ScanDevice> scanDevices) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<KeyBean> mList = new ArrayList<>();
                if (mUserKeys != null & mUserKeys.size() > 0) {
                    for (KeyBean device : mUserKeys) {
                        for (ScanDevice k : scanDevices) {
                            if (device.mac.equals(k.getAddress())) {
                                device.rssi = k.getRssi();
                                mList.add(device);
                                break;
                            }
                        }
                    }
                }
                // Results go back to the main thread as MSG_UPDATE_UI so the view changes happen
                // there.
                Message msg = mHandler.obtainMessage(MSG_UPDATE_UI);
                msg.obj = mList;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    private boolean isBleBluetooth() {
        // BLE needs API 18 and the bluetooth_le system feature.
        return Build.VERSION.SDK_INT >= 18 && getPackageManager().hasSystemFeature("android.hardware.bluetooth_le");
    }

    private void startSearch() {
        // No villages means no scan and no polling.
        if (villageList == null || villageList.size() == 0)
            return;
        try {
            TerminusSDK.getInstance(this).startScan();
        } catch (TerminusCheckException e) {
            e.printStackTrace();
        }
        // Polls at once, then removes any pending CHECK_SCAN so repeated calls restart one
        // five-second window instead of stacking several.
        mHandler.sendEmptyMessage(MSG_UPDATE_DATA);
        mHandler.removeMessages(MSG_CHECK_SCAN);
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_SCAN, 5000);
    }

    private void stopSearch() {
        // A MSG_UPDATE_UI already queued can still change the view, but it no longer reschedules a
        // poll because CHECK_SCAN is gone.
        mHandler.removeMessages(MSG_UPDATE_DATA);
        mHandler.removeMessages(MSG_CHECK_SCAN);
        try {
            TerminusSDK.getInstance(this).stopScan();
        } catch (TerminusCheckException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request code re-checks the adapter, which asks again if Bluetooth is
        // still off.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                checkBluetoothOpen();
            } else {
                checkBluetoothOpen();
            }
        }
    }

    /**
     * Rows show key names; a tap stores the key, shows its single-key view and opens it at once
     * over Bluetooth (type 0).
     */
    public class DoorAdapter extends BaseRcAdapter<KeyBean, BaseViewHolder> {

        public DoorAdapter(List<KeyBean> data, int pageBegin) {
            super(R.layout.item_door_list, data, pageBegin);
        }

        @Override
        protected void convert(BaseViewHolder helper, KeyBean item) {
            helper.setText(R.id.item_name, item.name);
            helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mKeyBean = item;
                    showOpenKey(item);
                    dealWithOpenDoor(item, 0);
                }
            });
        }
    }

    class BluetoothStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, which matches neither case, so intermediate states are
            // ignored.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0); //BluetoothAdapter.EXTRA_STATE 蓝牙模块本身的状态
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    startSearch();
                    break;
                case BluetoothAdapter.STATE_OFF:
                    // Turning Bluetooth off shows no device and asks the user to turn it on again.
                    showNODevice();
                    checkBluetoothOpen();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered only if initGetKeys registered it, and nulled so this never runs twice.
        if (mStateReceiver != null) {
            unregisterReceiver(mStateReceiver);
            mStateReceiver = null;
        }
        TerminusSDK.getInstance(mContext).removeKeysChangedListener(this);
        super.onDestroy();
        if (mSubscribeHelper != null) {
            mSubscribeHelper.unsubscribeEvent();
        }
        // Stopped after the base teardown; the field is nulled so later UI calls skip it.
        if (stateGifDrawable != null) {
            stateGifDrawable.stop();
            stateGifDrawable = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen restarts the full eight-second wait instead of resuming the old
        // one.
        if (mRefreshPending) {
            refershNext();
        }
    }

    @Override
    public void onPause() {
        // Stops scanning and drops any queued refresh runnable; mRefreshPending stays set for
        // onResume.
        stopSearch();
        mHandler.removeMessages(MSG_UPDATE_DATA);
        mHandler.removeCallbacks(mRefreshNextRunnable);
        super.onPause();
    }

    /**
     * Returns the same text whatever type and errMsg are passed.
     */
    private String getErrorMsg(int type, String errMsg) {
        return "开锁失败，请重试或联系物业";
    }
}
