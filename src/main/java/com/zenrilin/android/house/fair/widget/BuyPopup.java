/*
 * Shows a bottom popup where the user picks one value for each product attribute and a quantity
 * before buying. refreshUI takes the style DTO, the price and the detail activity, then builds one
 * StyleWidget row per first-level attribute, each with a matching GoodsParamInfo slot. Rows post
 * GOODS_STYLE_CHANGE on the RxBus, and the subscription sends it to dealWithChange. Once every
 * slot has an attrId, dealWithChange encodes the choices and asks the activity for the matching
 * SKU. The activity then hands the SKU back through refresh, which sets price, stock and skuId.
 * The buy button validates, checks login and calls the activity's compareCount; gotoNext closes
 * the popup and opens confirmation.
 */
package com.zenrilin.android.house.fair.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralor.znlock.library.base.BasePopup;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.RxBus;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.util.AppUtil;
import com.zenrilin.android.house.base.widget.WidgetUtil;
import com.zenrilin.android.house.fair.GoodsDetailAct;
import com.zenrilin.android.house.login.UserUtil;
import com.zenrilin.android.house.util.IntentUtil;
import com.zenrilin.android.house.util.data.GoodsParamDTO;
import com.zenrilin.android.house.util.data.GoodsParamInfo;
import com.zenrilin.android.house.util.data.GoodsStyleDTO;
import com.zenrilin.android.house.util.data.OrderInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import butterknife.BindView;
import rx.Subscription;
import rx.functions.Action1;

/**
 * @类描述：购买弹窗
 */
public class BuyPopup extends BasePopup {
    /**
     * Context from the constructor, used for image loading and for building StyleWidget rows.
     */
    private Context mContext;
    private ImageView closeBtn;
    private Button buyBtn;
    private ImageView itemPic;
    private TextView priceTv, stockTv, limitTv;
    private LinearLayout styleLayout;
    private ImageView minusIv, addIv;
    private EditText countEt;
    private Subscription mSubscription;
    /**
     * One slot per first-level attribute, indexed by the position each StyleWidget posts; a slot
     * whose attrId is 0 counts as not yet chosen.
     */
    private ArrayList<GoodsParamInfo> mParamInfos;
    /**
     * Created on the first refreshUI and kept afterwards, so purchaseNum and skuId survive later
     * refreshes; the quantity buttons rely on refreshUI having run.
     */
    private OrderInfo mOrderInfo;
    private GoodsStyleDTO mStyleDTO;
    private GoodsParamDTO mParamDTO;

    /**
     * Read from the first SKU's goods info in refreshUI; a negative value makes the add button cap
     * by stock instead.
     */
    private int mLimitCount; //限购数量
    /**
     * Set from the resolved SKU in refresh; stays 0 until a SKU has been resolved.
     */
    private int mStockCount;// 库存数量
    private GoodsDetailAct mAct;

    public BuyPopup(Context context) {
        super(context, R.layout.popup_goods_buy);
        mContext = context;
        setDefaultPopupWindow(R.style.bottom_popup);

    }

    @Override
    public void initView() {
        closeBtn = (ImageView) findViewById(R.id.close_iv);
        buyBtn = (Button) findViewById(R.id.buy_btn);
        itemPic = (ImageView) findViewById(R.id.item_pic);
        priceTv = (TextView) findViewById(R.id.price_tv);
        stockTv = (TextView) findViewById(R.id.stock_tv);
        limitTv = (TextView) findViewById(R.id.limit_tv);
        styleLayout = (LinearLayout) findViewById(R.id.style_layout);
        minusIv = (ImageView) findViewById(R.id.minus_iv);
        addIv = (ImageView) findViewById(R.id.add_iv);
        countEt = (EditText) findViewById(R.id.count_tv);
        // The count field cannot be typed into, so only the two buttons change it and its text
        // always matches purchaseNum.
        countEt.setEnabled(false);

        minusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never goes below 1.
                if (mOrderInfo.purchaseNum <= 1) {
                    return;
                } else {
                    mOrderInfo.purchaseNum--;
                    countEt.setText(mOrderInfo.purchaseNum + "");
                }

            }
        });

        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int buyLimit;
                // A limit of 0 or more is used as the cap; only a negative limit falls back to
                // stock.
                if (mLimitCount >= 0) {
                    buyLimit = mLimitCount;
                } else {
                    buyLimit = mStockCount;
                }

                // A buyLimit of 0 sets no cap. Example: limit -1 and stock 3 give buyLimit 3, so
                // increments stop once purchaseNum reaches 3; limit 0 gives buyLimit 0 and
                // increments never stop here.
                if (buyLimit != 0 && mOrderInfo.purchaseNum == buyLimit) {
                    return;
                }

                mOrderInfo.purchaseNum++;
                countEt.setText(mOrderInfo.purchaseNum + "");
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isCheck()) {
                    return;
                }

                // Only a logged-in user gets past here. The quantity is parsed from the count
                // field, and the SKU id comes from the DTO stored by refresh.
                if (AppUtil.checkLogin()) {
                    mAct.compareCount(Integer.parseInt(countEt.getText().toString()), mParamDTO.getMallGoodsSku().getId());
                }

            }
        });

    }

    @BindView(R.id.item_title)
    TextView titleTv;

    /**
     * Clears the attribute slots and rebuilds the rows; the picture and the purchase limit come
     * from the first SKU in the style DTO, so that list must be non-empty.
     */
    public void refreshUI(GoodsStyleDTO styleDTO, float price, GoodsDetailAct act) {
        mAct = act;
        mStyleDTO = styleDTO;
        if (mParamInfos == null) {
            mParamInfos = new ArrayList<>();
        } else {
            mParamInfos.clear();
        }
        if (mOrderInfo == null) {
            mOrderInfo = new OrderInfo();
        }

        styleLayout.removeAllViews();

        // Opened before the rows are built, since a row can post its selection while it is being
        // initialised.
        initSubscription();

        priceTv.setText("￥" + AppUtil.formatFloat(price));
        GlideUtil.showRoundImage(mContext, R.mipmap.goods_default, styleDTO.getMallGoodsSkuList().get(0).getMallGoodsInfo().getMainImg(), itemPic);
        countEt.setText(mOrderInfo.purchaseNum + "");
        priceTv.setText("￥" + AppUtil.formatFloat(price));
        mLimitCount = styleDTO.getMallGoodsSkuList().get(0).getMallGoodsInfo().getBuyLimit(); // 限购数量显示
        // The limit label is only written for a positive limit.
        if (mLimitCount > 0) {
            limitTv.setText("(限购" + mLimitCount + "件）");
        }

        if (styleDTO != null && styleDTO.getFirstLevelAttrList() != null && styleDTO.getFirstLevelAttrList().size() > 0) {
            for (int i = 0, size = styleDTO.getFirstLevelAttrList().size(); i < size; i++) {
                // The slot is added before its row is built, so index i exists by the time row i
                // posts a choice.
                mParamInfos.add(new GoodsParamInfo());
                styleLayout.addView(getStyleItem(styleDTO.getFirstLevelAttrList().get(i), i));
            }
        }
    }

    // 选择sku 后
    public void refresh(GoodsParamDTO paramDTO) {
        mParamDTO = paramDTO;
        // paramDTO is stored even when it has no SKU; in that case price, stock and skuId keep
        // their earlier values.
        if (paramDTO.getMallGoodsSku() == null) return;
        // An isStaff value of 2 shows the employee price; any other value, or no logged-in user,
        // shows the retail price.
        if (UserUtil.getUserInfo() != null && UserUtil.getUserInfo().getIsStaff() == 2) {
            priceTv.setText("￥" + AppUtil.formatFloat(paramDTO.getMallGoodsSku().getEmployeePrice()));

        } else {
            priceTv.setText("￥" + AppUtil.formatFloat(paramDTO.getMallGoodsSku().getRetailPrice()));
        }
        mStockCount = paramDTO.getMallGoodsSku().getStock();
        stockTv.setText("（剩余" + mStockCount + "个）");
        mOrderInfo.skuId = paramDTO.getMallGoodsSku().getId();
    }

    private StyleWidget getStyleItem(GoodsStyleDTO.FirstLevelAttrListBean bean, int position) {
        StyleWidget widget = new StyleWidget(mContext);
        widget.init(bean, position);
        return widget;
    }

    /**
     * Subscribes only once per popup. It listens for GOODS_STYLE_CHANGE, which StyleWidget.sendChange posts
     * with a GoodsParamInfo as content.
     */
    public void initSubscription() {
        if (mSubscription == null) {
            mSubscription = RxBus.getInstance().toObservable(BaseEvents.class)
                    .subscribe(new Action1<BaseEvents>() {
                        @Override
                        public void call(BaseEvents baseEvents) {
                            if (baseEvents.code == BaseEvents.GOODS_STYLE_CHANGE) {
                                GoodsParamInfo dto = (GoodsParamInfo) baseEvents.content;
                                dealWithChange(dto);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    public void dealWithChange(GoodsParamInfo paramInfo) {
        // The new choice replaces the slot at the position of the row that posted it.
        mParamInfos.set(paramInfo.position, paramInfo);
        // A change that arrives while rows are still being added sees fewer slots than attributes
        // and stops here.
        if (mParamInfos.size() != mStyleDTO.getFirstLevelAttrList().size()) {
            return;
        }

        //判断属性是否以填完
        for (int i = 0, size = mParamInfos.size(); i < size; i++) {
            // No request is made until every attribute has a chosen value.
            if (mParamInfos.get(i).attrId == 0) {
                return;
            }
        }

        try {
            // Example: attrId 3 with value 7 and attrId 5 with value 9 give
            // [{attrId=3,attrValueId=7},{attrId=5,attrValueId=9}], which is URL-encoded before it
            // goes to the activity.
            StringBuffer mString = new StringBuffer();
            mString.append("[");
            for (int i = 0, size = mParamInfos.size(); i < size; i++) {
                GoodsParamInfo info = mParamInfos.get(i);
                mString.append("{attrId=").append(info.attrId).append(",").append("attrValueId=").append(info.attrValueId).append("}");
                if (i != size - 1) {
                    mString.append(",");
                }
            }
            mString.append("]");
            mAct.getGoodSParam(URLEncoder.encode(mString.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    /**
     * Closes the popup and opens confirmation with the order info (quantity and skuId) and the
     * resolved SKU DTO.
     */
    public void gotoNext() {
        dismiss();
        IntentUtil.gotoGoodsConfirm(mAct, mOrderInfo, mParamDTO);
    }


    /**
     * 数据验证
     */
    private boolean isCheck() {
        // Checks run in this order: every attribute chosen, a SKU resolved, a quantity present.
        // The first failure shows a warning toast and returns false.
        for (int i = 0, size = mParamInfos.size(); i < size; i++) {
            if (mParamInfos.get(i).attrId == 0) {
                WidgetUtil.getInstance().showWarnToast("请选择商品规格！");
                return false;
            }
        }

        if (mParamDTO == null) {
            WidgetUtil.getInstance().showWarnToast("请选择商品规格！");
            return false;
        }

        if (TextUtils.isEmpty(countEt.getText().toString())) {
            WidgetUtil.getInstance().showWarnToast("请选择商品数量！");
            return false;
        }

        return true;
    }

    public void removeSubscription() {
        // Only a live subscription is unsubscribed, so a repeated call does nothing more.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }


}
