/*
 * Three-tab bottom navigation bar. It inflates its layout into itself, keeps each tab's icon and
 * title view in index-aligned arrays, and reports taps to a BottomButtonListener as a tab index. A
 * tap does not change the highlight; the caller passes the index to changeFragment, which
 * recolours the titles and swaps the icons. setTextColor, setIcon and setOnItemClickListener must
 * be called before the first changeFragment or tap, since both read that state.
 */
package com.zenrilin.android.house.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrilin.android.house.R;

/**
 * 底部模块
 */

public class BottomBarView extends LinearLayout implements View.OnClickListener{
    /**
     * Icon resource ids in tab order 0..2; each array needs at least three entries.
     */
    private int [] defaultImages;
    private int [] selectImages;
    private int defaultColor;
    private int selectColor;

    /**
     * Filled in init with three entries each; index 0, 1 and 2 match mMainBtn1, mMainBtn3 and
     * mMainBtn5.
     */
    private ImageView mIvMainBottomIcons[];
    private TextView mTvMainBottomTitle[];

    public void setTextColor(int defaultColor,int selectColor){
        this.defaultColor = defaultColor;
        this.selectColor = selectColor;
    }

    public void setIcon(int []defaultImages,int []selectImages){
        this.defaultImages = defaultImages;
        this.selectImages = selectImages;
    }

    private BottomButtonListener bottomButtonListener;

    public void setOnItemClickListener(BottomButtonListener listener){
        bottomButtonListener = listener;
    }



    public interface BottomButtonListener{
        void onBottomClick(int position);
    }

    public BottomBarView(Context context) {
        this(context,null);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Inflating with this as the root attaches the layout's views directly to the bar.
        View view = LayoutInflater.from(context).inflate(R.layout.base_bottom_bar,this);
        mIvMainBottomIcons = new ImageView[3];
        mTvMainBottomTitle = new TextView[3];
        mIvMainBottomIcons[0] = (ImageView) view.findViewById(R.id.mMainIcon1);
        mIvMainBottomIcons[1] = (ImageView) view.findViewById(R.id.mMainIcon3);
        mIvMainBottomIcons[2] = (ImageView) view.findViewById(R.id.mMainIcon5);
        mTvMainBottomTitle[0] = (TextView) view.findViewById(R.id.mMainIconTitle1);
        mTvMainBottomTitle[1] = (TextView) view.findViewById(R.id.mMainIconTitle3);
        mTvMainBottomTitle[2] = (TextView) view.findViewById(R.id.mMainIconTitle5);
        view.findViewById(R.id.mMainBtn1).setOnClickListener(this);
        view.findViewById(R.id.mMainBtn3).setOnClickListener(this);
        view.findViewById(R.id.mMainBtn5).setOnClickListener(this);
    }

    /**
     * index must be 0, 1 or 2. Example: changeFragment(1) first gives all titles defaultColor and
     * all icons defaultImages, then gives title 1 selectColor and icon selectImages[1].
     */
    public void changeFragment(int index) {
        //设置默认的颜色和图标
        for(int i = 0;i < mTvMainBottomTitle.length;i++){
            mTvMainBottomTitle[i].setTextColor(defaultColor);
            mIvMainBottomIcons[i].setImageResource(defaultImages[i]);
        }
        //设置选择的颜色和图标
        mTvMainBottomTitle[index].setTextColor(selectColor);
        mIvMainBottomIcons[index].setImageResource(selectImages[index]);
    }

    @Override
    public void onClick(View v) {
        // Example: a tap on mMainBtn3 maps to index 1 and calls onBottomClick(1). Any other id
        // keeps the initial 0.
        int index = 0;
        switch (v.getId()){
            case R.id.mMainBtn1:
                index = 0;
                break;
            case R.id.mMainBtn3:
                index = 1;
                break;
            case R.id.mMainBtn5:
                index = 2;
                break;
        }
        bottomButtonListener.onBottomClick(index);
    }
}
