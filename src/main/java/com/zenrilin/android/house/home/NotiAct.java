/*
 * Shows one notice whose id arrives as a long extra under INTENT_TAG. initData asks NotiPre for
 * the detail, and onDetailSuccess fills the title, formatted creation time and content views. The
 * header back button and the system back both go through onBackPressed, which sets RESULT_OK
 * before finishing so the opener can react.
 */
package com.zenrilin.android.house.home;

import android.view.View;
import android.widget.TextView;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.DateUtil;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.widget.HeaderView;
import com.zenrilin.android.house.util.data.NotiDetailDTO;
import com.zenrilin.android.house.util.presenter.NotiPre;
import com.zenrilin.android.house.util.view.NotiView;

/**
 * One notice: title, time and content. Back returns RESULT_OK so the home tab reloads its notices.
 */
public class NotiAct extends BaseActivity<NotiPre> implements NotiView {

    /**
     * Key of the notice-id extra; it must be put as a long, because getLongExtra yields 0 for a
     * missing or differently typed value.
     */
    public static final String INTENT_TAG = NotiAct.class.getName();

    private TextView titleTv;
    private TextView timeTv;
    private TextView contentTv;

    @Override
    protected int getLayout() {
        return R.layout.act_noti_layout;
    }

    @Override
    protected NotiPre createPresenter() {
        return new NotiPre(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleTv = (TextView) findViewById(R.id.noti_title_tv);
        timeTv = (TextView) findViewById(R.id.noti_time_tv);
        contentTv = (TextView) findViewById(R.id.noti_content_tv);
        HeaderView headerView = (HeaderView) findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int type) {
                // Only the back type is handled; other header clicks do nothing here.
                if (type == HeaderView.HEADER_BACK) {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which is passed to the presenter as is.
        mPresenter.getNotiDetail(getIntent().getLongExtra(INTENT_TAG, 0));
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onDetailSuccess(NotiDetailDTO dto) {
        // A null response or one without a notice leaves the views as the layout made them.
        if (dto == null || dto.getMallNotice() == null) {
            return;
        }
        titleTv.setText(dto.getMallNotice().getNoticeTitle());
        timeTv.setText(DateUtil.formatFullData(dto.getMallNotice().getCreateTime()));
        contentTv.setText(dto.getMallNotice().getNoticeContent());
    }

    @Override
    public void onDetailFailure() {
    }

    @Override
    public void onBackPressed() {
        // The result is set before finishing; MainAct reloads the home notices for any result that
        // is not a picked community.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
