/*
 * Builds a list row in code: a left icon that stays hidden until setLeftIconVisibility shows it,
 * text that takes the remaining width, a right text and a text arrow at the far right. The main
 * text comes from android:text in the layout XML and can be replaced with setText; each of the
 * other setters changes one child.
 */
package com.dorsario.lock.tslui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsario.lock.tslui.utils.TslDensityUtils;

/**
 * A list row: an optional left icon, the text (android:text in XML), a right text and a right
 * arrow.
 */
public class TslCommonListItemView extends LinearLayout {

    private final ImageView mLeftImage;
    private final TextView mTextView;
    private final TextView mRightText;
    private final TextView mRightIcon;

    public TslCommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = TslDensityUtils.dip2px(context, 12);
        setPadding(padding, padding, padding, padding);
        mLeftImage = new ImageView(context);
        // setLeftIconResource alone does not show the icon; callers must also make it visible.
        mLeftImage.setVisibility(GONE);
        mTextView = new TextView(context);
        // Half the row padding keeps the text off the icon: at density 2, 12 dp is 24 px, so the
        // gap is 12 px.
        mTextView.setPadding(padding / 2, 0, 0, 0);
        mRightText = new TextView(context);
        mRightIcon = new TextView(context);
        mRightIcon.setText(" >");
        addView(mLeftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mRightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Only android:text is read from the XML attributes, and the TypedArray is recycled right
        // after, as the platform requires.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mTextView.setText(a.getText(0));
        a.recycle();
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setRightText(CharSequence text) {
        mRightText.setText(text);
    }

    public void setRightIconVisibility(int visibility) {
        mRightIcon.setVisibility(visibility);
    }

    public void setLeftIconResource(int resId) {
        mLeftImage.setImageResource(resId);
    }

    public void setLeftIconSize(int size) {
        // Reuses the LinearLayout params set in the constructor, so both the width and the height
        // become the given size in pixels.
        LayoutParams params = (LayoutParams) mLeftImage.getLayoutParams();
        params.width = size;
        params.height = size;
        mLeftImage.setLayoutParams(params);
    }

    public void setLeftIconVisibility(int visibility) {
        mLeftImage.setVisibility(visibility);
    }

    public ImageView getLeftImageView() {
        return mLeftImage;
    }
}
