/*
 * Fragment base that finds a HeaderView in a given layout and passes each of its clicks, with the
 * click type, to dealWithHeader.
 */
package com.zenrilin.android.house.base;

import android.view.View;

import com.talralor.znlock.library.base.BaseFragment;
import com.talralor.znlock.library.base.BasePresenter;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.widget.HeaderView;

/**
 * Fragment with a HeaderView (id base_fragment_headerview) whose clicks go to dealWithHeader.
 */
public abstract class BaseHeaderFragment<T extends BasePresenter> extends BaseFragment<T> {

    protected HeaderView headerView;

    protected void initHeaderView(View view) {
        // Subclasses must call this with a view that contains base_fragment_headerview; otherwise
        // headerView is null and the next line throws.
        headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int type) {
                dealWithHeader(v, type);
            }
        });
    }

    protected abstract void dealWithHeader(View v, int type);
}
