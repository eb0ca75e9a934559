// Stand-in for RollViewPager (modified): a ViewPager that can roll on by itself, with a hint view over its pages, page taps and page-change callbacks.
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RollPagerView extends FrameLayout {
    private static final int ROLL_DELAY = 3000;

    private final ViewPager viewPager;
    private final GestureDetector tapDetector;
    private View hintView;
    private int hintGravity = Gravity.CENTER;
    private int[] hintPadding = new int[4];
    private boolean auto;
    private OnItemClickListener onItemClickListener;
    private RollPagerChangeListener rollPagerChangeListener;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            scheduleRoll();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    ((HintView) hintView).setCurrent(position);
                }
                if (rollPagerChangeListener != null) {
                    rollPagerChangeListener.onChangeListener(position);
                }
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onItemClickListener != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
                    onItemClickListener.onItemClick(viewPager.getCurrentItem());
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        initHint();
        scheduleRoll();
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
        scheduleRoll();
    }

    public void setGravity(int gravity) {
        hintGravity = gravity;
        initHint();
    }

    public void setHintView(HintView hint) {
        if (hintView != null) {
            removeView(hintView);
        }
        hintView = (View) hint;
        if (hintView != null) {
            addView(hintView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            initHint();
        }
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        hintPadding = new int[]{left, top, right, bottom};
        initHint();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setRollPagerChangeListener(RollPagerChangeListener listener) {
        rollPagerChangeListener = listener;
    }

    private void initHint() {
        if (hintView == null) {
            return;
        }
        hintView.setPadding(hintPadding[0], hintPadding[1], hintPadding[2], hintPadding[3]);
        PagerAdapter adapter = viewPager.getAdapter();
        ((HintView) hintView).initView(adapter == null ? 0 : adapter.getCount(), hintGravity);
        ((HintView) hintView).setCurrent(viewPager.getCurrentItem());
    }

    private void scheduleRoll() {
        removeCallbacks(roll);
        if (auto && isAttachedToWindow()) {
            postDelayed(roll, ROLL_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleRoll();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }

    public interface RollPagerChangeListener {
        void onChangeListener(int position);
    }
}
