/*
 * Supplies the marquee with one row per notice: each item is inflated from item_home_noti and its
 * title is written into the text view.
 */
package com.zenrilin.android.house.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.util.data.NotiListDTO;

/**
 * One marquee row per notice, showing its title.
 */
public class NotiMarqueeView extends MarqueeFactory<RelativeLayout, NotiListDTO.ListBean> {

    private LayoutInflater inflater;

    public NotiMarqueeView(Context context) {
        super(context);
        // The inflater is taken once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RelativeLayout generateMarqueeItemView(NotiListDTO.ListBean data) {
        // Inflated with no parent, so the root's XML layout params are dropped and the marquee
        // sizes the row.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.item_home_noti, null);
        ((TextView) view.findViewById(R.id.item_noti_tv)).setText(data.getNoticeTitle());
        return view;
    }
}
