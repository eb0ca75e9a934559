/*
 * Extends ExpandableListView with expand and collapse calls. Expanding runs a 300 ms fade-in on
 * the whole list view before the group opens, while collapsing uses no animation. The nested
 * adapter sends the child-view and child-count calls through final methods to getRealChildView and
 * getRealChildrenCount, which subclasses fill in.
 */
package com.dorsario.lock.tslui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose groups fade their rows in when opened with animation.
 */
public class TslAnimatedExpandableListView extends ExpandableListView {

    private static final int ANIMATION_DURATION = 300;

    public TslAnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean expandGroupWithAnimation(int groupPos) {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(ANIMATION_DURATION);
        // The animation is set on the list itself, so the whole list fades in, not just the new
        // group's rows.
        startAnimation(fadeIn);
        // Returns expandGroup's result, which is false when the group was already expanded.
        return expandGroup(groupPos);
    }

    public boolean collapseGroupWithAnimation(int groupPos) {
        return collapseGroup(groupPos);
    }

    public int getAnimationDuration() {
        return ANIMATION_DURATION;
    }

    /**
     * Adapters give their rows through getRealChildView and getRealChildrenCount.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
