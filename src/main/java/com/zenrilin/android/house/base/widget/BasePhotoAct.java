/*
 * Shows a swipeable gallery of photos passed in the launching intent and opens it on a chosen
 * index. initView reads the list and the start index from the intent, sets up the pager's dot
 * hints and installs PhotoAdapter. The adapter builds one ImageView per page and loads its file
 * path through GlideUtil. Tapping the header's left image finishes the activity; the screen has no
 * presenter and loads no data.
 */
package com.zenrilin.android.house.base.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.IconHintView;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BasePresenter;
import com.talralor.znlock.library.base.BaseView;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.UIUtils;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.util.data.PhotoBeans;

import java.util.ArrayList;

public class BasePhotoAct extends BaseActivity<BasePresenter> implements BaseView, RollPagerView.RollPagerChangeListener {

    @BindView(R.id.photo_rollPage)
    RollPagerView mRollPagerView;

    /**
     * Read from the "dto_photo" extra. It may be null, which gives an empty pager.
     */
    private ArrayList<PhotoBeans> photoList;
    /**
     * Start page from the "dto_photo_position" extra, defaulting to 0.
     */
    private int position = 0;

    @Override
    protected int getLayout() {
        return R.layout.base_photo_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        position = getIntent().getIntExtra("dto_photo_position",0);
        photoList = (ArrayList<PhotoBeans>) getIntent().getSerializableExtra("dto_photo");
        // Dot hints are shown only for two or more photos; with one photo or none the hint view is
        // removed.
        if(null != photoList && photoList.size() > 1){
            mRollPagerView.setHintView(new IconHintView(this, R.drawable.dot_ff_cor6, R.drawable.dot_ff_cor4));
            // Right and bottom hint padding are 20dp each, converted to pixels.
            mRollPagerView.setHintPadding(0, 0, UIUtils.dip2px(20), UIUtils.dip2px(20));
        }else{
            mRollPagerView.setHintView(null);
        }
        mRollPagerView.setAdapter(new PhotoAdapter(photoList));
        mRollPagerView.setGravity(Gravity.RIGHT);
        // Called after the adapter is set, because a ViewPager without an adapter ignores
        // setCurrentItem.
        mRollPagerView.getViewPager().setCurrentItem(position);
    }

    @Override
    protected void initData() {}

    @Override
    protected void initListener() {
        mRollPagerView.setRollPagerChangeListener(this);
    }

    @Override
    public void onChangeListener(int position) {}

    public class PhotoAdapter extends StaticPagerAdapter {

        private ArrayList<PhotoBeans> images;

        public PhotoAdapter(ArrayList<PhotoBeans> imgUrls) {
            this.images = imgUrls;
        }

        /**
         * Creates a fresh ImageView for each requested page. position lies in 0..getCount()-1, so
         * images is non-null whenever this runs.
         */
        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String url = images.get(position).getFilePath();
            GlideUtil.showImage(container.getContext(),0,url,view);
            return view;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of an exception.
            return images == null ? 0 : images.size();
        }
    }

    @OnClick(R.id.base_header_lbtn_img)
    public void exit(){
        finish();
    }

    @Override
    protected void initSubscrip() {}

    /**
     * Supplies no presenter, so nothing here may rely on one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
