/*
 * Shows the detail screen for one shop order and lets the user pay for or cancel it while it is
 * unpaid. initData reads the order id from the intent and asks the presenter for the detail.
 * onDetailSuccess stores the result, and refreshUI fills the address, goods and price views.
 * refreshState then picks the status text, icon and button row, and rebuilds the order-number and
 * timestamp rows in the RecyclerView. A successful cancel or a payment result arriving on RxBus
 * triggers the same reload, and back navigation reports whether an order was cancelled here.
 */
package com.zenrilin.android.house.fair;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.DateUtil;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.RxBus;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.util.AppUtil;
import com.zenrilin.android.house.base.widget.HeaderView;
import com.zenrilin.android.house.base.widget.WidgetUtil;
import com.zenrilin.android.house.util.IntentUtil;
import com.zenrilin.android.house.util.data.OrderDetailDTO;
import com.zenrilin.android.house.util.data.OrderStatus;
import com.zenrilin.android.house.util.presenter.OrderDetailPre;
import com.zenrilin.android.house.util.view.OrderDetailView;
import com.zenrilin.android.house.wxapi.GoodsPayUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 商城订单详情
 */
public class OrderDetailAct extends BaseActivity<OrderDetailPre> implements OrderDetailView {

    /**
     * OrderDetailAct_ViewBinding assigns these view fields from the layout and sets them to null
     * in unbind, so they must stay visible within the package.
     */
    TextView stateInfoTv;
    /**
     * Also used as the intent extra key for the order id as a long; a missing extra reads as 0,
     * and then no detail is requested.
     */
    public static final String INTENT_TAG = OrderDetailAct.class.getName();
    /**
     * Intent extra key whose value defaults to true when absent, so back then simply finishes this
     * screen.
     */
    public static final String INTENT_TAG_FROMLIST = "from";
    ImageView stateIv;
    TextView stateTv;
    TextView adressTitleTv;
    TextView adressInfoTv;
    ImageView picIv;
    TextView infoTv;
    TextView priceTv;
    TextView countTv;
    TextView sumTv;
    TextView sumInfoTv;
    RecyclerView recycleview;
    LinearLayout btnLayout;

    /**
     * Null until the first onDetailSuccess; pay_btn does nothing while it is null.
     */
    private OrderDetailDTO detailDTO;
    private long orderId;
    /**
     * Rows for the RecyclerView: the order number first, then one row per matching log entry,
     * rebuilt on every refreshUI.
     */
    ArrayList<Item> list = new ArrayList<>();
    private ItemAdapter adapter;
    private boolean isFromList;
    /**
     * Set only after a successful cancel; dealWithBack then returns result code 2 instead of
     * RESULT_OK.
     */
    private boolean isAction;
    class Item {
        public Item(String title, String content) {
            this.title = title;
            this.content = content;
        }

        String title;
        String content;
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
    }

    /**
     * 初始化导航View
     * @param view
     */
    public void initHeaderView(View view) {
        HeaderView headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View header, int type) {
                if(type == HeaderView.HEADER_BACK) {
                    dealWithBack();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        dealWithBack();
    }

    /**
     * Shared by the header back button and the system back key. The result code is set before
     * finishing so the caller receives it. When the screen was not opened from the list, it opens
     * the order list without finishing here.
     */
    private void dealWithBack() {
        if (isAction) {
            setResult(2);
        } else {
            setResult(Activity.RESULT_OK);
        }
        if (isFromList) {
            finish();
        } else {
            IntentUtil.gotoOrderList(this);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.act_order_detail_layout;
    }

    @Override
    protected void initData() {
        setExitApp(true);
        orderId = getIntent().getLongExtra(INTENT_TAG, 0);
        isFromList = getIntent().getBooleanExtra(INTENT_TAG_FROMLIST, true);
        if (orderId != 0) {
            refresh();
        }
    }

    @Override
    protected void initListener() {

    }


    /**
     * Fills the static order views from the loaded detail. For example, a purchase count of 3
     * gives "x3" and "共3件商品 合计：", and prices are shown as "￥" followed by AppUtil.formatFloat of
     * the value.
     */
    private void refreshUI(OrderDetailDTO detailDTO) {
        adressTitleTv.setText(detailDTO.getOrder().getMallOrderPost().getName() + "  " + detailDTO.getOrder().getMallOrderPost().getTel());
        adressInfoTv.setText(detailDTO.getOrder().getMallOrderPost().getAddress());
        GlideUtil.showRoundImage(this, R.mipmap.goods_default, detailDTO.getOrder().getMallGoodsInfo().getMainImg(), picIv);
        infoTv.setText(detailDTO.getOrder().getMallOrderGoods().getGoodsTitle());
        priceTv.setText("￥" + AppUtil.formatFloat(detailDTO.getOrder().getMallOrderGoods().getBuyRetailPrice()));
        countTv.setText("x" + detailDTO.getOrder().getMallOrderGoods().getPurchaseNum());
        sumInfoTv.setText("共" + detailDTO.getOrder().getMallOrderGoods().getPurchaseNum() + "件商品 合计：");
        sumTv.setText("￥" + AppUtil.formatFloat(detailDTO.getOrder().getPayFee()));
        // Clearing first keeps a reload after cancel or payment from stacking duplicate rows.
        if (list != null) {
            list.clear();
        }

        list.add(new Item("订单号", detailDTO.getOrder().getOrderNo()));
        // The order-number row must be added before this call, because refreshState appends the
        // time rows after it and then builds the adapter.
        refreshState(detailDTO, detailDTO.getOrder().getStatus());


    }

    /**
     * Resets the button row to hidden and the status text to visible, then checks the statuses as
     * independent ifs. A status matching none of them keeps whatever text and icon were already
     * shown.
     */
    private void refreshState(OrderDetailDTO detailDTO, int status) {
        btnLayout.setVisibility(View.GONE);
        stateTv.setVisibility(View.VISIBLE);
        if (status == OrderStatus.PAY.type()) {
            stateTv.setText("订单待发货");
            stateIv.setImageResource(R.mipmap.order_state_2);
        }

        if (status == OrderStatus.FINISH.type()) {
            stateTv.setText("订单已完成");
            stateIv.setImageResource(R.mipmap.order_state_4);

            // With a logistics number the line reads as carrier name, a colon, then the number;
            // otherwise a fixed completion message is used.
            if (detailDTO.getOrder().getMallOrderPost().getLogisticsNo() != null) {
                stateInfoTv.setText(detailDTO.getOrder().getMallOrderPost().getLogisticsName() + ":"
                        + detailDTO.getOrder().getMallOrderPost().getLogisticsNo());
            } else {
                stateInfoTv.setText("订单已完成配送");
            }
        }

        if (status == OrderStatus.DELIVER.type()) {
            stateTv.setText("订单待收货");
            stateIv.setImageResource(R.mipmap.order_state_5);
            if (detailDTO.getOrder().getMallOrderPost().getLogisticsNo() != null) {
                stateInfoTv.setText(detailDTO.getOrder().getMallOrderPost().getLogisticsName() + ":"
                        + detailDTO.getOrder().getMallOrderPost().getLogisticsNo());
            } else {
                stateInfoTv.setText("订单正在配送中..");
            }
        }

        if (status == OrderStatus.CANCEL.type()) {
            stateTv.setText("订单已关闭");
            stateInfoTv.setVisibility(View.GONE);
            stateIv.setImageResource(R.mipmap.order_state_3);
        }

        if (status == OrderStatus.UNPAY.type()) {
            stateTv.setText("订单待付款");
            // Only an unpaid order shows the pay and cancel buttons.
            btnLayout.setVisibility(View.VISIBLE);
            stateInfoTv.setVisibility(View.GONE);
            stateIv.setImageResource(R.mipmap.order_state_1);
        }

        // Walks the log list from its last entry to its first, so rows appear in reverse log
        // order. For example, a log of UNPAY, DELIVER, FINISH adds 完成时间, 发货时间, 创建时间 after the
        // order number. Log entries with PAY or any other status add no row.
        if (detailDTO.getOrder().getMallOrderLogList() != null) {
            for (int i = detailDTO.getOrder().getMallOrderLogList().size() - 1; i >= 0; i-- ) {
                OrderDetailDTO.OrderBean.MallOrderLogListBean log = detailDTO.getOrder().getMallOrderLogList().get(i);
                if (log.getStatus() == OrderStatus.UNPAY.type()) {
                    list.add(new Item("创建时间", DateUtil.formatFullData(log.getTime())));
                }

                if (log.getStatus() == OrderStatus.DELIVER.type()) {
                    list.add(new Item("发货时间", DateUtil.formatFullData(log.getTime())));
                }

                if (log.getStatus() == OrderStatus.FINISH.type()) {
                    list.add(new Item("完成时间", DateUtil.formatFullData(log.getTime())));
                }

                if (log.getStatus() == OrderStatus.CANCEL.type()) {
                    list.add(new Item("关闭时间", DateUtil.formatFullData(log.getTime())));
                }
            }
        }

        // Each refresh builds a new adapter with pageBegin 1 over the same list and sets a fresh
        // layout manager.
        adapter = new ItemAdapter(list, 1);
        adapter.openLoadAnimation();
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }
    private void refresh() {
        mPresenter.getDetail(orderId);
    }

    /**
     * Invoked through the binding's click listener. The pay type comes from the loaded detail, and
     * the outcome returns as an ORDER_PAY bus event handled in initSubscrip.
     */
    public void pay_btn() {
        if (detailDTO != null) {
            //去支付
            GoodsPayUtil.getInstance().startToPay(detailDTO.getOrder().getPayType(), orderId,OrderDetailAct.this);
        }
    }

    /**
     * Needs only orderId, not a loaded detail; the presenter reports success through
     * onCancelSuccess.
     */
    public void cancel_btn() {
        mPresenter.cancelOrder(orderId);
    }

    /**
     * Binds each Item's title and content into the two text views of an item_order_detail row.
     */
    public class ItemAdapter extends BaseRcAdapter<Item, BaseViewHolder> {

        public ItemAdapter(List<Item> items, int pageBegin) {
            super(R.layout.item_order_detail, items, pageBegin);
        }

        @Override
        protected void convert(BaseViewHolder holder, final Item item) {
            holder.setText(R.id.item_title, item.title);
            holder.setText(R.id.item_content, item.content);

        }

    }
    @Override
    protected OrderDetailPre createPresenter() {
        return new OrderDetailPre(this);
    }

    @Override
    public void onDetailSuccess(OrderDetailDTO detailDTO) {
        // Stored so that pay_btn can read the pay type later.
        this.detailDTO = detailDTO;
        refreshUI(detailDTO);
    }

    /**
     * Nothing is shown on failure; the screen keeps its previous content.
     */
    @Override
    public void onDetailFailure() {

    }

    @Override
    public void onCancelSuccess(Object o) {
        WidgetUtil.getInstance().showToast("取消订单成功");
        mPresenter.getDetail(orderId);
        // Marks the screen so that leaving it returns result code 2.
        isAction = true;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Payment results arrive as bus events, not activity results. LOGOUT logs the user out. ORDER_PAY
     * carries an int result: 1 shows a success toast and reloads, 4 reloads with no toast, and any
     * other value only shows a failure toast.
     */
    @Override
    protected void initSubscrip() {
        /**处理支付结果的返回**/
        mSubscription = RxBus.getInstance().toObservable(BaseEvents.class).subscribe(new Action1<BaseEvents>() {
            @Override
            public void call(BaseEvents s) {
                if (s.code == BaseEvents.LOGOUT) {
                    AppUtil.logout(OrderDetailAct.this);
                } else if (s.code == BaseEvents.ORDER_PAY) {
                    // The cast assumes that ORDER_PAY events always carry an Integer content.
                    int res = (int) s.content;
                    if (res == 1) {
                        WidgetUtil.getInstance().showToast("付款成功");
                        refresh();
                    } else if (res == 4) {
                        refresh();

                    } else {
                        WidgetUtil.getInstance().showToast("付款失败");
                    }

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Bus errors are only logged; the callback does not resubscribe.
                L.i(TAG, throwable.toString());
            }
        });

    }
}
