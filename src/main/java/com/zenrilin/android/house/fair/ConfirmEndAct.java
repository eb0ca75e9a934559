/*
 * Shows the outcome of a goods order after checkout and lets the user act on it. initData asks the
 * presenter for a goods grid and, when an order id came in the intent, for that order's details.
 * onOrderDetailSuccess then sets the status text, image, button labels and isPayed from the order
 * status. left_tv and right_tv read isPayed and the cached detailDTO to decide whether to go home,
 * pay again, open the order or cancel it. A payment result or a successful cancel fetches the
 * details again.
 */
package com.zenrilin.android.house.fair;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.RxBus;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.util.AppUtil;
import com.zenrilin.android.house.base.widget.HeaderView;
import com.zenrilin.android.house.base.widget.WidgetUtil;
import com.zenrilin.android.house.fair.widget.GoodsListAdapter;
import com.zenrilin.android.house.main.MainAct;
import com.zenrilin.android.house.util.IntentUtil;
import com.zenrilin.android.house.util.data.GoodsListDTO;
import com.zenrilin.android.house.util.data.OrderDetailDTO;
import com.zenrilin.android.house.util.data.OrderStatus;
import com.zenrilin.android.house.util.presenter.ConfirmEndPre;
import com.zenrilin.android.house.util.view.ConfirmEndView;
import com.zenrilin.android.house.wxapi.GoodsPayUtil;

import rx.functions.Action1;

public class ConfirmEndAct extends BaseActivity<ConfirmEndPre> implements ConfirmEndView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Intent extra key under which callers pass the order id as a long.
     */
    public static final String INTENT_TAG = ConfirmEndAct.class.getName();
    RecyclerView recyclerView;
    ImageView stateIv;
    TextView stateTv;
    TextView leftTv;
    TextView rightTv;

    private GoodsListAdapter adapter;
    private long orderId;
    private OrderDetailDTO detailDTO;
    /**
     * Set to true only by a details reply with PAY or DELIVER status; a CANCEL or UNPAY reply
     * resets it, and any other status leaves it unchanged.
     */
    private boolean isPayed;

    @Override
    protected int getLayout() {
        return R.layout.act_goods_confirm_end_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        // The adapter starts with no data; onGoodsListSuccess fills it.
        adapter = new GoodsListAdapter(null, 1);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    public void initHeaderView(View view) {
        HeaderView headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int type) {
                // Only the back button is handled; other header clicks are ignored.
                if (type == HeaderView.HEADER_BACK) {
                    finish();
                }
            }
        });
    }

    @Override
    protected ConfirmEndPre createPresenter() {
        return new ConfirmEndPre(this);
    }

    @Override
    protected void initData() {
        mPresenter.getGoodsList();
        // A missing extra yields 0, which counts as no order: no details are requested and
        // detailDTO stays null.
        orderId = getIntent().getLongExtra(INTENT_TAG, 0);
        if (orderId != 0) {
            refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initSubscrip() {
        // Payment results arrive over the bus as ORDER_PAY with an int: 1 is success, which reloads
        // the order to show the new status.
        mSubscription = RxBus.getInstance().
                toObservable(BaseEvents.class).
                subscribe(new Action1<BaseEvents>() {
                    @Override
                    public void call(BaseEvents event) {
                        // The logout check is independent of the pay checks below, which simply
                        // don't match a logout code.
                        if (event.code == BaseEvents.LOGOUT) {
                            AppUtil.logout(ConfirmEndAct.this);
                        }
                        // content is cast to int only after the code matches ORDER_PAY, so events
                        // with non-integer content are never unboxed. Any pay value other than 1
                        // shows the failure toast.
                        if (event.code == BaseEvents.ORDER_PAY && (int) event.content == 1) {
                            WidgetUtil.getInstance().showToast("付款成功");
                            refresh();
                        } else if (event.code == BaseEvents.ORDER_PAY) {
                            WidgetUtil.getInstance().showToast("付款失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Stream errors are only logged; after an error the subscription receives
                        // no further events.
                        L.i(TAG, throwable.toString());
                    }
                });
    }


    @Override
    public void onGoodsListSuccess(GoodsListDTO dto) {
        adapter.setCurTime(dto.getCurrentTime());
        adapter.setNewData(dto.getList());
    }

    @Override
    public void onGoodsListFailure() {

    }

    public void left_tv() {
        // For a paid or cancelled order, the left button calls ActivityCollector.finishAll with
        // MainAct.TAB_HOME. An unpaid order starts payment again with its stored pay type. Any
        // other state, including details not loaded yet, does nothing.
        if (isPayed || (detailDTO != null && detailDTO.getOrder().getStatus() == OrderStatus.CANCEL.type())) {
            ActivityCollector.finishAll(false, MainAct.TAB_HOME);
        } else if (detailDTO != null && detailDTO.getOrder().getStatus() == OrderStatus.UNPAY.type()) {
            GoodsPayUtil.getInstance().startToPay(detailDTO.getOrder().getPayType(), orderId, this);
        }
    }

    public void right_tv() {
        // The condition mirrors left_tv: a paid or cancelled order opens its detail page. Every
        // other case, including UNPAY or no details loaded yet, asks the presenter to cancel.
        if (isPayed || (detailDTO != null && detailDTO.getOrder().getStatus() == OrderStatus.CANCEL.type())) {
            IntentUtil.gotoOrderDetail(this, orderId, false);
        } else {
            mPresenter.cancelOrder(orderId);
        }
    }

    private void refresh() {
        mPresenter.getOrderDetail(orderId);
    }

    @Override
    public void onOrderDetailSuccess(OrderDetailDTO dto) {
        detailDTO = dto;

        // Example: a reply with status DELIVER is treated exactly like PAY and shows the paid
        // image and labels. A status outside PAY, DELIVER, CANCEL and UNPAY changes nothing on
        // screen and keeps the previous isPayed.
        if (dto.getOrder().getStatus() == OrderStatus.PAY.type() ||
                dto.getOrder().getStatus() == OrderStatus.DELIVER.type()) {
            isPayed = true;
            stateTv.setText("付款完成");
            leftTv.setText("继续购物");
            rightTv.setText("查看订单");
            stateIv.setImageResource(R.mipmap.goods_pay_yes);
        } else if (dto.getOrder().getStatus() == OrderStatus.CANCEL.type()) {
            isPayed = false;
            stateTv.setText("订单关闭");
            leftTv.setText("继续购物");
            rightTv.setText("查看订单");
            stateIv.setImageResource(R.mipmap.goods_pay_no);
        } else if (dto.getOrder().getStatus() == OrderStatus.UNPAY.type()) {
            isPayed = false;
            leftTv.setText("重新付款");
            rightTv.setText("取消订单");
            stateTv.setText("付款未完成");
            stateIv.setImageResource(R.mipmap.goods_pay_no);
        }
    }


    @Override
    public void onCancelSuccess(Object o) {
        WidgetUtil.getInstance().showToast("取消订单成功");
        refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each item is cast to GoodsListDTO.ListBean, the element type that onGoodsListSuccess
        // supplies.
        GoodsListDTO.ListBean bean = (GoodsListDTO.ListBean) adapter.getItem(position);
        IntentUtil.gotoGoodsDetail(this, bean.getId());
    }
}
