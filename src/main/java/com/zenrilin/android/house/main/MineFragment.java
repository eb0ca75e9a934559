/*
 * Shows the signed-in user's avatar and masked phone number above a vertical list of menu tabs,
 * and sends each tab tap to another screen. MinePre is the presenter: onResume and onHiddenChanged
 * ask it for user info, and it answers through getUserInfo, which repaints the header. The tabs
 * list built by refreshTabs is shared with onItemClick, which picks a target by position and by
 * whether the list has four or five entries, so the two must change together.
 */
package com.zenrilin.android.house.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.GlideUtil;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.BaseHeaderFragment;
import com.zenrilin.android.house.base.util.AppUtil;
import com.zenrilin.android.house.base.widget.WidgetUtil;
import com.zenrilin.android.house.login.UserInfo;
import com.zenrilin.android.house.login.UserUtil;
import com.zenrilin.android.house.util.IntentUtil;
import com.zenrilin.android.house.util.presenter.MinePre;
import com.zenrilin.android.house.util.view.MineView;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseHeaderFragment<MinePre> implements MineView, BaseQuickAdapter.OnItemClickListener {

    ImageView userPic;
    TextView userName;
    TextView userScore;
    RecyclerView tabList;

    /**
     * Rebuilt on each refreshTabs call; onItemClick reads its size to know whether the key tab
     * leads the list.
     */
    private ArrayList<Tab> tabs;
    private TabAdpter adapter;

    @Override
    protected void dealWithHeader(View v, int type) {

    }

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected MinePre createPresenter() {
        return new MinePre(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine_layout;
    }


    @Override
    protected void initView() {
        super.initView();
        refreshData();
        // The adapter starts with no data and a page start of 1. refreshTabs below must come after
        // this line because it calls adapter.setNewData.
        adapter = new TabAdpter(null, 1);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        tabList.setLayoutManager(new LinearLayoutManager(getActivity()));
        tabList.setAdapter(adapter);

        // Starts without the key tab, which gives the four-entry list handled by onItemClick's
        // first switch.
        refreshTabs(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Checks isHidden() after super, so user info is fetched only when the fragment becomes
        // visible again and a login is present.
        if (!isHidden()) {
            if (AppUtil.checkLogin()) mPresenter.getUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppUtil.checkLogin()) mPresenter.getUserInfo();
    }


    public void refreshData() {
        // Without a stored user, only the name is set and the avatar view keeps whatever image it
        // already had.
        UserInfo info = UserUtil.getUserInfo();
        if (info != null) {
            GlideUtil.showCircleImage(getActivity(), R.mipmap.default_header_pic, info.getHeadImgUrl(), userPic);
            // The pattern keeps the first three and last four digits of each eleven-digit run, so
            // 13812345678 becomes 138****5678. A string with no eleven-digit run is shown
            // unchanged.
            userName.setText(UserUtil.getUserInfo().getCustomerPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        } else {
            userName.setText("尚未登录");
        }
    }

    /**
     * Builds a fresh list on each call: isKey true gives five tabs with the key tab at position 0,
     * and false gives four. Only the last tab is built without a divider.
     */
    public void refreshTabs(boolean isKey) {
        tabs = new ArrayList<>();
        if (isKey) tabs.add(new Tab("我的钥匙"));
        tabs.add(new Tab("市集订单"));
        tabs.add(new Tab("我的地址"));
        tabs.add(new Tab("帮助中心"));
        tabs.add(new Tab("关于我们", false));
        adapter.setNewData(tabs);
    }

    public class TabAdpter extends BaseRcAdapter<Tab, BaseViewHolder> {

        public TabAdpter(List<Tab> datas, int pageBegin) {
            super(R.layout.item_mine, datas, pageBegin);
        }

        @Override
        protected void convert(BaseViewHolder helper, Tab item) {
            helper.setText(R.id.mine_item_info, item.title);
            // Both branches set visibility explicitly because RecyclerView reuses holders, and a
            // row recycled from the last tab would otherwise keep its hidden divider.
            if (item.isLine) {
                helper.setVisible(R.id.divider, true);
            } else {
                helper.setVisible(R.id.divider, false);
            }
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Four entries means refreshTabs ran with isKey false, so each target sits one position
        // lower than in the five-entry switch; for example, the address tab is position 1 here and
        // 2 below.
        if (tabs.size() == 4) { /*没有我的钥匙*/
            switch (position) {
                case 0://市集订单
                    IntentUtil.gotoOrderList(getActivity());
                    break;
                case 1://我的地址
                    // The address check goes through the presenter, and its answer arrives in
                    // onHasAddress.
                    if (AppUtil.checkLogin()) mPresenter.hasAddress();
                    break;
                case 2://帮助中心
                    IntentUtil.goToWebUrlAct(getActivity(), ((Tab) adapter.getData().get(position)).title, "http://h5.app.example/butler/help.html");
                    break;
                case 3://关于我们
                    IntentUtil.goToWebUrlAct(getActivity(), ((Tab) adapter.getData().get(position)).title, "http://h5.app.example/butler/about.html");
                    break;
            }
        } else {
            switch (position) {
                case 0://我的钥匙
                    IntentUtil.gotoDoorKey(getActivity(), 1, null);
                    break;
                case 1://市集订单
                    IntentUtil.gotoOrderList(getActivity());
                    break;
                case 2://我的地址
                    if (AppUtil.checkLogin()) mPresenter.hasAddress();
                    break;
                case 3://帮助中心
                    IntentUtil.goToWebUrlAct(getActivity(), ((Tab) adapter.getData().get(position)).title, "http://h5.app.example/butler/help.html");
                    break;
                case 4://关于我们
                    IntentUtil.goToWebUrlAct(getActivity(), ((Tab) adapter.getData().get(position)).title, "http://h5.app.example/butler/about.html");
                    break;
            }
        }
    }

    /**
     * Called by the debounced click listener that MineFragment_ViewBinding attaches to the
     * setting_iv view.
     */
    public void setting_iv(View view) {
        IntentUtil.gotoSetting(getActivity());
    }


    public class Tab {
        public String title;
        /**
         * Defaults to true, so tabs made with the one-argument constructor show a divider.
         */
        public boolean isLine = true;

        public Tab(String title) {
            this.title = title;
        }

        public Tab(String title, boolean isLine) {
            this.title = title;
            this.isLine = isLine;
        }
    }

    @Override
    public void onHasAddress(Object object) {
        // The presenter's result is unboxed as a Boolean, so a null or non-Boolean object throws
        // here. False shows a toast and opens the add-address screen.
        if ((boolean) object) {
            IntentUtil.gotoAddress(getActivity());
        } else {
            WidgetUtil.getInstance().showToast("未填写过地址，请新增");
            IntentUtil.gotoAddAddress(getActivity(), false);
        }
    }

    @Override
    public void getUserInfo(UserInfo info) {
        refreshData();
    }
}
