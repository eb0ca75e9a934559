/*
 * Builds one full-size, center-cropped ImageView per entry for a rolling pager and loads the
 * entry's URL into it through GlideUtil, with item_goods_default passed along. Whether corners are
 * rounded is fixed once, at construction, for every page.
 */
package com.zenrilin.android.house.base.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.talralor.znlock.library.utils.GlideUtil;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.util.data.HomeRollDTO;

import java.util.List;

/**
 * Pages of images for a RollPagerView; isRound draws them with rounded corners (banners).
 */
public class RollPagerAdapter extends StaticPagerAdapter {

    /**
     * Held as given; a null list gives zero pages, so getView is never asked for one.
     */
    private List<HomeRollDTO.ListBean> list;
    private boolean isRound;

    public RollPagerAdapter(List<HomeRollDTO.ListBean> list, boolean isRound) {
        this.list = list;
        this.isRound = isRound;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The pager asks only for positions below getCount, so the index is in range and the list
        // is non-null here.
        String url = list.get(position).getUrl();
        if (isRound) {
            // The last argument is the radius handed to GlideUtil.
            GlideUtil.showRoundImage(container.getContext(), R.mipmap.item_goods_default, url, view, 20);
        } else {
            GlideUtil.showImage(container.getContext(), R.mipmap.item_goods_default, url, view);
        }
        return view;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
