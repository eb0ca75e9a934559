package com.zenrilin.android.house.main;

import android.view.View;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BasePresenter;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.widget.HeaderView;

/**
 * Placeholder for a feature that is still being built; the title comes with the intent.
 */
public class DevActivity extends BaseActivity<BasePresenter> {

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
        HeaderView headerView = (HeaderView) findViewById(R.id.base_fragment_headerview);
        headerView.setHeaderTitle(getIntent().getStringExtra(INTENT_TAG));
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int type) {
                if (type == HeaderView.HEADER_BACK) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
