/*
 * Shows the user's door keys in a dialog as an expandable list of categories, each holding
 * village/house header rows followed by key rows. While the dialog is created, the layout is
 * inflated, listeners and the adapter are wired, and an InitTask is started; it builds the
 * sections on a background thread and hands them to the adapter on the UI thread. Once the
 * activity is created, a key fetch is requested from the SDK, and on success the running task is
 * cancelled and a new one rebuilds the list. Tapping a key row dismisses the dialog and opens the
 * door-opening screen for that key. Tapping a section header toggles it with animation and
 * collapses the section recorded in mCurrentGroupPosition, which a delayed PositionRunnable
 * updates.
 */
package com.dorsario.lock.tslui.pass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.nineoldandroids.view.ViewHelper;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.FetchDataCallBack;
import com.dorsario.lock.sdk.key.bean.HouseBean;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;
import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.base.TslBaseViewHolder;
import com.dorsario.lock.tslui.pass.domain.TslSectionBean;
import com.dorsario.lock.tslui.pass.domain.TslWraperKey;
import com.dorsario.lock.tslui.utils.TslDensityUtils;
import com.dorsario.lock.tslui.utils.TslViewUtils;
import com.dorsario.lock.tslui.widget.TslAnimatedExpandableListView;
import com.dorsario.lock.tslui.widget.TslCommonListItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * dialog模式的 钥匙列表
 *
 */
public class TslKeyListDialog extends DialogFragment {

    /**
     * Map key for grouping keys whose houseId is empty, so all such keys land in one bucket in
     * getVillageHourseKeyBeenByKeys.
     */
    private static String DEFAULT_HOUSE_ID = "house_id";
    private TslAnimatedExpandableListView mExpandList;
    private KeyExpandListAdapter mAdapter;

    /**
     * Section last recorded as open. Only PositionRunnable changes it, after the expand/collapse
     * animation. It starts at 0, which matches onPostExecute expanding section 0.
     */
    private int mCurrentGroupPosition = 0;

    /**
     * Pending PositionRunnable from the latest header tap. It is kept so a newer tap can remove it
     * before it runs.
     */
    PositionRunnable action;
    private View rootView;
    /**
     * The running or last InitTask. It is replaced when a fetch succeeds and cancelled in
     * onDestroyView.
     */
    private AsyncTask initTask;

    /**
     * Top padding for the root layout: the height TslViewUtils reports for the community banner
     * drawable, less 30. Needs an attached activity.
     */
    protected int getCreateBitmapY() {
        return TslViewUtils.getViewHeightByBitmap(getActivity().getApplicationContext(),
            R.drawable.tsl_community_banner) - 30;
    }

    /**
     * Shows the dialog only when no fragment tagged with this class's simple name is already in
     * the manager, so repeated calls while it is showing do not stack dialogs.
     */
    public static void launch(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TslKeyListDialog.class.getSimpleName()) == null) {
            TslKeyListDialog mTslKeyListDialog = new TslKeyListDialog();
            mTslKeyListDialog.show(fragmentManager, TslKeyListDialog.class.getSimpleName());
        }
    }

    /**
     * Needs rootView to be inflated already; onCreateDialog calls it right after inflating. Ends
     * by starting the first InitTask, so the list fills from whatever the SDK returns now, without
     * waiting for the fetch in requestKeys.
     */
    private void init() {
        mExpandList = (TslAnimatedExpandableListView) rootView.findViewById(R.id.key_list_expand);
        mExpandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                int childPosition, long id) {
                VillageHouseKeyBean vhk = mAdapter.getChild(groupPosition, childPosition);
                // Header rows (type 0) swallow the click and do nothing; only key rows (type 1) go
                // on to open a door.
                if (vhk.type == 0) {
                    return true;
                }
                // The dialog is dismissed first, then the activity opens the door screen with the
                // key wrapped under the "wraperKey" extra, sliding in from the bottom.
                dismiss();
                Activity act = getActivity();
                Intent intent = new Intent(act, TslOpenDoorActivity.class);
                intent.putExtra("wraperKey", new TslWraperKey(vhk.keyBean));
                act.startActivity(intent);
                act.overridePendingTransition(R.anim.tsl_anim_slide_bottom_in, 0);
                return true;
            }
        });

        mExpandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override public boolean onGroupClick(ExpandableListView parent, View v,
                int groupPosition, long id) {
                // Drops the runnable from an earlier tap that has not run yet. Otherwise two quick
                // taps could leave mCurrentGroupPosition set to the older section.
                if (action != null) {
                    mExpandList.removeCallbacks(action);
                }

                if (mExpandList.isGroupExpanded(groupPosition)) {
                    mExpandList.collapseGroupWithAnimation(groupPosition);
                } else {
                    mExpandList.expandGroupWithAnimation(groupPosition);
                }
                // After toggling the tapped section, a different recorded section that is still
                // open gets collapsed. Example: section 0 is open after loading (current 0);
                // tapping section 2 expands 2 and collapses 0, and after the animation current
                // becomes 2. Tapping the current section only toggles it.
                if (mCurrentGroupPosition != groupPosition && mExpandList.isGroupExpanded(
                    mCurrentGroupPosition)) {
                    mExpandList.collapseGroupWithAnimation(mCurrentGroupPosition);
                }
                action = new PositionRunnable(groupPosition);
                // The position is recorded one millisecond after the animation length, once the
                // animated collapse/expand has finished.
                mExpandList.postDelayed(action, mExpandList.getAnimationDuration() + 1);
                // Returning true stops the list's default expand/collapse, so only the animated
                // calls above run.
                return true;
            }
        });
        // The adapter keeps the list view to ask whether a section is expanded when it draws the
        // section header.
        mAdapter = new KeyExpandListAdapter(mExpandList, getActivity());
        mExpandList.setAdapter(mAdapter);
        View llRoot = rootView.findViewById(R.id.key_list_ll_root);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The top padding pushes the list down by the banner-derived height from getCreateBitmapY.
        llRoot.setPadding(0, getCreateBitmapY(), 0, 0);

        // Taps that land on the root layout itself, such as the padded area above the list, close
        // the dialog.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        initTask = new InitTask(rootView).execute();
    }

    /**
     * Builds the dialog with the custom dialog class and the dialogAnim window style. init runs
     * here, so rootView and initTask exist before onActivityCreated calls requestKeys.
     */
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        TslKeyListGroupDialog keyListGroupDialog = new TslKeyListGroupDialog(getActivity());
        keyListGroupDialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        rootView = getActivity().getLayoutInflater().inflate(R.layout.tsl_layout_key_list, null);
        init();
        keyListGroupDialog.setContentView(rootView);
        return keyListGroupDialog;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateDialog, so the callback in requestKeys can rely on initTask and
        // rootView being set.
        requestKeys();
    }

    private void requestKeys() {
        try {
            // A TerminusCheckException from the SDK is only printed, and onFailed is empty. On
            // either failure the list keeps what the first InitTask produced.
            TerminusSDK.getInstance(getActivity().getApplicationContext())
                .fetchKeys(new FetchDataCallBack<ArrayList<VillageBean>>() {

                    @Override public void onSuccess(ArrayList<VillageBean> t) {
                        // The callback may arrive after the fragment is detached; a null activity
                        // skips the refresh. The work is posted to the UI thread because
                        // AsyncTask.execute must be called there.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override public void run() {
                                    // Cancelling the older task means its onPostExecute is
                                    // skipped, so a stale result cannot overwrite the new one.
                                    // Calling cancel on a finished task has no effect.
                                    if (!initTask.isCancelled()) {
                                        initTask.cancel(true);
                                    }
                                    initTask = new InitTask(rootView).execute();
                                }
                            });
                        }
                    }

                    @Override public void onFailed(int errorCode, String errorMsg) {
                    }
                });
        } catch (TerminusCheckException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the InitTask background thread. It reads one key list per category, passing the
     * listed type codes to getKeyBeansByType, plus the full key list. Sections are added in a
     * fixed order: home, building, village, garage, gate, hotel, elevator, company, then other.
     * Each non-empty category's keys are removed from the full list, so "other" holds only keys
     * that no category claimed.
     */
    private ArrayList<TslSectionBean<VillageHouseKeyBean>> initData()
        throws TerminusCheckException {
        List<KeyBean> mKeyHomeList =
            TerminusSDK.getInstance(getContext()).getKeyBeansByType(0);
        List<KeyBean> mKeyGateList = TerminusSDK.getInstance(getContext())
            .getKeyBeansByType(95, 9);
        List<KeyBean> mKeyBuildList = TerminusSDK.getInstance(getContext())
            .getKeyBeansByType(97, 5);
        List<KeyBean> mKeyGarageList =
            TerminusSDK.getInstance(getContext()).getKeyBeansByType(10);
        List<KeyBean> mKeyVillageList = TerminusSDK.getInstance(getContext())
            .getKeyBeansByType(6, 96);
        List<KeyBean> mKeyHotelList =
            TerminusSDK.getInstance(getContext()).getKeyBeansByType(13);
        List<KeyBean> mKeyCompanyList =
            TerminusSDK.getInstance(getContext()).getKeyBeansByType(101);
        List<KeyBean> mKeyElevatorList = TerminusSDK.getInstance(getContext())
            .getKeyBeansByType(11, 99, 100);

        //下面是取得所有的钥匙信息，无论是否上面任何一个没有取到  都需要将钥匙显示出来
        List<KeyBean> mKeyOtherList = TerminusSDK.getInstance(getContext()).getAllKeys();

        // The order of the blocks below is the order the sections appear on screen. Empty or null
        // category lists add no section.
        ArrayList<TslSectionBean<VillageHouseKeyBean>> groupList = new ArrayList<>();
        if (mKeyHomeList != null && mKeyHomeList.size() > 0) {//家庭
            ArrayList<VillageHouseKeyBean> itemList = getVillageHourseKeyBeenByKeys(mKeyHomeList);
            TslSectionBean<VillageHouseKeyBean> group1 =
                new TslSectionBean<VillageHouseKeyBean>();
            group1.name = getString(R.string.tsl_key_cate_home);
            // The tag selects the section icon in getGroupView.
            group1.tag = 0;//家庭
            group1.items = itemList;
            groupList.add(group1);
            // removeAll drops every element of the full list that is equal to one in this
            // category. A key found in two categories shows in both, but never under "other".
            mKeyOtherList.removeAll(mKeyHomeList);
        }

        if (mKeyBuildList != null && mKeyBuildList.size() > 0) {//前台单元门
            ArrayList<VillageHouseKeyBean> itemList =
                getVillageHourseKeyBeenByKeys(mKeyBuildList);
            TslSectionBean<VillageHouseKeyBean> group =
                new TslSectionBean<VillageHouseKeyBean>();
            group.name = getString(R.string.tsl_key_cate_building);
            group.tag = 97;
            group.items = itemList;
            groupList.add(group);

            mKeyOtherList.removeAll(mKeyBuildList);
        }

        if (mKeyVillageList != null && mKeyVillageList.size() > 0) {  //小区门禁 增加访客门禁
            ArrayList<VillageHouseKeyBean> itemList =
                getVillageHourseKeyBeenByKeys(mKeyVillageList);
            TslSectionBean<VillageHouseKeyBean> group =
                new TslSectionBean<VillageHouseKeyBean>();
            group.name = getString(R.string.tsl_key_cate_village);
            // Tag 6 marks the village section, which also holds type 96 keys.
            group.tag = 6;
            group.items = itemList;
            groupList.add(group);

            mKeyOtherList.removeAll(mKeyVillageList);
        }

        if (mKeyGarageList != null && mKeyGarageList.size() > 0) {//车库
            ArrayList<VillageHouseKeyBean> itemList =
                getVillageHourseKeyBeenByKeys(mKeyGarageList);
            TslSectionBean<VillageHouseKeyBean> group =
                new TslSectionBean<VillageHouseKeyBean>();
            group.name = getString(R.string.tsl_key_cate_garage);
            group.tag = 10;
            group.items = itemList;
            groupList.add(group);

            mKeyOtherList.removeAll(mKeyGarageList);
        }

        if (mKeyGateList != null && mKeyGateList.size() > 0) {//大门
            ArrayList<VillageHouseKeyBean> itemList = getVillageHourseKeyBeenByKeys(mKeyGateList);
            TslSectionBean<VillageHouseKeyBean> group = new TslSectionBean<VillageHouseKeyBean>();
            group.name = getString(R.string.tsl_key_cate_gate);
            group.tag = 95;
            group.items = itemList;
            groupList.add(group);

            mKeyOtherList.removeAll(mKeyGateList);
        }

        if (mKeyHotelList != null && mKeyHotelList.size() > 0) {//酒店
            ArrayList<VillageHouseKeyBean> itemList = getVillageHourseKeyBeenByKeys(mKeyHotelList);
            TslSectionBean<VillageHouseKeyBean> group = new TslSectionBean<VillageHouseKeyBean>();
            group.name = getString(R.string.tsl_key_cate_hotel);
            group.tag = 13;
            group.items = itemList;
            groupList.add(group);

            mKeyOtherList.removeAll(mKeyHotelList);
        }

        if (mKeyElevatorList != null && mKeyElevatorList.size() > 0) {//电梯
            ArrayList<VillageHouseKeyBean> itemList =
                getVillageHourseKeyBeenByKeys(mKeyElevatorList);
            TslSectionBean<VillageHouseKeyBean> group =
                new TslSectionBean<VillageHouseKeyBean>();
            group.name = getString(R.string.tsl_device_cate_elevator);
            // Tag 11 marks the elevator section, which holds keys of types 11, 99 and 100.
            group.tag = 11;
            group.items = itemList;
            groupList.add(group);

            mKeyOtherList.removeAll(mKeyElevatorList);
        }

        if (mKeyCompanyList != null && mKeyCompanyList.size() > 0) {//公司
            ArrayList<VillageHouseKeyBean> itemList =
                getVillageHourseKeyBeenByKeys(mKeyCompanyList);
            TslSectionBean<VillageHouseKeyBean> group =
                new TslSectionBean<VillageHouseKeyBean>();
            group.name = getString(R.string.tsl_key_user_company);
            group.tag = 101;
            group.items = itemList;
            groupList.add(group);

            mKeyOtherList.removeAll(mKeyCompanyList);
        }

        if (mKeyOtherList != null && mKeyOtherList.size() > 0) {//其他
            ArrayList<VillageHouseKeyBean> itemList =
                getVillageHourseKeyBeenByKeys(mKeyOtherList);
            TslSectionBean<VillageHouseKeyBean> group =
                new TslSectionBean<VillageHouseKeyBean>();
            group.name = getString(R.string.tsl_key_cate_other);
            // Tag 99 here only picks the "other" icon in getGroupView. It is separate from the
            // type 99 keys placed in the elevator section.
            group.tag = 99;//其他
            group.items = itemList;
            groupList.add(group);
        }

        return groupList;
    }

    /**
     * Turns one category's keys into rows. Keys are grouped by houseId in a HashMap; then each
     * house gets an optional header row (type 0) and one row per key (type 1). Example: A(h1),
     * B(empty), C(h1) become buckets h1:[A,C] and house_id:[B], giving header, A, C, header, B.
     * House order follows HashMap iteration, not input order; keys within a house keep input
     * order.
     */
    private ArrayList<VillageHouseKeyBean> getVillageHourseKeyBeenByKeys(List<KeyBean> keys)
        throws TerminusCheckException {
        ArrayList<VillageHouseKeyBean> itemList = new ArrayList<>();
        Map<String, ArrayList<KeyBean>> itemMap = new HashMap<>();
        for (KeyBean keyBean : keys) {
            String mVillageId =
                TextUtils.isEmpty(keyBean.houseId) ? DEFAULT_HOUSE_ID : keyBean.houseId;
            ArrayList<KeyBean> beanList = itemMap.get(mVillageId);
            // A new bucket list is created on first sight of a house. The put stores it, and just
            // rewrites the same list for later keys.
            if (beanList == null) {
                beanList = new ArrayList<KeyBean>();
            }
            beanList.add(keyBean);
            itemMap.put(mVillageId, beanList);
        }

        // Indexing into keySet().toArray() gives stable positions because the map is not changed
        // inside this loop.
        for (int i = 0; i < itemMap.keySet().size(); i++) {
            String mHouseId = (String) itemMap.keySet().toArray()[i];
            VillageHouseKeyBean vhk = new VillageHouseKeyBean();
            // The bucket's first key stands in for the whole house when looking up the village and
            // choosing the header text.
            KeyBean keyBean = itemMap.get(mHouseId).get(0);
            VillageBean village =
                TerminusSDK.getInstance(getContext()).getVillageByKenBean(keyBean);

            // With no village, a "local key" header is added unless the first key's type is 0 or
            // 10. For those types no header is added, and the key rows follow whatever row came
            // before.
            if (village == null) {
                if (keyBean.type != 0 && keyBean.type != 10) {
                    vhk.villageName = getString(R.string.tsl_local_key);
                    vhk.type = 0;//小区名称 type==0
                    itemList.add(vhk);
                }
            } else {
                // Looks up the house by the bucket key, which is DEFAULT_HOUSE_ID for the bucket
                // of keys without a houseId.
                HouseBean house =
                    TerminusSDK.getInstance(getContext()).getHouseById(mHouseId);
                // Village-gate keys (types 6 and 96) show only the village name. Others show
                // "village|house"; for example, village A and house B give "A|B".
                if (keyBean.type != 6 && keyBean.type != 96) {
                    vhk.villageName = village.name + "|" + house.name;
                } else {
                    vhk.villageName = village.name;
                }
                vhk.type = 0;//小区名称 type==0
                itemList.add(vhk);
            }

            for (KeyBean kb : itemMap.get(mHouseId)) {
                VillageHouseKeyBean vk = new VillageHouseKeyBean();
                vk.keyBean = kb;
                vk.type = 1;
                itemList.add(vk);
            }
        }
        return itemList;
    }

    /**
     * One list row. For type 0 only villageName is set, and keyBean stays null. For type 1 only
     * keyBean is set, and its name is shown.
     */
    class VillageHouseKeyBean {
        public String villageName;
        public KeyBean keyBean;
        public int type;
    }

    /**
     * Cancelling keeps a pending task's onPostExecute from touching the adapter and views after
     * the view is gone.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        initTask.cancel(true);
    }

    /**
     * Adapter showing the key sections; each section holds village/house header rows
     * (type 0) followed by their key rows (type 1).
     */
    private class KeyExpandListAdapter extends TslAnimatedExpandableListView.AnimatedExpandableListAdapter {

        private LayoutInflater mInflater;
        /**
         * The adapter's own list of sections. setData replaces its contents but never the list
         * object.
         */
        private ArrayList<TslSectionBean<VillageHouseKeyBean>> mItems;
        private TslAnimatedExpandableListView mListView;

        public KeyExpandListAdapter(TslAnimatedExpandableListView view, Context context) {
            mItems = new ArrayList<>();
            mInflater = LayoutInflater.from(context);
            mListView = view;
        }

        /**
         * Copies the given sections into mItems and redraws. A null argument is not handled, so
         * callers pass an empty list instead.
         */
        public void setData(ArrayList<TslSectionBean<VillageHouseKeyBean>> items) {
            mItems.clear();
            mItems.addAll(items);
            notifyDataSetChanged();
        }

        @Override public VillageHouseKeyBean getChild(int groupPosition, int childPosition) {
            return mItems.get(groupPosition).items.get(childPosition);
        }

        /**
         * Child ids are positions within the section, and group ids are section positions.
         * hasStableIds reports these ids as stable.
         */
        @Override public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * The animated list calls this in place of getChildView. Views are reused through the
         * holder stored in the tag. The null transformation is fine because bindData never reads
         * it.
         */
        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {

            KeyViewHolder holder;

            if (convertView == null) {
                holder = new KeyViewHolder();
                convertView = holder.createView(mInflater, parent);
                convertView.setTag(holder);
            } else {
                holder = (KeyViewHolder) convertView.getTag();
            }

            holder.bindData(getChild(groupPosition, childPosition), childPosition, null);
            return convertView;
        }

        /**
         * Counts header rows as well as key rows, since both are list children.
         */
        @Override public int getRealChildrenCount(int groupPosition) {
            return mItems.get(groupPosition).items.size();
        }

        /**
         * Number shown in the section header: all rows minus header rows. Example: [header, k1,
         * k2, header, k3] gives 5 - 2 = 3.
         */
        public int getKeyCount(int groupPosition) {
            ArrayList<VillageHouseKeyBean> itemList = mItems.get(groupPosition).items;
            int count = itemList.size();
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).type == 0) {
                    count--;
                }
            }
            return count;
        }

        @Override public TslSectionBean getGroup(int i) {
            return mItems.get(i);
        }

        @Override public int getGroupCount() {
            return mItems == null ? 0 : mItems.size();
        }

        @Override public long getGroupId(int i) {
            return i;
        }

        /**
         * Reuses the holder kept in the tag. An expanded section shows dark text on the child
         * background and the selected arrow; a collapsed one shows white text on the normal
         * background.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
            GroupHolder holder;

            if (convertView == null) {
                holder = new GroupHolder();
                convertView = mInflater.inflate(R.layout.tsl_section_key_cate, parent, false);
                holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
                holder.imgCate = (ImageView) convertView.findViewById(R.id.key_cate_img);
                holder.tvCate = (TextView) convertView.findViewById(R.id.key_cate_tv_name);
                holder.tvCount = (TextView) convertView.findViewById(R.id.key_cate_tv_count);
                holder.ivExpanded = (ImageView) convertView.findViewById(R.id.key_cate_iv_expanded);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }

            TslSectionBean section = getGroup(groupPosition);
            holder.tvCate.setText(section.getName());
            holder.tvCount.setText(getKeyCount(groupPosition) + "");
            if (mListView.isGroupExpanded(groupPosition)) {
                holder.tvCate.setTextColor(getResources().getColor(R.color.tsl_common_dark));
                holder.tvCount.setTextColor(getResources().getColor(R.color.tsl_common_dark));
                convertView.setBackgroundResource(R.color.tsl_bg_key_child);
                holder.ivExpanded.setImageResource(R.drawable.tsl_ic_key_cate_expand_selected);
            } else {
                holder.tvCate.setTextColor(getResources().getColor(R.color.tsl_white));
                holder.tvCount.setTextColor(getResources().getColor(R.color.tsl_white));
                convertView.setBackgroundResource(R.color.tsl_section_bg_key_cate_normal);
                holder.ivExpanded.setImageResource(R.drawable.tsl_ic_key_cate_expand_unselected);
            }

            // Tags are boxed ints from initData, so the cast holds. The company tag 101 reuses the
            // village icon. A tag matching no branch keeps the icon of a reused view.
            if (((Integer) section.getTag()).intValue() == 0) {
                holder.imgCate.setImageResource(R.drawable.tsl_ic_device_home);
            } else if (95 == (
                (Integer) section.getTag()).intValue()) {
                holder.imgCate.setImageResource(R.drawable.tsl_ic_device_gate);
            } else if (6 == ((Integer) section.getTag()).intValue()
                || 96
                == ((Integer) section.getTag()).intValue()) {
                holder.imgCate.setImageResource(R.drawable.tsl_ic_device_village);
            } else if (97
                == ((Integer) section.getTag()).intValue()) {
                holder.imgCate.setImageResource(R.drawable.tsl_build_door_icon);
            } else if (13 == ((Integer) section.getTag()).intValue()) {
                holder.imgCate.setImageResource(R.drawable.tsl_ic_device_hotel);
            } else if (11 == ((Integer) section.getTag()).intValue()) {
                holder.imgCate.setImageResource(R.drawable.tsl_ic_device_elevator);
            } else if (101
                == ((Integer) section.getTag()).intValue()) {
                holder.imgCate.setImageResource(R.drawable.tsl_ic_device_village);
            } else if (99 == ((Integer) section.getTag()).intValue()) {
                holder.imgCate.setImageResource(R.drawable.tsl_ic_device_other);
            } else if (10 == ((Integer) section.getTag()).intValue()) {
                holder.imgCate.setImageResource(R.drawable.tsl_ds_door_icon);
            }
            return convertView;
        }

        @Override public boolean isChildSelectable(int i, int i2) {
            return true;
        }

        @Override public boolean hasStableIds() {
            return true;
        }

        class GroupHolder {
            LinearLayout ll_content;
            ImageView imgCate;
            TextView tvCate;
            TextView tvCount;
            ImageView ivExpanded;
        }

        private class KeyViewHolder extends TslBaseViewHolder<VillageHouseKeyBean> {

            TslCommonListItemView cvKey;
            View line;

            @Override public View createView(LayoutInflater inflater, ViewGroup parent) {
                // Inflating with a null parent means the root's layout_* attributes are ignored,
                // and the list supplies default layout params.
                View view = inflater.inflate(R.layout.tsl_item_key_main_list, null);
                cvKey = (TslCommonListItemView) view.findViewById(R.id.item_key_cv);
                cvKey.setBackgroundResource(android.R.color.transparent);
                cvKey.setTextColor(getResources().getColor(R.color.tsl_gray_key_name));
                line = view.findViewById(R.id.item_key_divider);
                return view;
            }

            @Override
            public void bindData(VillageHouseKeyBean data, int position,
                Transformation<Bitmap> transformation) {
                // Every row gets the same 5dp dot on the left.
                cvKey.setLeftIconResource(R.drawable.tsl_bg_circle_key_list);
                cvKey.setLeftIconSize(TslDensityUtils.dip2px(getContext(), 5));
                cvKey.setLeftIconVisibility(View.VISIBLE);
                // A header row shows the dot and the village text. A key row hides the dot by
                // alpha, so key names line up with the header text.
                if (data.type == 0) {
                    cvKey.setText(data.villageName);
                    cvKey.setRightIconVisibility(View.GONE);
                    ViewHelper.setAlpha(cvKey.getLeftImageView(), 1f);
                } else {
                    cvKey.setText(data.keyBean.name);
                    ViewHelper.setAlpha(cvKey.getLeftImageView(), 0f);//不可见但是占位置
                    cvKey.setRightIconVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Carries the tapped section's position to mCurrentGroupPosition once the animation delay has
     * passed.
     */
    private class PositionRunnable implements Runnable {
        int groupPosition;

        public PositionRunnable(int groupPosition) {
            this.groupPosition = groupPosition;
        }

        @Override public void run() {
            mCurrentGroupPosition = groupPosition;
        }
    }

    /**
     * Builds the sections off the UI thread through initData, then updates the adapter and the
     * empty view on the UI thread. The root view is held through a WeakReference and read in
     * onPostExecute.
     */
    private class InitTask extends AsyncTask<Void, Void, ArrayList<TslSectionBean<VillageHouseKeyBean>>> {
        private final WeakReference<View> mView;

        public InitTask(View view) {
            mView = new WeakReference<View>(view);
        }

        @Override protected ArrayList<TslSectionBean<VillageHouseKeyBean>> doInBackground(
            Void... params) {
            try {
                // A TerminusCheckException is printed and turned into a null result, which
                // onPostExecute treats as an empty list.
                return initData();
            } catch (TerminusCheckException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<TslSectionBean<VillageHouseKeyBean>> groupList) {
            // A null result, after a TerminusCheckException, and an empty one both clear the list
            // and show the empty view; a filled one hides it.
            if (groupList == null || groupList.size() <= 0) {
                mAdapter.setData(new ArrayList<TslSectionBean<VillageHouseKeyBean>>());
                mView.get().findViewById(R.id.key_list_ll_empty).setVisibility(View.VISIBLE);
            } else {
                mView.get().findViewById(R.id.key_list_ll_empty).setVisibility(View.GONE);
                mAdapter.setData(groupList);
                // Opens the first section, which matches the initial mCurrentGroupPosition of 0.
                mExpandList.expandGroup(0);
            }
        }

        /**
         * A cancelled task does nothing, so the list keeps its current contents until the
         * replacing task finishes.
         */
        @Override protected void onCancelled() {
        }
    }
}
