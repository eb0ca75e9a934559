/*
 * Binds product rows in a list: title, price, a struck-through original price, a rounded picture
 * and a buy button. The button's colour and text follow the item's state, but a tap always opens
 * the product detail for the item's id. setCurTime supplies the reference time for the presale
 * countdown.
 */
package com.zenrilin.android.house.fair.widget;

import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.GlideUtil;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.util.AppUtil;
import com.zenrilin.android.house.util.IntentUtil;
import com.zenrilin.android.house.util.data.GoodStatus;
import com.zenrilin.android.house.util.data.GoodsListDTO;

import java.util.List;

/**
 * @类描述：商品列表适配器
 */
public class GoodsListAdapter extends BaseRcAdapter<GoodsListDTO.ListBean, BaseViewHolder>{
    /**
     * Reference time for the countdown; it must use the same unit as saleTimeStart and stays 0
     * until setCurTime is called.
     */
    private long mCurTime;
    public GoodsListAdapter(List<GoodsListDTO.ListBean> data, int pageBegin) {
        super(R.layout.item_goodlist, data, pageBegin);

    }

    public void setCurTime(long curTime) {
        mCurTime = curTime;
    }
    @Override
    protected void convert(BaseViewHolder helper, final GoodsListDTO.ListBean item) {
        helper.setText(R.id.item_name, item.getTitle());
        helper.setText(R.id.item_price, "￥"+AppUtil.formatFloat(item.getBasePrice()));
        TextView oldTv = helper.getView(R.id.item_old);
        oldTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldTv.setText("￥"+AppUtil.formatFloat(item.getBaseOriginalPrice()));
        final Button buyBtn=helper.getView(R.id.buy);
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.gotoGoodsDetail(mContext, item.getId());
            }
        });
        // Precedence: a delisted item first, then checkSale 2 (countdown or buy), then zero stock
        // (sold out), then checkSale 1 (buy).
        if(item.getStatus() == GoodStatus.DOWN.type()){
            helper.setBackgroundRes(R.id.buy, R.drawable.rect_c6c6_solid_cor8);
            buyBtn.setText("已下架");
        }else if(Integer.parseInt(item.getCheckSale()) == 2){
            helper.setBackgroundRes(R.id.buy, R.drawable.rect_00e2_solid_cor8);
            // A start time still ahead of mCurTime shows the countdown text; a start time now or
            // past shows the buy label.
            if(item.getSaleTimeStart() - mCurTime >0){
                buyBtn.setText(formatDuringDay(item.getSaleTimeStart() - mCurTime));
            }else{
                buyBtn.setText("立即购买");
            }
        }else if(item.getStock() == 0){
            helper.setBackgroundRes(R.id.buy, R.drawable.rect_c6c6_solid_cor8);
            buyBtn.setText("已售罄");
        }else if(Integer.parseInt(item.getCheckSale()) == 1){
            helper.setBackgroundRes(R.id.buy, R.drawable.rect_ff29_solid_cor8);
            buyBtn.setText("立即购买");
        }
        ImageView pic =  helper.getView(R.id.item_pic);
        GlideUtil.showRoundImage(mContext, R.mipmap.item_goods_default, item.getMainImg(), pic);
    }

    // 预售多少天可以购买
    private String formatDuringDay(long duringMicrosecond) {

        // The division uses 86,400,000 per day. Example: 200,000,000 gives 2 and "2天后开售";
        // 50,000,000 gives 0 and the same-day text.
        long days = duringMicrosecond / (1000 * 60 * 60 * 24);

        if (days > 0) {
            return days + "天后开售";
        } else {
            return "今日待开售";
        }
    }
}
