/*
 * Lists nearby door keys as category sections, switching between a RecyclerView and an empty-state
 * panel. TslSearchDeviceManager reports section changes through the OnTslDataChangeListener
 * callbacks. Those callbacks feed DevicesAdapter, whose rows either show plain key buttons or, for
 * the GATE category, group cards worked out off the main thread. Scanning starts on each resume
 * and again when Bluetooth turns on. The listener is detached on pause and reattached by a delayed
 * runnable, and mPauseTime, shared by onResume, onPause and hasNoDevices, sets both that delay and
 * a 1000 ms grace before the empty state can show. Tapping a key, or a stored quick-open key at
 * creation, opens TslOpenDoorActivity with the wrapped key under the extra "wraperKey".
 */
package com.dorsario.lock.tslui.pass;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.TslUiConfigs;
import com.dorsario.lock.tslui.base.OnTslBackStackListener;
import com.dorsario.lock.tslui.base.TslBaseFragmentActivity;
import com.dorsario.lock.tslui.pass.domain.TslKeyCategory;
import com.dorsario.lock.tslui.pass.domain.TslSectionWrapKeys;
import com.dorsario.lock.tslui.pass.domain.TslWraperKey;
import com.dorsario.lock.tslui.pass.scan.OnTslDataChangeListener;
import com.dorsario.lock.tslui.pass.scan.TslKeyFilterManager;
import com.dorsario.lock.tslui.pass.scan.TslSearchDeviceManager;
import com.dorsario.lock.tslui.rx.TslSchedulersHelper;
import com.dorsario.lock.tslui.widget.TslAppTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TslNearbyKeysActivity extends TslBaseFragmentActivity implements OnTslDataChangeListener {

    private final static String TAG = "TslNearbyKeysActivity";

    /**
     * Message code posted by searchTimeOutRunnable; it is the only code mHandler handles.
     */
    private final static int WHAT_SEARCH_TIME_OUT = 1;
    private RecyclerView mRecyclerView;
    private DevicesAdapter mAdapter;
    private TslAppTitleBar mTitleBar;
    private LinearLayout noHaveKeyTv;
    TslSearchDeviceManager mSearchDeviceManager;
    /**
     * Written and read only inside onDestroy.
     */
    private boolean mCurrentQuickOpen;

    /**
     * Bound to the main looper, so the timeout message and the reattach runnable touch views on
     * the UI thread; onPause clears all of its callbacks and messages.
     */
    private final android.os.Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_SEARCH_TIME_OUT:
                    // The empty panel shows only when hasNoDevices agrees, and that is false
                    // within 1000 ms of mPauseTime.
                    if (hasNoDevices()) {
                        mAdapter.clearData();
                            //这里显示无设备
                        noHaveKeyTv.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tsl_nearby_keys);
        mTitleBar = (TslAppTitleBar) findViewById(R.id.titlebar);
        // Back closes this screen directly; the listener returns false after calling finish.
        mTitleBar.setBackListener(new OnTslBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        mTitleBar.setRightImageBar(R.drawable.tsl_key_list_icon_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              TslKeyListDialog.launch(getSupportFragmentManager());
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.nearby_rv_device_list);
        noHaveKeyTv = (LinearLayout) findViewById(R.id.nearby_key_list_ll_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a fixed 30 pixel gap above every row, not scaled by screen density.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                outRect.top = 30;
            }
        });
        mAdapter = new  DevicesAdapter() ;
        mRecyclerView.setAdapter(mAdapter);
        // The listener is attached here, then removed in onPause and attached again by the action
        // runnable after each resume.
        mSearchDeviceManager = new TslSearchDeviceManager(TslNearbyKeysActivity.this);
        mSearchDeviceManager.addOnDataChangeListener(this);

        //如果设置有快速开门键值,直接跳转
        KeyBean key = TslUiConfigs.getTslQuickOpenHelper().checkQuickOpen();
        // A stored quick-open key jumps straight to the open-door screen. This activity still
        // finishes its setup underneath, so returning from that screen lands on the nearby list.
        if (key != null) {
            Intent intent = new Intent(TslNearbyKeysActivity.this, TslOpenDoorActivity.class);
            TslWraperKey wraperKey = new TslWraperKey(key);
            intent.putExtra("wraperKey", wraperKey);
            startActivity(intent);
            overridePendingTransition(R.anim.tsl_anim_slide_bottom_in, 0);

        }
        //系统蓝牙打开时重新开始扫描
        mStateReceiver = new BluetoothStateReceiver();
        // Registered in onCreate and unregistered in onDestroy, so scans restart on Bluetooth-on
        // even while the screen is paused.
        registerReceiver(mStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * Starts at construction time, so the first onResume sees under 8000 ms elapsed and attaches
     * the listener with no delay; hasNoDevices also reads it for its grace period.
     */
    long mPauseTime = System.currentTimeMillis();

    /**
     * Reacts to adapter state broadcasts; only the STATE_ON transition restarts the SDK scan.
     */
    class BluetoothStateReceiver  extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, which matches no case and is ignored; scan failures are
            // only printed.
            switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                case BluetoothAdapter.STATE_ON:
                    try {
                        TerminusSDK.getInstance(TslNearbyKeysActivity.this).startScan();
                    } catch (TerminusCheckException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Posts a message instead of acting directly, so the timeout check runs in mHandler's
     * handleMessage.
     */
    Runnable searchTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(WHAT_SEARCH_TIME_OUT);
        }
    };
    @Override
    protected void onResume() {
        // Scanning starts before the listener is reattached, and a TerminusCheckException is
        // printed rather than stopping the resume.
        try {
            TerminusSDK.getInstance(TslNearbyKeysActivity.this).startScan();
        } catch (TerminusCheckException e) {
            e.printStackTrace();
        }
        super.onResume();
        // Removing first keeps repeated resumes from stacking timeouts; the empty check fires 6000
        // ms after the latest resume.
        mHandler.removeCallbacks(searchTimeOutRunnable);
        mHandler.postDelayed(searchTimeOutRunnable, 6000L);
        // After a pause longer than 8000 ms the listener returns after 1000 ms, otherwise
        // immediately. Example: pause at t=0 and resume at t=10000 gives 10000 > 8000, so a 1000
        // ms delay.
        mHandler.postDelayed(action, System.currentTimeMillis() - mPauseTime > 8000L ? 1000L : 0);
        // Reset last so the 1000 ms grace in hasNoDevices is measured from this resume.
        mPauseTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending timeout and listener reattach, and detaches the listener so no
        // section callbacks update views while paused.
        mHandler.removeCallbacksAndMessages(null);
        mSearchDeviceManager.removeOnDataChangeListener();
        // Read on the next resume to choose the reattach delay.
        mPauseTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // Stops scanning through the application context, then releases the search manager and
        // resumes the quick-open helper if it reports quick open active.
        try {
            TerminusSDK.getInstance(getApplicationContext()).stopScan();
        } catch (TerminusCheckException e) {
            e.printStackTrace();
        }
        mSearchDeviceManager.clean();
        mCurrentQuickOpen = TslUiConfigs.getTslQuickOpenHelper().isQuickOpen();
        if (mCurrentQuickOpen) {
            TslUiConfigs.getTslQuickOpenHelper().resume();
        }
        // The null check and reset mean a second onDestroy path never unregisters twice.
        if (mStateReceiver != null) {
            unregisterReceiver(mStateReceiver);
            mStateReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Section order changes are ignored; the adapter keeps its own order of insertion and in-place
     * replacement.
     */
    @Override
    public void onSectionOrderChange() {

    }

    BluetoothStateReceiver mStateReceiver;

    @Override
    public void onDeviceChange(TslSectionWrapKeys update) {
        // Clears and hides the list when no sections remain after the grace period; otherwise the
        // updated section replaces or joins the adapter list.
        if (hasNoDevices()) {
            mAdapter.clearData();
            //这里显示无设备
            noHaveKeyTv.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            //这里需要显示有设备
            noHaveKeyTv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.update(update);
        }
    }

    @Override
    public void onRemoveSection(TslKeyCategory category) {
        // Same empty check as onDeviceChange, but a surviving list only drops the removed
        // category's row.
        if (hasNoDevices()) {
            mAdapter.clearData();
            //这里显示无设备
            noHaveKeyTv.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            //这里需要显示有设备
            noHaveKeyTv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.removeSection(category);
        }
    }

    @Override
    public void onAddSection(TslSectionWrapKeys keys) {
        // An added section always means something to show, so no empty check is made.
        noHaveKeyTv.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.addSection(keys);
    }

    /**
     *检测扫描结果是否为有设备
     */
    private boolean hasNoDevices() {
        // Within 1000 ms of the last resume or pause this always reports devices present. Example:
        // resume at t, callback at t+500, so false and the list stays.
        if (System.currentTimeMillis() - mPauseTime < 1000) {
            return false;
        }

        Log.i(TAG,"try go back to pre view");
        boolean resule = false;
        // Emptiness comes from the search manager's sections, not from the adapter's own list.
        if (mSearchDeviceManager.getSections().size() == 0) {
            resule = true;
            Log.w(TAG,"sections.size() == 0");
        }
        return resule;
    }

    /**
     * Holds one row per TslSectionWrapKeys. update and addSection replace by category, so each
     * category appears at most once.
     */
    public class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.DeviceViewHolder> {

        private List<TslSectionWrapKeys> keys = new ArrayList<>();
        public LayoutInflater mInflater = null;
        /**
         * Guards the list changes; onBindViewHolder and getItemCount read the list without taking
         * it.
         */
        private final Lock lock = new ReentrantLock();

        public DevicesAdapter() {
            mInflater = LayoutInflater.from(TslNearbyKeysActivity.this);
        }

        @Override
        public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DeviceViewHolder(mInflater.inflate(R.layout.tsl_item_nearby_sectionkey, parent, false));
        }

        @Override
        public void onBindViewHolder(DeviceViewHolder holder, int position) {
            holder.bind(keys.get(position));
        }

        @Override
        public int getItemCount() {
            return keys.size();
        }

        /**
         * Empties every row in one full refresh, under the lock.
         */
        public void clearData() {
            lock.lock();
            try {
                keys.clear();
                notifyDataSetChanged();
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                lock.unlock();
            }
        }

        public void update(TslSectionWrapKeys sectionWrapKeys) {
            lock.lock();
            try {
                // keys is set at declaration, so the null test never passes there and an empty
                // list simply takes the first section.
                if (keys == null || keys.isEmpty()) {
                    keys.add(sectionWrapKeys);
                    notifyDataSetChanged();

                } else {
                    // Replacing at the same index keeps a category's row where it was; an unknown
                    // category is appended at the end.
                    int ret = getExsitPosition(sectionWrapKeys.getCategory());
                    if(ret != -1){
                        keys.remove(ret);
                        keys.add(ret, sectionWrapKeys);
                    }else{
                        keys.add(sectionWrapKeys);
                    }
                    notifyDataSetChanged();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                lock.unlock();
            }
        }

        /**
         * Same replace-or-append rule as update, so adding an existing category never duplicates
         * its row.
         */
        public void addSection(TslSectionWrapKeys sectionWrapKeys) {
            lock.lock();
            try {
                int ret = getExsitPosition(sectionWrapKeys.getCategory());
                if(ret != -1){
                    keys.remove(ret);
                    keys.add(ret, sectionWrapKeys);
                }else{
                    keys.add(sectionWrapKeys);
                }
                notifyDataSetChanged();
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                lock.unlock();
            }
        }

        public void removeSection(TslKeyCategory category) {
            lock.lock();
            try {
                // Holds the row position of the category, not a size; -1 means absent and nothing
                // changes.
                int size = getExsitPosition(category);
                if(size != -1) {
                    keys.remove(size);
                    notifyItemRemoved(size);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                lock.unlock();
            }
        }

        /**
         * Linear scan comparing enum constants by identity; returns the first matching index, or
         * -1.
         */
        private int getExsitPosition(TslKeyCategory category) {
            int result = -1;
            for (int pos = 0; pos < keys.size(); pos++) {
                if (category == keys.get(pos).getCategory()) {
                    result = pos;
                    break;
                }
            }
            return result;
        }


        /**
         * One section card: a title, an icon and a container of key views. It also listens for
         * taps on those key views and gate slots.
         */
        public class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private TextView tvGroupType;
            private TslSectionWrapKeys sectionWrapKeys;
            private LinearLayout llKeyListGroup;
            private ImageView ivCateIcon;

            public DeviceViewHolder(View itemView) {
                super(itemView);
                tvGroupType = (TextView) itemView.findViewById(R.id.tsl_key_category_name);
                llKeyListGroup = (LinearLayout) itemView.findViewById(R.id.tsl_item_key_layout);
                ivCateIcon = (ImageView) itemView.findViewById(R.id.key_category_icon);
            }

            /**
             * sectionWrapKeys must be non-null, since its title and icon are set before the null
             * check below.
             */
            public void bind(TslSectionWrapKeys sectionWrapKeys) {
                this.sectionWrapKeys = sectionWrapKeys;
                tvGroupType.setText(sectionWrapKeys.getDesc(TslNearbyKeysActivity.this));
                getCategroyIcon(sectionWrapKeys);
                // Without a key list only the title and icon are refreshed.
                if(this.sectionWrapKeys == null || this.sectionWrapKeys.getWraperKeys() == null){
                    return;
                }
                // GATE sections are grouped on a background scheduler, and the groups reach
                // updateViews on the main thread. Every other category rebuilds plain key buttons
                // synchronously.
                if (TslKeyCategory.GATE == this.sectionWrapKeys.getCategory()) {
                    //复杂的分组判定
                    Observable<List<List<TslWraperKey>>> task  = TslKeyFilterManager.getGroupCateKeysTask(this.sectionWrapKeys, TslNearbyKeysActivity.this)
                            .subscribeOn(TslSchedulersHelper.background())
                            .observeOn(AndroidSchedulers.mainThread());
                    task.subscribe(new Action1<List<List<TslWraperKey>>>() {
                        @Override
                        public void call(List<List<TslWraperKey>> data) {
                            updateViews(data);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // String.valueOf turns a null message into "null", so Log.e still gets
                            // a string.
                            Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
                        }
                    });
                } else {
                    // Clearing first stops a recycled holder from keeping buttons from the section
                    // it showed before.
                    llKeyListGroup.removeAllViews();
                    createKeysView();
                }
            }

            /**
             * Maps the category to its icon; categories without a case keep the "other" icon.
             */
            private void getCategroyIcon(TslSectionWrapKeys sectionWrapKeys) {
                TslKeyCategory category = sectionWrapKeys.getCategory();
                int iconRes = R.drawable.tsl_cate_icon_other;
                switch (category) {
                    case GATE:
                        iconRes = R.drawable.tsl_cate_icon_gate;
                        break;
                    case DSLOCK:
                        iconRes = R.drawable.tsl_cate_icon_ds;
                        break;
                    case ACCESS:
                        iconRes = R.drawable.tsl_cate_icon_village;
                        break;
                    case ELEVATOR:
                        iconRes = R.drawable.tsl_cate_icon_tk;
                        break;
                    case HOME:
                        iconRes = R.drawable.tsl_cate_icon_home;
                        break;
                }


                ivCateIcon.setImageResource(iconRes);
            }

            /**
             * One inflated button per key, tagged with its TslWraperKey so onClick can open that
             * key.
             */
            private void createKeysView() {
                for (TslWraperKey wraperKey : sectionWrapKeys.getWraperKeys()) {
                    View child = mInflater.inflate(R.layout.tsl_nearby_key_item, llKeyListGroup, false);
                    TextView tvKeyName = (TextView) child.findViewById(R.id.tsl_nearby_key_btn);
                    String keyName = wraperKey.getKey().name;
                    tvKeyName.setText(keyName);
                    child.setTag(wraperKey);
                    child.setOnClickListener(this);
                    llKeyListGroup.addView(child);
                }
            }
            /**
             * Reconciles the container with fresh groups. Cards with a String tag are matched to a
             * group and refreshed in place. Children with any other tag, such as plain key
             * buttons, and unmatched cards are removed. Groups left unmatched become new cards at
             * the end.
             */
            private void updateViews(List<List<TslWraperKey>> lists) {
                if (llKeyListGroup == null) {
                    return;
                }
                final List<List<TslWraperKey>> refreshed = new ArrayList<>();
                int childCount = llKeyListGroup.getChildCount();
                // After each removeViewAt, the following child shifts down, so childPos and
                // childCount both step back to avoid skipping it.
                for (int childPos = 0; childPos < childCount; childPos++) {
                    View childView = llKeyListGroup.getChildAt(childPos);
                    if(childView.getTag() instanceof String){
                        String childTag = (String) childView.getTag();
                        boolean findGroupInLists = false;
                        for(List<TslWraperKey> keys: lists){
                            // Each group must hold at least one element. A group with a null first
                            // key or null KeyBean goes into refreshed so it is never appended as a
                            // new card.
                            TslWraperKey wraperKey = keys.get(0);
                            if(wraperKey == null){
                                refreshed.add(keys);
                                continue;
                            }
                            KeyBean key = wraperKey.getKey();
                            if(key == null){
                                refreshed.add(keys);
                                continue;
                            }
                            String tagFromList = key.groupId + "";
                            // Tags containing "&" belong to ungrouped cards and are matched by MAC
                            // address substring; other tags must equal the group id text. Example:
                            // groupId 12 gives tag "12", groupId 0 gives "0&" plus the MAC.
                            if(childTag.contains("&")){
                                if(childTag.contains(wraperKey.getKeyMacAddress())){
                                    //更新
                                    updateOrAddViewByGroupId(keys, childView, false);
                                    refreshed.add(keys);
                                    findGroupInLists = true;
                                    break;
                                }
                            }else if(tagFromList.equals(childTag)) {
                                //更新
                                updateOrAddViewByGroupId(keys, childView, false);
                                refreshed.add(keys);
                                findGroupInLists = true;
                                break;
                            }
                        }
                        // No group matched this card, so it is dropped.
                        if(!findGroupInLists){
                            //移除
                            llKeyListGroup.removeViewAt(childPos);
                            childPos--;
                            childCount--;
                        }
                    }else{
                        llKeyListGroup.removeViewAt(childPos);
                        childPos--;
                        childCount--;
                    }

                }
                // An empty result stops after the removals above, adding nothing.
                if (lists == null || lists.isEmpty()) {
                    return;
                }
               // List.remove(Object) drops the first equal element, so only groups without a
               // matching card are left to add.
               for(List<TslWraperKey> group : refreshed){
                    lists.remove(group);
                }

                for(List<TslWraperKey> newGroup : lists){
                    updateOrAddViewByGroupId(newGroup, null,true);
                }
            }


            /**
             * Fills a gate card with up to three keys. With isAdd a new card is inflated and
             * appended; otherwise the given childView is rewritten in place.
             */
            private void updateOrAddViewByGroupId(List<TslWraperKey> wraperKeys, View childView, boolean isAdd) {
                if (wraperKeys == null || wraperKeys.isEmpty()) {
                    return;
                }
                if (isAdd) {
                    childView = mInflater.inflate(R.layout.tsl_nearby_key_gate_item, llKeyListGroup, false);
                }
                if (childView == null) {
                    throw new NullPointerException("childView is Empty");
                }
                // The tag written here is what updateViews matches on a later pass: the id alone
                // for positive group ids, id plus "&" plus the MAC otherwise.
                int groupId = wraperKeys.get(0).getKey().groupId;
                if(groupId <= 0){
                    childView.setTag(groupId +"&" +wraperKeys.get(0).getKeyMacAddress());
                }else{
                    childView.setTag(groupId +"");
                }

                View viewGate1 = childView.findViewById(R.id.card_item_gate1);
                View viewGate2 = childView.findViewById(R.id.card_item_gate2);
                View viewGate3 = childView.findViewById(R.id.card_item_gate3);
                TextView tvIndex1 = (TextView) childView.findViewById(R.id.card_item_gate1_index);
                TextView tvIndex2 = (TextView) childView.findViewById(R.id.card_item_gate2_index);
                TextView tvIndex3 = (TextView) childView.findViewById(R.id.card_item_gate3_index);
                TextView tvGate1Name = (TextView) childView.findViewById(R.id.card_item_gate1_name);
                TextView tvGate2Name = (TextView) childView.findViewById(R.id.card_item_gate2_name);
                TextView tvGate3Name = (TextView) childView.findViewById(R.id.card_item_gate3_name);
                TextView tvGroupName = (TextView) childView.findViewById(R.id.card_item_group_name);

                // All three slots are reset to visible and clickable first, because a reused card
                // may have had slots hidden on an earlier pass.
                viewGate1.setVisibility(View.VISIBLE);
                viewGate2.setVisibility(View.VISIBLE);
                viewGate3.setVisibility(View.VISIBLE);
                viewGate1.setOnClickListener(this);
                viewGate2.setOnClickListener(this);
                viewGate3.setOnClickListener(this);

                // With one or two keys the unused slots are hidden and their tags cleared so
                // onClick ignores them; with three or more, only the first three are shown.
                if(wraperKeys.size() == 1) {
                    tvGate1Name.setText(subName(wraperKeys.get(0).getName(), 6));
                    viewGate1.setTag(wraperKeys.get(0));

                    viewGate2.setTag(null);
                    viewGate3.setTag(null);
                    viewGate2.setVisibility(View.GONE);
                    viewGate3.setVisibility(View.GONE);
                }else if(wraperKeys.size() == 2) {

                    tvGate1Name.setText(subName(wraperKeys.get(0).getName(), 6));
                    tvGate2Name.setText(subName(wraperKeys.get(1).getName(), 6));

                    viewGate1.setTag(wraperKeys.get(0));
                    viewGate2.setTag(wraperKeys.get(1));

                    viewGate3.setTag(null);
                    viewGate3.setVisibility(View.GONE);
                } else {
                    tvGate1Name.setText(subName(wraperKeys.get(0).getName(), 6));
                    tvGate2Name.setText(subName(wraperKeys.get(1).getName(), 6));
                    tvGate3Name.setText(subName(wraperKeys.get(2).getName(), 6));

                    viewGate1.setTag(wraperKeys.get(0));
                    viewGate2.setTag(wraperKeys.get(1));
                    viewGate3.setTag(wraperKeys.get(2));

                }

                KeyBean key = wraperKeys.get(0).getKey();
                // A positive group id shows each key's remoteSort index and the group name cut to
                // 10 characters. Otherwise the "no group" string shows and the indices are hidden.
                if (key.groupId > 0) {
                    tvIndex1.setVisibility(View.VISIBLE);
                    tvIndex2.setVisibility(View.VISIBLE);
                    tvIndex3.setVisibility(View.VISIBLE);
                    if(wraperKeys.size() == 1) {
                        tvIndex1.setText(wraperKeys.get(0).getKey().remoteSort + "");
                    }else if(wraperKeys.size() == 2) {
                        tvIndex1.setText(wraperKeys.get(0).getKey().remoteSort + "");
                        tvIndex2.setText(wraperKeys.get(1).getKey().remoteSort + "");
                    }else {
                        tvIndex1.setText(wraperKeys.get(0).getKey().remoteSort + "");
                        tvIndex2.setText(wraperKeys.get(1).getKey().remoteSort + "");
                        tvIndex3.setText(wraperKeys.get(2).getKey().remoteSort + "");
                    }
                    tvGroupName.setText(subName(key.groupName,10));
                } else {
                    tvGroupName.setText(R.string.tsl_not_have_group);
                    tvIndex1.setVisibility(View.GONE);
                    tvIndex2.setVisibility(View.GONE);
                    tvIndex3.setVisibility(View.GONE);
                }
                // Only newly inflated cards are attached; updated cards are already in the
                // container.
                if (isAdd) {
                    llKeyListGroup.addView(childView);
                }
            }


            /**
             * Returns "" for null or empty input, and cuts longer names to len characters plus
             * "..". Example: "Front Gate East" with len 6 gives "Front ..".
             */
            private String subName(String nanme , int len){
                if(TextUtils.isEmpty(nanme)){
                    return "";
                }
                if(nanme.length() > len){
                    return nanme.substring(0, len) + "..";
                }
                return nanme;
            }

            /**
             * Plain key buttons and gate slots both carry a TslWraperKey tag; hidden slots with
             * null tags do nothing. Opens the door screen the same way as the quick-open path.
             */
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof TslWraperKey) {
                    TslWraperKey wraperKey = (TslWraperKey) v.getTag();
                    Intent intent = new Intent(TslNearbyKeysActivity.this, TslOpenDoorActivity.class);
                    intent.putExtra("wraperKey", wraperKey);
                    startActivity(intent);
                    overridePendingTransition(R.anim.tsl_anim_slide_bottom_in, 0);
                }
            }
        }
    }
    /**
     * Reattaches the data listener. onResume posts it with a delay, and onPause cancels it if it
     * is still pending.
     */
    private Runnable action = new Runnable() {
        public void run() {
            mSearchDeviceManager.addOnDataChangeListener(TslNearbyKeysActivity.this);
        }
    };
}
