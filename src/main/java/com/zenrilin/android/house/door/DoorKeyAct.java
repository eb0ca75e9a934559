/*
 * Shows the signed-in user's door keys as a list grouped by village, with a header row for each
 * village before its first key. Keys come from the lock SDK. Loading starts in initData or on a
 * LOGIN event. The village list is taken from the intent; if the intent has none, DoorUtil is
 * asked for an access token and the list arrives later in a KEYS_LOGIN event. The event
 * subscription and the refresh share villageList and keyDTOS, and refresKeyList writes to the
 * adapter that initView creates, so it relies on initView having run first.
 */
package com.zenrilin.android.house.door;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseMultiItemRcAdapter;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.RxBus;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.util.AppUtil;
import com.zenrilin.android.house.base.widget.HeaderView;
import com.zenrilin.android.house.base.widget.WidgetUtil;
import com.zenrilin.android.house.login.UserUtil;
import com.zenrilin.android.house.util.DoorUtil;
import com.zenrilin.android.house.util.presenter.DoorKeyPre;
import com.zenrilin.android.house.util.view.DoorKeyView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DoorKeyAct extends BaseActivity<DoorKeyPre> implements DoorKeyView{

    public static final String INTENT_TAG = DoorKeyAct.class.getName();

    public static final String INTENT_TAG_TYPE = "type";

    RecyclerView listRecyclerView;

    private KeysAdapter adapter;

    private DoorUtil doorUtil;

    /**
     * Read from the intent's type extra again on every refreshData call.
     */
    private int doorType;

    /**
     * Serves both as the incoming village data and, during refresKeyList, as the set of villages
     * that already have a header row.
     */
    private List<VillageBean> villageList;
    private List<KeyBean> mUserKeys = new ArrayList<>();
    /**
     * Flat row list for the adapter, mixing village headers and keys in display order.
     */
    private ArrayList<KeyDTO> keyDTOS = new ArrayList<>();

    @Override
    protected void initSubscrip() {
        // LOGOUT logs out, LOGIN reloads from the intent, and KEYS_LOGIN delivers the village list.
        mSubscription = RxBus.getInstance().toObservable(BaseEvents.class)
                .subscribe(new Action1<BaseEvents>() {
                    @Override public void call(BaseEvents events) {
                        if(events.code == BaseEvents.LOGOUT) {
                            AppUtil.logout(DoorKeyAct.this);
                        }else if(events.code == BaseEvents.LOGIN) {
                            refreshData();
                        }else if(events.code == BaseEvents.KEYS_LOGIN){
                            // KEYS_LOGIN replaces the current list. A null or empty list only shows a
                            // toast, and the rows are not rebuilt.
                            villageList = (List<VillageBean>) events.content;
                            if(villageList==null || villageList.size()==0){
                                WidgetUtil.getInstance().showWarnToast("您还未进行注册，请联系物业！");
                            }else{
                                refresKeyList();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        L.i(TAG, throwable.toString());
                    }
                });
    }

    /**
     * @todo 绑定presenter
     */
    @Override
    protected DoorKeyPre createPresenter() {
        return new DoorKeyPre(this);
    }

    /**
     * @todo 初始化列表数据
     */
    @Override
    protected void initData() {
        // Without a login nothing is loaded and the adapter keeps its initial null data.
        if (AppUtil.checkLogin()) {
            refreshData();
        }
    }

    private void refreshData(){
        // The Serializable extra is cast and unboxed to int.
        doorType = (int) getIntent().getSerializableExtra(INTENT_TAG_TYPE);
        villageList = getIntent().getParcelableArrayListExtra(INTENT_TAG);
        // A null list means no village data was passed in; keys are then loaded only once a
        // KEYS_LOGIN event supplies the list, after the token request below.
        if(villageList!=null){
            refresKeyList();
        }else{
            doorUtil = DoorUtil.getInstance();
            doorUtil.createAccessToken(DoorKeyAct.this, UserUtil.getUserInfo().getCustomerPhone());
        }
    }

    private void refresKeyList(){
        // Both lists are emptied here; villageList is refilled as the set of villages already seen
        // in this pass.
        villageList.clear();
        keyDTOS.clear();
        try {
            // If the SDK throws TerminusCheckException, any rows already built stay in keyDTOS and
            // are still handed to the adapter below.
            mUserKeys = TerminusSDK.getInstance(getApplicationContext()).getAllKeys();
            int count = mUserKeys.size();
            for (int i = 0; i < count; i++) {
                KeyBean keyBean = mUserKeys.get(i);
                if (doorType == 1) {
                    keyBean.isSupportRemote();
                }

                VillageBean villageBean = TerminusSDK.getInstance(getApplicationContext()).getVillageByKenBean(keyBean);
                // The first key of a village is preceded by a village header row, and the village
                // is recorded.
                if(!isExit(villageBean)){
                    villageList.add(villageBean);
                    KeyDTO dto = new KeyDTO();
                    dto.villageBean = villageBean;
                    dto.type = KeyDTO.TYPE_VILLAGE;
                    keyDTOS.add(dto);
                }
                KeyDTO dto = new KeyDTO();
                dto.keyBean = keyBean;
                dto.type = KeyDTO.TYPE_KEY;
                keyDTOS.add(dto);
            }
        } catch (TerminusCheckException e) {
            L.i(TAG, e.toString());
            WidgetUtil.getInstance().showWarnToast("钥匙加载失败，请稍后重试！");
        }
        adapter.setNewData(keyDTOS);
    }

    /**
     * Scans linearly and compares ids with equals, so two VillageBean objects with the same id
     * count as one village.
     */
    public boolean isExit(VillageBean newBean){
        for(int i=0;i<villageList.size();i++){
            if(newBean.id.equals(villageList.get(i).id)){
                return true;
            }
        }
        return false;
    }

    /**
     * @todo  初始化事件
     */
    @Override
    protected void initListener() {}

    /**
     * @todo 初始化View
     */
    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);

        // Starts with null data; rows arrive through setNewData in refresKeyList.
        adapter = new KeysAdapter(null);
        adapter.openLoadAnimation();
        adapter.setEmptyViewContent(this, "暂无钥匙");
        listRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        listRecyclerView.setAdapter(adapter);
    }

    private void initHeaderView(View view) {
        // Only the back action of the header finishes the activity; other header click types are
        // ignored.
        HeaderView headerView = ((HeaderView) view.findViewById(com.zenrilin.android.house.R.id.base_fragment_headerview));
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override public void OnHeaderClick(View v, int type) {
                if (type == HeaderView.HEADER_BACK) {
                    finish();
                }
            }
        });
    }

    /**
     * @todo ItemView的适配器 , 这里的适配器使用的BaseRecycleView插件的兼容的使用方法
     */
    public class KeysAdapter extends BaseMultiItemRcAdapter<KeyDTO, BaseViewHolder> {
        /**
         * Registers one layout per row type, so each row's type value selects the layout it is
         * drawn with.
         */
        public KeysAdapter(List<KeyDTO> data) {
            super(data);
            addItemType(KeyDTO.TYPE_VILLAGE,R.layout.item_door_village);
            addItemType(KeyDTO.TYPE_KEY,R.layout.item_door_key);
        }

        /**
         * Fills the single item_name text from whichever bean matches the row type; any exception
         * is swallowed, so that row is left without its name.
         */
        @Override protected void convert(BaseViewHolder helper,KeyDTO item) {
            try {
                if(item.type==KeyDTO.TYPE_KEY){
                    helper.setText(R.id.item_name,item.keyBean.name);
                }else  if(item.type==KeyDTO.TYPE_VILLAGE){
                    helper.setText(R.id.item_name,item.villageBean.name);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // doorUtil is created only on the access-token path, so it is released only when that path
        // ran.
        if (doorUtil != null) {
            doorUtil.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This layout must contain R.id.recycleview, which the binding class looks up as a required
     * view.
     */
    @Override protected int getLayout() {
        return R.layout.act_door_keylist_layout;
    }
}
