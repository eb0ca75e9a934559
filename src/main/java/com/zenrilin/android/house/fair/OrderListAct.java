/*
 * Shows the user's orders as a row of status tabs above a paged, pull-to-refresh list, driven by
 * OrderListPre. Every refresh or load-more first asks the presenter for per-status counts.
 * onStateCount rebuilds the tabs from those counts and, when any count is nonzero, requests the
 * list page for the current tab, which onListSuccess then merges into the adapter. currentTab,
 * pageNum, lastIndex and isEmpty are shared by the tab click handler, these callbacks and the two
 * inner adapters. Payment, login and logout results arrive over RxBus, and a successful payment or
 * cancel leads back into a fresh refresh.
 */
package com.zenrilin.android.house.fair;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.RxBus;
import com.talralor.znlock.library.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.util.AppUtil;
import com.zenrilin.android.house.base.widget.HeaderView;
import com.zenrilin.android.house.base.widget.Tab;
import com.zenrilin.android.house.base.widget.WidgetUtil;
import com.zenrilin.android.house.main.MainAct;
import com.zenrilin.android.house.util.IntentUtil;
import com.zenrilin.android.house.util.data.OrderListDTO;
import com.zenrilin.android.house.util.data.OrderListStateDTO;
import com.zenrilin.android.house.util.data.OrderStatus;
import com.zenrilin.android.house.util.presenter.OrderListPre;
import com.zenrilin.android.house.util.view.OrderListView;
import com.zenrilin.android.house.wxapi.GoodsPayUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.functions.Action1;

/**
 * @Description：订单列表
 */

public class OrderListAct extends BaseActivity<OrderListPre> implements OrderListView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseRcAdapter.AgainLoadListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tab_recycleview)
    RecyclerView tabRecyclerView;
    @BindView(R.id.list_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_recycleview)
    RecyclerView listRecyclerView;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    /**
     * Backing list of the tab adapter. refreshTabs clears and refills it, so it holds either the
     * five default tabs or one tab per recognised status in the server reply.
     */
    private ArrayList<Tab> tabs;
    private TabGridAdapter tabAdapter;
    private OrderAdapter orderAdapter;

    /**
     * Tab whose status the list shows. Its status is cast to OrderStatus in several places, so
     * every Tab built here carries an OrderStatus.
     */
    private Tab currentTab;

    /**
     * Zero-based page index of the list. onRefresh resets it to 0, and onLoadMoreRequested
     * advances it after a load that did not fail.
     */
    private int pageNum = 0;
    /**
     * Position of the selected tab, which the click handler uses to unselect the previous tab.
     */
    private int lastIndex;
    /**
     * True until a count reply holds an order. While it is true, the empty layout is shown and no
     * list is requested.
     */
    private boolean isEmpty = true;

    @Override
    protected int getLayout() {
        return R.layout.act_order_list_layout;
    }

    @Override
    protected void initSubscrip() {
        // Bus codes handled here: LOGOUT logs out, ORDER_PAY carries a payment result, LOGIN forces a list refresh.
        // Any other code is ignored.
        mSubscription = RxBus.getInstance().toObservable(BaseEvents.class)
                .subscribe(new Action1<BaseEvents>() {
                    @Override
                    public void call(BaseEvents baseEvents) {
                        if (baseEvents.code == BaseEvents.LOGOUT) {
                            AppUtil.logout(OrderListAct.this);
                        } else if (baseEvents.code == BaseEvents.ORDER_PAY) {
                            // For ORDER_PAY, content must be an Integer, or this cast throws. 1 shows
                            // success and reloads; 4 shows no toast; any other value reports
                            // failure.
                            if ((int) baseEvents.content == 1) {
                                WidgetUtil.getInstance().showToast("付款成功");
                                onRefresh(refreshLayout);
                            } else if ((int) baseEvents.content != 4) {
                                WidgetUtil.getInstance().showToast("付款失败");
                            }
                        } else if (baseEvents.code == BaseEvents.LOGIN) {
                            // autoRefresh makes the refresh layout call onRefresh through the
                            // listener set in initListener, so a login reloads both counts and
                            // list.
                            refreshLayout.autoRefresh();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from the bus stream are only logged.
                        L.i(TAG, throwable.toString());
                    }
                });
    }

    @Override
    protected OrderListPre createPresenter() {
        return new OrderListPre(this);
    }

    @Override
    protected void initListener() {
        // orderAdapter is created in initView, so this needs initView to have run first.
        refreshLayout.setOnRefreshListener(this);
        orderAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        setExitApp(true);
        // Without a login no request is made here; the LOGIN bus event starts the first refresh
        // later.
        if (AppUtil.checkLogin()) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        initHeaderView(mRootView);

        tabs = new ArrayList<>();

        // Starts with no data and a page base of 0, matching pageNum, which also starts at 0.
        orderAdapter = new OrderAdapter(null, 0);
        orderAdapter.openLoadAnimation();
        // Scrolling to the end of the list calls onLoadMoreRequested.
        orderAdapter.setOnLoadMoreListener(this, listRecyclerView);
        orderAdapter.setOnItemClickListener(this);

        listRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        listRecyclerView.setAdapter(orderAdapter);

        initTabs();
    }

    private void initTabs() {
        // tabAdapter is still null at this point, so refreshTabs only fills tabs with the five
        // defaults, with UNPAY selected.
        refreshTabs(null);

        lastIndex = 0;

        tabAdapter = new TabGridAdapter(tabs, 1, this);
        // Index 0 is the UNPAY default tab, so the first list shown is for unpaid orders.
        currentTab = tabAdapter.getItem(0);
        // Five columns fit all five default tabs into one row.
        tabRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        tabRecyclerView.setAdapter(tabAdapter);
        tabAdapter.notifyDataSetChanged();

        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentTab = (Tab) adapter.getItem(position);
                // The tapped tab is marked selected and the previous one, at lastIndex, is
                // unmarked. Tapping the already selected tab leaves it selected and still reloads.
                currentTab.isSelected = true;
                adapter.getData().set(position, currentTab);

                if (lastIndex != -1 && lastIndex != position) {
                    Tab tab = (Tab) adapter.getItem(lastIndex);
                    tab.isSelected = false;
                    adapter.getData().set(lastIndex, tab);
                }

                lastIndex = position;
                adapter.notifyDataSetChanged();


                // Clearing the old rows first keeps the previous tab's orders from showing while
                // the new counts and list load.
                if (orderAdapter != null) {
                    orderAdapter.getData().clear();
                    orderAdapter.notifyDataSetChanged();
                    onRefresh(refreshLayout);
                }
            }
        });
    }

    private void initHeaderView(View rootView) {
        HeaderView headerView = rootView.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int type) {
                if (type == HeaderView.HEADER_BACK) {
                    dealWithBack();
                }
            }
        });
    }

    private void dealWithBack() {
        // Both the header back button and the system back key end here rather than finishing only
        // this screen, passing MainAct.TAB_MINE to ActivityCollector.finishAll.
        ActivityCollector.finishAll(false, MainAct.TAB_MINE);
    }

    /**
     * With null, builds the five default tabs. Otherwise builds one tab per reply entry of status
     * UNPAY, PAY, DELIVER, FINISH or ALL, in the reply's order, each selected when its status
     * equals currentTab's. Entries of other statuses add no tab, but their counts still count
     * toward isEmpty. For example, a reply of UNPAY with count 0 and PAY with count 2, while UNPAY
     * is current, gives two tabs with UNPAY selected and sets isEmpty to false.
     */
    private void refreshTabs(List<OrderListStateDTO> listDTOS) {
        tabs.clear();
        if (listDTOS != null) {
            isEmpty = true;
            for (int i = 0; i < listDTOS.size(); i++) {
                OrderListStateDTO state = listDTOS.get(i);
                // isEmpty is reset above for each server reply. One nonzero count anywhere makes
                // the page count as non-empty.
                if (state.getCount() > 0) {
                    isEmpty = false;
                }
                boolean isSelect = state.getStatus() == ((OrderStatus) currentTab.status).type();

                if (state.getStatus() == OrderStatus.UNPAY.type()) {
                    tabs.add(new Tab(OrderStatus.UNPAY.value(), OrderStatus.UNPAY, isSelect, state.getCount()));
                }
                if (state.getStatus() == OrderStatus.PAY.type()) {
                    tabs.add(new Tab(OrderStatus.PAY.value(), OrderStatus.PAY, isSelect, state.getCount()));
                }
                if (state.getStatus() == OrderStatus.DELIVER.type()) {
                    tabs.add(new Tab(OrderStatus.DELIVER.value(), OrderStatus.DELIVER, isSelect, state.getCount()));
                }
                if (state.getStatus() == OrderStatus.FINISH.type()) {
                    tabs.add(new Tab(OrderStatus.FINISH.value(), OrderStatus.FINISH, isSelect, state.getCount()));
                }
                if (state.getStatus() == OrderStatus.ALL.type()) {
                    tabs.add(new Tab(OrderStatus.ALL.value(), OrderStatus.ALL, isSelect, state.getCount()));
                }
            }
        } else {
            tabs.add(new Tab(OrderStatus.UNPAY.value(), OrderStatus.UNPAY, true, 0));
            tabs.add(new Tab(OrderStatus.PAY.value(), OrderStatus.PAY, 0));
            tabs.add(new Tab(OrderStatus.DELIVER.value(), OrderStatus.DELIVER, 0));
            tabs.add(new Tab(OrderStatus.FINISH.value(), OrderStatus.FINISH, 0));
            tabs.add(new Tab(OrderStatus.ALL.value(), OrderStatus.ALL, 0));
        }
        // Skipped while initTabs runs before the adapter exists; after that, the rebuilt tabs are
        // pushed to the grid.
        if (tabAdapter != null) {
            tabAdapter.setNewData(tabs);
        }
    }

    private void dealWithRefresh(Tab tab, int pageNum) {
        // Both arguments go unused. Every refresh and load-more starts with the count request, and
        // onStateCount later reads currentTab and pageNum itself.
        mPresenter.getCount();
    }


    @Override
    public void againLoad() {

    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onLoadMoreRequested() {
        // After a failed page, pageNum is kept, so the next load-more asks for the same page
        // again.
        if (!orderAdapter.loadFail) {
            pageNum++;
        }
        dealWithRefresh(currentTab, pageNum);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 0;
        // Load-more is switched off while page 0 is fetched.
        orderAdapter.setEnableLoadMore(false);
        dealWithRefresh(currentTab, pageNum);
    }

    /**
     * 列表项被点击了
     *
     * @param baseQuickAdapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Opens the detail screen of the tapped order by its id.
        IntentUtil.gotoOrderDetail(this, ((OrderListDTO.ListBean) baseQuickAdapter.getData().get(position)).getId(), true);
    }

    @Override
    public void onListSuccess(OrderListDTO dto, int orderStatus) {
        // The empty-state text names the status of this reply and is set before the status check
        // below.
        orderAdapter.setEmptyViewContent(this, "您没有" + OrderStatus.valueOf(orderStatus).value() + "的订单哦~", R.mipmap.state_error_null, null);
        // A reply for a different status is stale, for example when the user switched tabs while a
        // request was pending. It is dropped, and page 0 of the current tab is requested instead.
        if (orderStatus == ((OrderStatus) currentTab.status).type()) {
            refreshLayout.finishRefresh();
            hideLoading();
            // On page 0 the old rows are cleared and the list is scrolled to the top, so a refresh
            // replaces the rows instead of appending to them.
            if (orderAdapter.getData() != null && pageNum == 0) {
                orderAdapter.getData().clear();
                listRecyclerView.scrollToPosition(0);
            }
            orderAdapter.updateData(this, dto.getCount(), pageNum, dto.getList());
        } else {
            mPresenter.getList(((OrderStatus) currentTab.status).type(), 0);
        }
    }

    @Override
    public void onListFail() {
        hideLoading();
        // A failure passes a count of 0 and no rows for the current page, then shows the error
        // state with this activity as its retry listener.
        orderAdapter.updateData(this, 0, pageNum, null);
        orderAdapter.showError(mContext, 0, this);
    }

    @Override
    public void onCancelSuccess(Object object) {
        // After a cancel, the counts and list are reloaded from page 0.
        onRefresh(refreshLayout);
    }

    @Override
    public void onCancelFail() {

    }

    @Override
    public void onStateCount(List<OrderListStateDTO> listStateDTO) {
        refreshTabs(listStateDTO);
        // The list is requested only once the counts show at least one order; with no orders at
        // all, the empty layout is shown instead.
        if (!isEmpty) {
            emptyLayout.setVisibility(View.GONE);
            mPresenter.getList(((OrderStatus) currentTab.status).type(), pageNum);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.buy_btn)
    public void buy_btn() {
        // The buy button passes MainAct.TAB_HOME to ActivityCollector.finishAll.
        ActivityCollector.finishAll(false, MainAct.TAB_HOME);
    }

    @Override
    public void onBackPressed() {
        dealWithBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from request code 1 with any result other than RESULT_OK triggers a refresh.
        if (requestCode == 1 && resultCode != RESULT_OK) {
            onRefresh(refreshLayout);
        }
    }

    /**
     * Renders the status tabs in the grid, using a page base of 1.
     */
    public class TabGridAdapter extends BaseRcAdapter<Tab, BaseViewHolder> {

        public TabGridAdapter(List<Tab> data, int pageBegin, Context context) {
            super(R.layout.item_order_grid_tab, data, pageBegin);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, Tab item) {
            viewHolder.setText(R.id.item_name, item.title);

            TextView name = viewHolder.getView(R.id.item_name);
            TextView count = viewHolder.getView(R.id.item_count);

            // Selected tabs get larger, darker text and a visible underline; the others get
            // smaller grey text.
            if (item.isSelected) {
                name.setTextSize(18);
                name.setTextColor(UIUtils.getColor(R.color.color_444444));
                count.setTextColor(UIUtils.getColor(R.color.color_444444));
                viewHolder.getView(R.id.item_line).setVisibility(View.VISIBLE);
            } else {
                name.setTextSize(14);
                name.setTextColor(UIUtils.getColor(R.color.color_aeb4bc));
                count.setTextColor(UIUtils.getColor(R.color.color_aeb4bc));
                // INVISIBLE rather than GONE keeps the underline's space, so a cell keeps its size
                // whether selected or not.
                viewHolder.getView(R.id.item_line).setVisibility(View.INVISIBLE);
            }

            // Prefixing an empty string passes text, so the count is not taken as a string
            // resource id.
            viewHolder.setText(R.id.item_count, "" + item.count);
        }
    }

    /**
     * Renders one order row: goods image, title, unit price, quantity and total fee, plus a status
     * label and action buttons that depend on the current tab and the order's status.
     */
    public class OrderAdapter extends BaseRcAdapter<OrderListDTO.ListBean, BaseViewHolder> {

        public OrderAdapter(List<OrderListDTO.ListBean> data, int pageBegin) {
            super(R.layout.item_order_list, data, pageBegin);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListDTO.ListBean dto) {
            GlideUtil.showRoundImage(getBaseContext(), R.mipmap.goods_default, dto.getMallGoodsInfo().getMainImg(), (ImageView) helper.getView(R.id.pic_iv));
            helper.setText(R.id.info_tv, dto.getMallOrderGoods().getGoodsTitle());
            helper.setText(R.id.price_tv, "￥" + AppUtil.formatFloat(dto.getMallOrderGoods().getBuyRetailPrice()));
            helper.setText(R.id.count_tv, "x" + dto.getMallOrderGoods().getPurchaseNum());
            helper.setText(R.id.sum_info_tv, dto.getMallOrderGoods().getPurchaseNum() + "件商品" + " " + "合计：");
            helper.setText(R.id.sum_tv, "￥" + AppUtil.formatFloat(dto.getPayFee()));

            // The status label shows only on the ALL tab, where orders of mixed statuses appear
            // together.
            if (currentTab.status == OrderStatus.ALL) {
                helper.setVisible(R.id.state_name, true);
                helper.setText(R.id.state_name, OrderStatus.valueOf(dto.getStatus()).value());
                TextView stateName = helper.getView(R.id.state_name);
                // The label's original colours are saved once in its own tag, so a recycled view
                // can restore them for statuses that have no colour of their own.
                if (stateName.getTag(R.id.state_name) == null) {
                    stateName.setTag(R.id.state_name, stateName.getTextColors());
                }

                switch (OrderStatus.valueOf(dto.getStatus())) {
                    case UNPAY:
                        helper.setTextColor(R.id.state_name, UIUtils.getColor(R.color.color_ff7b3f));
                        break;
                    case PAY:
                        helper.setTextColor(R.id.state_name, UIUtils.getColor(R.color.color_4a90e2));
                        break;
                    case CANCEL:
                        helper.setTextColor(R.id.state_name, UIUtils.getColor(R.color.color_c6c6c6));
                        break;
                    default:
                        stateName.setTextColor((ColorStateList) stateName.getTag(R.id.state_name));
                        break;
                }
            } else {
                helper.setVisible(R.id.state_name, false);
            }

            // Only unpaid orders get the pay and cancel buttons. The listeners are set on every
            // bind because rows are recycled for other orders.
            if (dto.getStatus() == OrderStatus.UNPAY.type()) {
                helper.getView(R.id.btn_layout).setVisibility(View.VISIBLE);
                helper.getView(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoodsPayUtil.getInstance().startToPay(dto.getPayType(), dto.getId(), OrderListAct.this);
                    }
                });
                helper.getView(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.cancelOrder(dto.getId());
                    }
                });
            } else {
                helper.getView(R.id.btn_layout).setVisibility(View.GONE);
            }


        }
    }

}
