/*
 * Lays out act_dev_layout with the common header and sets the header title from the string extra
 * under INTENT_TAG. It has no presenter and loads no data.
 */
package com.zenrilin.android.house.main;

import com.talralor.znlock.library.base.BasePresenter;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.WojiaBaseAct;
import com.zenrilin.android.house.base.widget.HeaderView;

/**
 * Placeholder for a feature that is still being built; the title comes with the intent.
 */
public class DevActivity extends WojiaBaseAct<BasePresenter> {

    public static final String INTENT_TAG = DevActivity.class.getName();

    @Override
    protected int getLayout() {
        return R.layout.act_dev_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // The inherited header is set up first; a missing extra makes getStringExtra return null,
        // and that null is passed to setHeaderTitle.
        initHeaderView(mRootView);
        ((HeaderView) findViewById(R.id.base_fragment_headerview)).setHeaderTitle(getIntent().getStringExtra(INTENT_TAG));
    }

    @Override
    protected void initData() {
    }
}
