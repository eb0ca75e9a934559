/*
 * A bottom popup lists the areas in an AreaDTO by name. When one is tapped, it posts that area on
 * RxBus and closes. initView finds the list and the close button, so it has to run before
 * refreshList touches recyclerView. The first refreshList call builds the adapter, layout manager
 * and tap handler. Later calls only swap in new data, so the handler attached the first time stays
 * in place.
 */
package com.zenrilin.android.house.mine;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BasePopup;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.RxBus;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.util.data.AreaDTO;

import java.util.List;

public class AreaPopup extends BasePopup {

    RecyclerView recyclerView;
    ImageView closeBtn;
    private Context mContext;
    private AreaAdaper adaper;

    public AreaPopup(Context context) {
        super(context, R.layout.popup_area);
        mContext = context;

        setDefaultPopupWindow(R.style.bottom_popup);
    }

    /**
     * Fills item_name in each row with the ListBean's name. The page start value is handed
     * straight to BaseRcAdapter.
     */
    public class AreaAdaper extends BaseRcAdapter<AreaDTO.ListBean, BaseViewHolder> {

        public AreaAdaper(List<AreaDTO.ListBean> list, int pageBegin) {
            super(R.layout.item_address_area, list, pageBegin);
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaDTO.ListBean item) {

            helper.setText(R.id.item_name, item.getName());
        }
    }


    /**
     * Precondition: recyclerView must be non-null, which means initView has already run.
     */
    public void refreshList(AreaDTO dto) {
        // A null adapter marks the first call. Only then are the layout manager, adapter and click
        // listener set up.
        if (adaper == null) {
            adaper = new AreaAdaper(dto.getList(), 1);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Disabling nested scrolling stops the list from passing its scrolls on to an
            // enclosing scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);

            recyclerView.setAdapter(adaper);


            adaper.notifyDataSetChanged();

            adaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the adapter's current data, so after setNewData a tap
                    // picks from the latest list.
                    AreaDTO.ListBean bean = (AreaDTO.ListBean) adapter.getData().get(position);
                    // The chosen area is posted on RxBus under BaseEvents.ADDRESS_AREA_CHANGE. Only subscribers filtering
                    // on that code receive the ListBean. The popup then closes.
                    RxBus.getInstance().post(BaseEvents.ADDRESS_AREA_CHANGE, bean);

                    dismiss();
                }
            });

        } else {

            // Replacing the data keeps the existing adapter and listener. Only the rows change.
            adaper.setNewData(dto.getList());
        }

    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);

        closeBtn = (ImageView) findViewById(R.id.close_iv);
        // Closing through this button dismisses the popup without posting any area.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
