/*
 * Shows the order-confirmation screen for one goods SKU. It reads the SKU and the order from the
 * launching Intent and fills in the price, count and total. It loads the default delivery address
 * through the presenter and lets the user pick an address and one of two pay types before
 * submitting the order. The presenter answers through the GoodsConfirmView callbacks, and
 * onSendConfirm starts payment. Later, either an ORDER_PAY event on RxBus or a return to onResume
 * without a pay-type-2 start sends the user to the confirm-end screen. The flags isSelect,
 * hasAddress, hasPayAli and hasPayCallback are shared by these callbacks and decide which path
 * runs.
 */
package com.zenrilin.android.house.fair;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.RxBus;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.util.AppUtil;
import com.zenrilin.android.house.base.widget.HeaderView;
import com.zenrilin.android.house.base.widget.WidgetUtil;
import com.zenrilin.android.house.login.UserUtil;
import com.zenrilin.android.house.mine.AddressAddAct;
import com.zenrilin.android.house.mine.AddressListAct;
import com.zenrilin.android.house.util.IntentUtil;
import com.zenrilin.android.house.util.data.AddressDTO;
import com.zenrilin.android.house.util.data.GoodsConfirmDTO;
import com.zenrilin.android.house.util.data.GoodsParamDTO;
import com.zenrilin.android.house.util.data.OrderDetailDTO;
import com.zenrilin.android.house.util.data.OrderInfo;
import com.zenrilin.android.house.util.presenter.GoodsConfirmPre;
import com.zenrilin.android.house.util.view.GoodsConfirmView;
import com.zenrilin.android.house.wxapi.GoodsPayUtil;

import rx.functions.Action1;

public class GoodsComfirmAct extends BaseActivity<GoodsConfirmPre> implements GoodsConfirmView {
    public final static String INTENT_TAG = GoodsComfirmAct.class.getName();
    /**
     * Extra keys read in initView: INTENT_TAG_ORDER must hold an OrderInfo and INTENT_TAG_PARAM a
     * GoodsParamDTO.
     */
    public final static String INTENT_TAG_PARAM = "param";
    public final static String INTENT_TAG_ORDER = "order";
    // Views are bound by GoodsComfirmAct_ViewBinding
    TextView payTv;
    Button commitBtn;
    RelativeLayout noAddressLayout;
    ImageView itemPic;
    TextView adressTitleTv;
    TextView adressInfoTv;
    RelativeLayout addressLayout;
    ImageView picIv;
    TextView infoTv;
    TextView priceTv;
    TextView countTv;
    LinearLayout centerLayout;
    TextView deliverTv;
    TextView deliverTv2;
    EditText otherEt;
    TextView sumTv;
    ImageView wxpayIv;
    ImageView alipayIv;
    TextView deliverInfo;

    private GoodsParamDTO paramDTO;
    private OrderInfo orderInfo;
    /**
     * True once the server or the address screens report at least one saved address;
     * gotoSelectAddress uses it to choose between the address list and the add-address screen.
     */
    private boolean hasAddress = false;
    /**
     * Set when an address came back from the address screens, so onResume stops reloading the
     * default address over the user's choice.
     */
    private boolean isSelect = false;
    /**
     * Server reply to the committed order; once it is non-null, payment has been started and
     * onResume may leave for confirm-end.
     */
    private GoodsConfirmDTO confirmDTO;
    /**
     * Set when pay type 2 was started; it keeps onResume from leaving the screen.
     */
    private boolean hasPayAli = false;
    /**
     * Set by the ORDER_PAY event so that a later onResume does not also open confirm-end.
     */
    private boolean hasPayCallback = false;

    @Override
    protected int getLayout() {
        return R.layout.act_goods_confirm_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        // Both extras must be present, because the lines below read them without checks.
        this.orderInfo = (OrderInfo) getIntent().getSerializableExtra(INTENT_TAG_ORDER);
        this.paramDTO = (GoodsParamDTO) getIntent().getSerializableExtra(INTENT_TAG_PARAM);
        GlideUtil.showRoundImage(mContext, R.mipmap.goods_default, paramDTO.getMallGoodsSku().getMallGoodsInfo().getMainImg(), picIv);
        infoTv.setText(paramDTO.getMallGoodsSku().getMallGoodsInfo().getTitle());
        float price = 0;
        // Staff flag 2 picks the employee price; any other user, or no logged-in user, gets the
        // retail price. Example: purchaseNum 3 at price 9.5 gives a total of 3 × 9.5 = 28.5 before
        // AppUtil.formatFloat formats it for the sum and pay fields.
        if (UserUtil.getUserInfo() != null && UserUtil.getUserInfo().getIsStaff() == 2) {
            price = paramDTO.getMallGoodsSku().getEmployeePrice();
        } else {
            price = paramDTO.getMallGoodsSku().getRetailPrice();
        }
        priceTv.setText("￥" + AppUtil.formatFloat(price));
        countTv.setText("x" + orderInfo.purchaseNum);
        sumTv.setText("￥" + AppUtil.formatFloat(orderInfo.purchaseNum * price));
        payTv.setText("￥" + AppUtil.formatFloat(orderInfo.purchaseNum * price));
        // Starts in the no-address state with community delivery shown, until onAddressSuccess or
        // onActivityResult supplies an address.
        refreshAddress(null);
        refreshPostUI(true);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    private void initHeaderView(View view) {
        HeaderView header = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        header.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int type) {
                if (type == HeaderView.HEADER_BACK) {
                    GoodsComfirmAct.this.finish();
                }
            }
        });
    }

    @Override
    protected GoodsConfirmPre createPresenter() {
        return new GoodsConfirmPre(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped after the user picked an address, so the default does not replace the pick;
        // otherwise each resume reloads the default.
        if (!isSelect) {
            mPresenter.getDefaultAddress();
        }
        Log.v(TAG, "resume响应");
        // Covers a return from the payment step when no result event has arrived: after a 200 ms
        // delay off the main thread, the screen opens confirm-end for the order and finishes.
        if (confirmDTO != null && !hasPayAli && !hasPayCallback) {   //未点击付款后返回跳出
            Log.v(TAG, "resume 非点击ali");
            new Thread(new Runnable() {//sleep可能导致anr，不能放在主线程里面
                @Override
                public void run() {
                    try {
                        Thread.sleep(200);
                        IntentUtil.gotoConfirmEnd(GoodsComfirmAct.this, confirmDTO.getOrderId());
                        GoodsComfirmAct.this.finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initSubscrip() {
        mSubscription = RxBus.getInstance().toObservable(BaseEvents.class)
                .subscribe(new Action1<BaseEvents>() {
                    @Override
                    public void call(BaseEvents events) {
                        // ORDER_PAY carries an int payment result: 1 shows success, 4 shows no toast,
                        // and anything else shows failure. Every result ends on the confirm-end
                        // screen.
                        if (events.code == BaseEvents.LOGOUT) {
                            // Logout is handled on its own and does not stop the ORDER_PAY check
                            // below.
                            AppUtil.logout(GoodsComfirmAct.this);
                        }
                        if (events.code == BaseEvents.ORDER_PAY) {
                            // Marked before anything else so that a later onResume does not also
                            // open confirm-end.
                            hasPayCallback = true;
                            Log.v(TAG, "支付会回调:" + (int) events.content);
                            if ((int) events.content == 1) {
                                WidgetUtil.getInstance().showToast("付款成功");
                            } else if ((int) events.content != 4) {
                                WidgetUtil.getInstance().showToast("付款失败");
                            }
                            // Waits 800 ms off the main thread before finishing and opening
                            // confirm-end with the order id from confirmDTO.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(800);
                                        GoodsComfirmAct.this.finish();
                                        IntentUtil.gotoConfirmEnd(GoodsComfirmAct.this, confirmDTO.getOrderId());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        L.i(TAG, throwable.toString());
                    }
                });
    }

    /**
     * Click target for the empty-address panel, wired in GoodsComfirmAct_ViewBinding; both address
     * panels lead to the same choice of screen.
     */
    public void no_address_layout() {
        gotoSelectAddress();
    }

    public void address_layout() {
        gotoSelectAddress();
    }

    private void gotoSelectAddress() {
        // With a saved address the address list opens; otherwise a toast asks for one and the
        // add-address screen opens. The address picked on either screen is read back in
        // onActivityResult.
        if (hasAddress) {
            IntentUtil.gotoAddress(this, true);
        } else {
            WidgetUtil.getInstance().showToast("未填写过地址，请新增");
            IntentUtil.gotoAddAddress(this, true);
        }
    }

    /**
     * Toggles pay type 1: tapping it when it is already chosen clears the choice to -1, which
     * isCheck rejects, and choosing it replaces pay type 2.
     */
    public void wxpay_iv() {
        if (orderInfo.payType != 1) {
            orderInfo.payType = 1;
        } else {
            orderInfo.payType = -1;
        }
        refreshPayUI();
    }

    /**
     * Same toggle for pay type 2; it replaces pay type 1 or clears to -1.
     */
    public void alipay_iv() {
        if (orderInfo.payType != 2) {
            orderInfo.payType = 2;
        } else {
            orderInfo.payType = -1;
        }
        refreshPayUI();
    }

    /**
     * Maps payType to the two check icons: 2 marks alipayIv, 1 marks wxpayIv, and any other value,
     * including -1, clears both.
     */
    private void refreshPayUI() {
        if (orderInfo.payType == 2) {
            alipayIv.setImageResource(R.mipmap.item_address_check_s);
            wxpayIv.setImageResource(R.mipmap.item_address_check_n);
        } else if (orderInfo.payType == 1) {
            alipayIv.setImageResource(R.mipmap.item_address_check_n);
            wxpayIv.setImageResource(R.mipmap.item_address_check_s);
        } else {
            alipayIv.setImageResource(R.mipmap.item_address_check_n);
            wxpayIv.setImageResource(R.mipmap.item_address_check_n);
        }
    }

    /**
     * true shows deliverTv2 and hides deliverTv and deliverInfo; false does the reverse.
     */
    private void refreshPostUI(boolean hasCommunity) {
        deliverTv.setVisibility(View.VISIBLE);
        if (hasCommunity) {
            deliverTv2.setVisibility(View.VISIBLE);
            deliverTv.setVisibility(View.GONE);
            deliverInfo.setVisibility(View.GONE);
        } else {
            deliverTv2.setVisibility(View.GONE);
            deliverTv.setVisibility(View.VISIBLE);
            deliverInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Validates the address and pay type, copies the remark text into orderInfo, and then hands
     * the order to the presenter.
     */
    public void commit_btn() {
        if (!isCheck()) {
            return;
        }
        orderInfo.remark = otherEt.getText().toString();
        mPresenter.commitOrder(orderInfo);
    }

    /**
     * A null bean shows the empty-address panel and leaves orderInfo.addressId unchanged. A bean
     * sets addressId and derives isPost from its community: a non-zero communityId gives isPost 1
     * and community delivery, and zero gives isPost 2 and the other delivery text.
     */
    private void refreshAddress(AddressDTO.ListBean bean) {
        if (bean == null) {
            noAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        } else {
            orderInfo.addressId = bean.getId();
            addressLayout.setVisibility(View.VISIBLE);
            noAddressLayout.setVisibility(View.GONE);
            adressTitleTv.setText(bean.getCustomerName() + "  " + bean.getCustomerPhone());
            if (bean.getCommunityId() != 0) {
                // The community name is inserted only for community addresses; both forms start
                // with the same city prefix.
                adressInfoTv.setText("北京" + bean.getCommunityName() + bean.getAddress());
            } else {
                adressInfoTv.setText("北京" + bean.getAddress());
            }
            if (bean.getCommunityId() != 0) {
                orderInfo.isPost = 1;
                refreshPostUI(true);
            } else {
                orderInfo.isPost = 2;
                refreshPostUI(false);
            }
        }
    }

    /**
     * The pay type comes from the server's order, not from the local selection. Type 2 sets
     * hasPayAli so that coming back from the payment page does not jump to confirm-end in
     * onResume; other types wait for the ORDER_PAY event.
     */
    @Override
    public void onSendConfirm(GoodsConfirmDTO dto) {
        this.confirmDTO = dto;
        GoodsPayUtil.getInstance().startToPay(dto.getMallOrder().getPayType(), dto.getMallOrder().getId(), this);
        if (dto.getMallOrder().getPayType() == 2) {
            hasPayAli = true;
        }
    }

    @Override
    public void onOrderDetailSuccess(OrderDetailDTO dto) {

    }

    @Override
    public void onAddressSuccess(AddressDTO dto) {
        // A null or zero-count reply clears addressId so that isCheck blocks the commit; otherwise
        // the first list entry is shown as the default.
        if (dto != null && dto.getCount() != 0) {
            hasAddress = true;
            // refreshAddress below makes the same delivery choice again from the same entry.
            if (dto.getList().get(0).getCommunityId() != 0) {
                refreshPostUI(true);
            } else {
                refreshPostUI(false);
            }
            refreshAddress(dto.getList().get(0));
        } else {
            hasAddress = false;
            orderInfo.addressId = 0;
            refreshAddress(null);
        }
    }

    private boolean isCheck() {
        // The address is checked before the pay type, so when neither is set only the address
        // toast shows.
        if (orderInfo.addressId == 0) {
            WidgetUtil.getInstance().showToast("您尚未填写收件地址！");
            return false;
        }
        if (orderInfo.payType == -1) {
            WidgetUtil.getInstance().showToast("请选择支付方式！");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 2 carries the chosen address from either the list or the add
        // screen. Each extra is checked for null, and if both are present the added address is
        // applied last.
        if (requestCode == 1 && resultCode == 2) {
            if (data.getSerializableExtra(AddressListAct.INTENT_TAG) != null) {
                isSelect = true;
                refreshAddress((AddressDTO.ListBean) data.getSerializableExtra(AddressListAct.INTENT_TAG));
            }
            if (data.getSerializableExtra(AddressAddAct.INTENT_TAG) != null) {
                // An added address means one now exists, so later taps on the address panel open
                // the list instead of the add screen.
                hasAddress = true;
                isSelect = true;
                refreshAddress((AddressDTO.ListBean) data.getSerializableExtra(AddressAddAct.INTENT_TAG));
            }
        }
    }
}
