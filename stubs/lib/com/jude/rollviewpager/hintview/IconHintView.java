// Stand-in for RollViewPager (modified): a row of dots, the current one drawn with the focus icon.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;

public class IconHintView extends LinearLayout implements HintView {
    private final int focusResId;
    private final int normalResId;
    private final int focusWidth;
    private final int normalWidth;

    public IconHintView(Context context, int focusResId, int normalResId) {
        this(context, focusResId, normalResId, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * focusWidth and normalWidth are the widths in pixels of the current dot and of the others;
     * every dot is normalWidth high.
     */
    public IconHintView(Context context, int focusResId, int normalResId, int focusWidth, int normalWidth) {
        super(context);
        this.focusResId = focusResId;
        this.normalResId = normalResId;
        this.focusWidth = focusWidth;
        this.normalWidth = normalWidth;
    }

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        setOrientation(HORIZONTAL);
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(normalWidth, normalWidth);
            params.leftMargin = params.rightMargin = 4;
            addView(dot, params);
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView dot = (ImageView) getChildAt(i);
            dot.setImageResource(i == current ? focusResId : normalResId);
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            dot.getLayoutParams().width = i == current ? focusWidth : normalWidth;
        }
        requestLayout();
    }
}
