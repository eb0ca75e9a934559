/*
 * Shows one product category as a section: the category name as title, a hidden subtitle, a
 * horizontal row of product cards and a "more" button. init(typeDTO, dto) fills the section and
 * can be called again: the adapter is built once, and each call replaces the cards and rebinds the
 * button. The button opens the category's full goods list, and a card tap opens that product's
 * detail by id.
 */
package com.zenrilin.android.house.fair.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.GlideUtil;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.util.IntentUtil;
import com.zenrilin.android.house.util.data.GoodsListDTO;
import com.zenrilin.android.house.util.data.GoodsTypeDTO;

import java.util.List;

/**
 * @类描述：分类
 */
public class TypeWidget extends LinearLayout {
    private Context mContext;
    private TextView moreBtn;
    private TextView typeTitleLeft,typeTitleRight;
    private RecyclerView typeRecycleview;
    private GoogAdaper goodAdapter;

    public TypeWidget(Context context) {
        super(context);
        init(context);
    }

    public TypeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_type_list, this);
        moreBtn = (TextView) findViewById(R.id.more_btn);
        typeTitleLeft = (TextView) findViewById(R.id.type_title_left);
        typeTitleRight = (TextView) findViewById(R.id.type_title_right);
        typeRecycleview = (RecyclerView) findViewById(R.id.type_recycleview);
    }

    public void init(final GoodsTypeDTO.ListBean typeDTO, GoodsListDTO dto) {
        // The adapter and layout manager are set up only on the first call; later calls reuse
        // them.
        if (goodAdapter == null) {
            goodAdapter = new GoogAdaper(null, 1);
            typeRecycleview.setLayoutManager(new LinearLayoutManager(mContext));
            // The horizontal manager set here replaces the vertical one above, so the cards scroll
            // sideways.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            typeRecycleview.setLayoutManager(layoutManager);
            typeRecycleview.setAdapter(goodAdapter);
        }
        typeTitleLeft.setText(typeDTO.getName());
        typeTitleRight.setText("· 这里是一句slogn");
        // INVISIBLE hides the subtitle but keeps its space in the layout, unlike GONE.
        typeTitleRight.setVisibility(INVISIBLE);
        goodAdapter.setNewData(dto.getList());
        // The listener is set again on every call, so it always opens the list for the latest
        // typeDTO.
        moreBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.gotoGoodsList(typeDTO,mContext);
            }
        });
    }

    public class GoogAdaper extends BaseRcAdapter<GoodsListDTO.ListBean, BaseViewHolder> {
        public GoogAdaper(List<GoodsListDTO.ListBean> data, int pageBegin) {
            super(R.layout.item_fair_recommand, data, pageBegin);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GoodsListDTO.ListBean item) {
            helper.setText(R.id.item_name, item.getTitle());
            ImageView pic =  helper.getView(R.id.item_pic);
            GlideUtil.showRoundImage(mContext, R.mipmap.item_goods_default, item.getMainImg(), pic);
            // The tap handler is bound in convert, so a recycled card always points at the item it
            // is currently showing.
            helper.getView(R.id.item_layout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtil.gotoGoodsDetail(mContext, item.getId());
                }
            });

        }

    }
}
