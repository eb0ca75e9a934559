package com.dorsario.lock.tslui.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A detached parent that lets callers measure a child against given specs.
 */
public class TslMeasureLayout extends FrameLayout {

    public TslMeasureLayout(Context context) {
        super(context);
    }

    @Override
    public void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }
}
