/*
 * Measures the first child at the row's full width and the others at their own widths, then lays
 * them side by side so the extra children sit past the right edge. A drag scrolls the content
 * horizontally between 0 and the summed width of those children, and on release the row snaps
 * fully open or closed. Touches are taken from the children only after a horizontal move beyond
 * the touch slop, so taps still reach them. The parent is then told not to intercept.
 */
package com.zenrilin.android.house.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row whose first child fills the width and whose other children form a menu on its right,
 * shown by swiping the row to the left.
 */
public class SwipeMenuViewGroup extends ViewGroup {

    /**
     * When false, every touch goes to the default ViewGroup handling and the row does not swipe.
     */
    private boolean swipeEnable = true;
    /**
     * The sum of the widths of every child after the first, recomputed on each measure; it is also
     * the largest scroll offset.
     */
    private int menuWidth;
    /**
     * downX is where the gesture began and is used for the slop test; lastX is the previous
     * position and drives incremental scrolling.
     */
    private float downX;
    private float lastX;
    private final int touchSlop;

    public SwipeMenuViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        // The list binds a reused row again through here, so it starts closed.
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Menu children get a width spec from their own layout width against an unspecified
            // size, so fixed and wrap_content widths give their natural width; height is
            // unconstrained for every child.
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.getLayoutParams().width);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The row height is the tallest child; for example, a 56px content view and 48px
            // buttons give 56.
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) {
                menuWidth += child.getMeasuredWidth();
            }
        }
        // The second pass stretches each menu child to the row height while keeping its measured
        // width.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // Only the first child's width counts, so the menu stays outside the row's reported size.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: with width 1080 and menu children of 200 and 150, the content sits at
            // 0..1080, then 1080..1280 and 1280..1430, hidden until scrolled by up to 350.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The start is recorded for the slop test and for onTouchEvent; DOWN is not
            // intercepted, so the children still receive it.
            downX = lastX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            // From here this view takes the rest of the gesture; lastX still equals downX, so the
            // first move scrolls by the whole distance since DOWN.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN keeps the later events of the gesture coming here when no
                // child took it.
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left makes lastX minus x positive and opens the menu; for
                // example, scrollX 100, lastX 300 and x 260 give 140.
                int x = getScrollX() + (int) (lastX - ev.getX());
                // Clamped to 0..menuWidth, so the content never scrolls right of its start or past
                // the menu.
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            // Cancel is treated like release, so an interrupted drag also ends fully open or
            // closed; for example, with menuWidth 350, scrollX 180 is above 175 and opens to 350.
            case MotionEvent.ACTION_CANCEL:
                // Snaps open past half the menu, closed otherwise.
                scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                return true;
        }
        // Other actions, such as extra pointers, get the default handling.
        return super.onTouchEvent(ev);
    }
}
