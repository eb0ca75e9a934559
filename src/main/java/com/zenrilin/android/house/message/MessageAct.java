/*
 * Shows a pull-to-refresh, paged list of messages for the selected MessageTab. onRefresh resets
 * pageNum to 0 and onLoadMoreRequested moves it forward; both go through dealWithRefresh to
 * MessageListPre, which answers with messageSuccess or messageFailure. A reply is applied to the
 * adapter only if its status equals the current tab's type. Otherwise the current tab is requested
 * again from page 0.
 */
package com.zenrilin.android.house.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseMultiItemRcAdapter;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.util.AppUtil;
import com.zenrilin.android.house.base.widget.HeaderView;
import com.zenrilin.android.house.base.widget.Tab;
import com.zenrilin.android.house.util.data.MessageDTO;
import com.zenrilin.android.house.util.presenter.MessageListPre;
import com.zenrilin.android.house.util.view.MessageListView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MessageAct extends BaseActivity<MessageListPre> implements MessageListView, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseRcAdapter.AgainLoadListener {


    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private MessageAdapter msgAdapter;
    private Tab currentTab;
    /**
     * Zero-based page index; the adapter and the error view are given pageNum + 1.
     */
    private int pageNum = 0;

    /*通过订阅处理事件*/
    @Override
    protected void initSubscrip() {
        // Kept in mSubscription. A LOGOUT event logs the user out.
        mSubscription = RxBus.getInstance().toObservable(BaseEvents.class)
                .subscribe(new Action1<BaseEvents>() {
                    @Override
                    public void call(BaseEvents integer) {
                        if (integer.code == BaseEvents.LOGOUT) {
                            AppUtil.logout(MessageAct.this);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        L.i(TAG, throwable.toString());
                    }
                });
    }


    @Override
    protected MessageListPre createPresenter() {
        return new MessageListPre(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_message_layout;
    }

    @Override
    protected void initListener() {
        // msgAdapter is created in initView, so this needs initView to have run first.
        msgAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        // Until a reply arrives, the adapter holds three entries that are the same MessageInfo
        // object, all showing the date and text set here.
        List<MessageDTO.MessageInfo> list = new ArrayList<>();
        MessageDTO.MessageInfo messageInfo = new MessageDTO.MessageInfo();
        messageInfo.setReserved("2019.05.28 12:22");
        messageInfo.setReservedDto("您有一张优惠券即将过期，去使用");
        list.add(messageInfo);
        list.add(messageInfo);
        list.add(messageInfo);
        msgAdapter = new MessageAdapter(list);
        msgAdapter.openLoadAnimation();
        msgAdapter.setEmptyViewContent(this, "暂无消息");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(msgAdapter);
        // Load-more is tied to recyclerView here, and onRefresh switches it off at the start of
        // each refresh.
        msgAdapter.setOnLoadMoreListener(this, recyclerView);
        msgAdapter.setNewData(list);
        msgAdapter.notifyDataSetChanged();
    }

    public void initHeaderView(View view) {
        HeaderView headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View tv, int type) {
                if (type == HeaderView.HEADER_BACK) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // currentTab must be set before onRefresh, which reads it. Without a login no request is
        // made and the initial rows stay.
        currentTab = new Tab(MessageTab.ALL.value(), MessageTab.ALL, true, 0);
        if (AppUtil.checkLogin()) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dealWithDispatch((MessageDTO.MessageInfo) adapter.getData().get(position));
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing loadFail here means the next load-more moves on from page 0 instead of
        // repeating it.
        pageNum = 0;
        msgAdapter.loadFail = false;
        msgAdapter.setEnableLoadMore(false);
        dealWithRefresh(currentTab, pageNum);
    }

    @Override
    public void onLoadMoreRequested() {
        // After a failed request, pageNum stays the same and that page is asked for again. For
        // example, if page 2 fails the next load-more requests 2 again; otherwise it requests 3.
        if (!msgAdapter.loadFail) pageNum++;
        dealWithRefresh(currentTab, pageNum);
    }

    @Override
    public void againLoad() {
        onRefresh(refreshLayout);
    }

    @Override
    public void messageSuccess(MessageDTO dto, int status) {
        // The cast needs currentTab.status to be a MessageTab. A status of 2 while the current tab
        // is ALL (type 0) leaves the list alone and triggers a page-0 request for ALL instead.
        if (status == ((MessageTab) currentTab.status).type()) {
            refreshLayout.finishRefresh();
            hideLoading();
            // The adapter takes a one-based page, so pageNum 0 is passed as page 1, together with
            // the total count and that page's rows.
            msgAdapter.updateData(this, dto.getCount(), (pageNum + 1), dto.getList());
            // Only a first page scrolls back to the top; appended pages leave the scroll position
            // as it is.
            if (msgAdapter.getData() != null && pageNum == 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            mPresenter.getMessageList(0, ((MessageTab) currentTab.status).type());
        }
    }

    @Override
    public void messageFailure() {
        refreshLayout.finishRefresh();
        // A later page keeps the rows and marks loadFail, so the retry asks for the same page.
        msgAdapter.showError(this, pageNum + 1, this);
        hideLoading();
    }

    public class MessageAdapter extends BaseMultiItemRcAdapter<MessageDTO.MessageInfo, BaseViewHolder> {

        public MessageAdapter(List<MessageDTO.MessageInfo> datas) {
            super(datas);
            // All three item types map to the same layout, so every message row looks alike
            // whatever its type.
            addItemType(1, R.layout.item_message_system);
            addItemType(2, R.layout.item_message_system);
            addItemType(0, R.layout.item_message_system);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageDTO.MessageInfo item) {
            // An exception from either getter or from the String cast is caught here, and the
            // row's views keep whatever text they already held.
            try {
                helper.setText(R.id.item_date, item.getReserved());
                helper.setText(R.id.item_info, (String) item.getReservedDto());
            } catch (Exception e) {
            }
        }
    }

    private void dealWithDispatch(MessageDTO.MessageInfo item) {
    }

    /**
     * The second parameter is the page index, passed as the first argument of getMessageList; the
     * tab supplies the type as the second argument.
     */
    private void dealWithRefresh(Tab tab, int stutas) {
        mPresenter.getMessageList(stutas, ((MessageTab) tab.status).type());
    }
}
