/*
 * Shows one product attribute as a titled, horizontal row of value chips with single choice. The
 * row index and the attribute DTO are set through init(dto, position), which must follow
 * construction. A tap marks the new chip, unmarks the last one and posts GOODS_STYLE_CHANGE with
 * the attribute id, value id and row index. An attribute with exactly one value is marked and
 * posted automatically. BuyPopup listens for that event on the RxBus.
 */
package com.zenrilin.android.house.fair.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.RxBus;
import com.talralor.znlock.library.utils.UIUtils;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.util.data.GoodsParamInfo;
import com.zenrilin.android.house.util.data.GoodsStyleDTO;

import java.util.List;

/**
 * @类描述：款式选择
 */
public class StyleWidget extends LinearLayout {
    private Context mContext;
    private TextView titleTv;
    private RecyclerView styleRecycleview;

    /**
     * -1 means no chip has been tapped yet; otherwise it holds the adapter index of the chip this
     * widget last marked.
     */
    private int lastSelectPosition = -1;
    private StyleAdaper styleAdapers;
    private GoodsStyleDTO.FirstLevelAttrListBean mDTO;
    /**
     * Row index in BuyPopup's slot list, sent with every change.
     */
    private int mPosition;
    public StyleWidget(Context context) {
        super(context);
        init(context);
    }

    public StyleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors run this to inflate the row; the data arrives later through init(dto,
     * position).
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_goods_style, this);
        titleTv = (TextView) findViewById(R.id.item_title);
        styleRecycleview = (RecyclerView) findViewById(R.id.style_recycleview);
    }

    public void init(final GoodsStyleDTO.FirstLevelAttrListBean dto, int position) {
        mPosition = position;
        mDTO = dto;
        // The adapter, layout manager and click listener are created on the first call only; later
        // calls just swap in new data.
        if (styleAdapers == null) {
            styleAdapers = new StyleAdaper(null, 1);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            styleRecycleview.setLayoutManager(layoutManager);
            styleRecycleview.setNestedScrollingEnabled(false);
            styleRecycleview.setHasFixedSize(true);
            styleRecycleview.setAdapter(styleAdapers);
            styleAdapers.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GoodsStyleDTO.FirstLevelAttrListBean.SonGoodsSkuAttrListBean item = (GoodsStyleDTO.FirstLevelAttrListBean.SonGoodsSkuAttrListBean) adapter.getItem(position);
                    // Tapping the chip that is already selected does nothing and posts no event.
                    if (position == lastSelectPosition && item.isSelected) {
                        return;
                    }
                    item.isSelected = true;
                    adapter.getData().set(position, item);
                    // The previously marked chip is cleared so only one chip stays selected.
                    if (lastSelectPosition != -1) {
                        GoodsStyleDTO.FirstLevelAttrListBean.SonGoodsSkuAttrListBean item1 = (GoodsStyleDTO.FirstLevelAttrListBean.SonGoodsSkuAttrListBean)
                                adapter.getData().get(lastSelectPosition);
                        item1.isSelected = false;
                        adapter.getData().set(lastSelectPosition, item1);
                    }
                    lastSelectPosition = position;
                    // A full refresh redraws both the new and the old chip with their new styles.
                    adapter.notifyDataSetChanged();
                    // Every new choice posts GOODS_STYLE_CHANGE for BuyPopup.
                    sendChange(item);
                }
            });
        }

        // Runs before setNewData so a sole option is already marked when the list is first drawn.
        dealWithOne(dto.getSonGoodsSkuAttrList());
        styleAdapers.setNewData(dto.getSonGoodsSkuAttrList());
        titleTv.setText(dto.getAttrName());

    }

    /**
     * 只有一种规格是自动带选中
     *
     * @param list
     */
    private void dealWithOne(List<GoodsStyleDTO.FirstLevelAttrListBean.SonGoodsSkuAttrListBean> list) {
        // Only a list with exactly one option is auto-selected; null, empty or longer lists wait
        // for a tap. lastSelectPosition stays -1, so a later tap on that option posts again.
        if (list == null || list.size() != 1) {
            return;
        }
        GoodsStyleDTO.FirstLevelAttrListBean.SonGoodsSkuAttrListBean bean = list.get(0);
        bean.isSelected = true;
        list.set(0, bean);
        sendChange(bean);
    }

    /**
     * Posts GOODS_STYLE_CHANGE with this attribute's id, the chosen value id and this widget's position.
     * BuyPopup.dealWithChange consumes it.
     */
    private void sendChange(GoodsStyleDTO.FirstLevelAttrListBean.SonGoodsSkuAttrListBean item) {
        GoodsParamInfo info = new GoodsParamInfo();
        info.attrId = mDTO.getAttrId();
        info.attrValueId = item.getAttrValueId();// 商品规格参数
        // BuyPopup writes this info into its slot list at this index, so it must match the index
        // passed to init.
        info.position = mPosition;
        RxBus.getInstance().post(BaseEvents.GOODS_STYLE_CHANGE, info);
    }

    public class StyleAdaper extends BaseRcAdapter<GoodsStyleDTO.FirstLevelAttrListBean.SonGoodsSkuAttrListBean, BaseViewHolder> {
        public StyleAdaper(List<GoodsStyleDTO.FirstLevelAttrListBean.SonGoodsSkuAttrListBean> data, int pageBegin) {
            super(R.layout.item_goods_style, data, pageBegin);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsStyleDTO.FirstLevelAttrListBean.SonGoodsSkuAttrListBean item) {
            helper.setText(R.id.item_name, item.getAttrValueName());
            // Selected chips get the stroked red background and red text; the rest get a grey
            // outline and grey text.
            if (item.isSelected) {
                helper.setBackgroundRes(R.id.item_layout, R.drawable.rect_ff29_stroke_cor4);
                helper.setTextColor(R.id.item_name, UIUtils.getColor(R.color.color_ff2902));
            } else {
                helper.setBackgroundRes(R.id.item_layout, R.drawable.rect_e6e6_stroke_cor4);
                helper.setTextColor(R.id.item_name, UIUtils.getColor(R.color.color_909090));
            }
        }
    }
}
