/*
 * Builds a horizontal title bar in code from three children: a back text on the left, a title that
 * takes all the remaining width, and a right image. The right image stays hidden until
 * setRightImageBar gives it an image and a click handler. Back taps go to the listener set with
 * setBackListener and do nothing while none is set; the listener's return value is ignored.
 */
package com.dorsario.lock.tslui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.base.OnTslBackStackListener;
import com.dorsario.lock.tslui.utils.TslDensityUtils;

/**
 * Title bar: back on the left, the title, and an optional image button on the right.
 */
public class TslAppTitleBar extends LinearLayout {

    private final TextView mBackView;
    private final TextView mTitleView;
    private final ImageView mRightImage;
    private OnTslBackStackListener mBackListener;

    public TslAppTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = TslDensityUtils.dip2px(context, 12);
        mBackView = new TextView(context);
        mBackView.setText(R.string.tsl_back);
        mBackView.setGravity(Gravity.CENTER_VERTICAL);
        mBackView.setTextColor(getResources().getColor(R.color.tsl_common_dark));
        mBackView.setPadding(padding, 0, padding, 0);
        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the back text does nothing; the bar never finishes the activity
                // by itself.
                if (mBackListener != null) {
                    mBackListener.onBackStack();
                }
            }
        });
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextSize(18);
        mTitleView.setTextColor(getResources().getColor(R.color.tsl_common_dark));
        mRightImage = new ImageView(context);
        mRightImage.setPadding(padding, 0, padding, 0);
        mRightImage.setVisibility(GONE);
        addView(mBackView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Zero width with weight 1 lets the title fill whatever space the back text and the right
        // image leave.
        addView(mTitleView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(mRightImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setBackListener(OnTslBackStackListener listener) {
        mBackListener = listener;
    }

    /**
     * The image becomes visible only here. A bar that never calls this takes no space on the
     * right, because GONE views are not laid out.
     */
    public void setRightImageBar(int resId, OnClickListener listener) {
        mRightImage.setImageResource(resId);
        mRightImage.setOnClickListener(listener);
        mRightImage.setVisibility(VISIBLE);
    }
}
