/*
 * Activity base whose initSubscrip is empty and which offers initHeaderView. The header it sets up
 * closes the screen on the back type and ignores every other type.
 */
package com.zenrilin.android.house.base;

import android.view.View;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BasePresenter;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.widget.HeaderView;

/**
 * Activity base of the property-cloud screens: no bus subscription, a header whose back button
 * closes the screen.
 */
public abstract class WojiaBaseAct<T extends BasePresenter> extends BaseActivity<T> {

    /**
     * Kept empty, so these screens subscribe to nothing at creation.
     */
    @Override
    protected void initSubscrip() {
    }

    protected void initHeaderView(View view) {
        // Looks up the header inside the given view, which must contain base_fragment_headerview;
        // otherwise the next line throws.
        HeaderView headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int type) {
                if (type == HeaderView.HEADER_BACK) {
                    finish();
                }
            }
        });
    }
}
