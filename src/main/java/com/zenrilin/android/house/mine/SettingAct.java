/*
 * A settings screen that toggles a stored notification flag, explains account deregistration in a
 * dialog, and sends logout, update-check and feedback requests through SettingPre.
 * SettingAct_ViewBinding fills the view fields and routes clicks to the public methods here. The
 * presenter reports back through onLogout and onFeedback, which show a toast and then log out or
 * clear the feedback box.
 */
package com.zenrilin.android.house.mine;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.RxBus;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.util.AppUtil;
import com.zenrilin.android.house.base.widget.HeaderView;
import com.zenrilin.android.house.base.widget.WidgetUtil;
import com.zenrilin.android.house.login.UserUtil;
import com.zenrilin.android.house.util.presenter.SettingPre;
import com.zenrilin.android.house.util.view.SettingView;

import rx.functions.Action1;

public class SettingAct extends BaseActivity<SettingPre> implements SettingView {


    ImageView msgIv;
    EditText feedbackEt;
    TextView countTv;

    /**
     * In-memory copy of the stored notification setting. initView reads it, and changeNotification
     * flips it and writes it back.
     */
    private boolean isNotiEnbale;

    @Override
    protected int getLayout() {
        return R.layout.act_setting_layout;
    }


    @Override
    protected void initListener() {

    }


    @Override
    protected void initView() {
        super.initView();

        initHeaderView(mRootView);
        // The stored value is loaded before refreshNotiUI so the switch icon matches it when the
        // screen opens.
        isNotiEnbale = UserUtil.getNotication();

        refreshNotiUI(isNotiEnbale);


        // Input is capped at 200 characters, matching the counter's "/200" denominator. Longer
        // pasted text is cut off.
        feedbackEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        feedbackEt.addTextChangedListener(new TextWatcher() {
            // Holds the latest text seen in onTextChanged so that afterTextChanged can measure it.
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

                // For example, 37 characters typed shows "37/200".
                countTv.setText(temp.length() + "/200");
            }
        });
    }

    private void initHeaderView(View view) {

        HeaderView headerView = view.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int type) {

                // Only the back type is handled. Other header clicks are ignored.
                if (type == HeaderView.HEADER_BACK) {//返回

                    SettingAct.this.finish();
                }
            }
        });
    }

    /**
     * true shows the "yes" switch image, and false shows the "no" one.
     */
    private void refreshNotiUI(boolean enable) {

        if (enable) {
            msgIv.setImageResource(R.mipmap.item_switch_yes);
        } else {
            msgIv.setImageResource(R.mipmap.item_switch_no);
        }
    }



    @Override
    protected void initSubscrip() {
        // The subscription is stored in mSubscription. Errors from the stream are logged under
        // TAG.
        mSubscription = RxBus.getInstance().toObservable(BaseEvents.class).subscribe(new Action1<BaseEvents>() {
            @Override
            public void call(BaseEvents events) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                L.i(TAG, throwable.toString());
            }
        });
    }

    @Override
    protected SettingPre createPresenter() {
        return new SettingPre(this);
    }

    @Override
    protected void initData() {
        AppUtil.checkLogin();
    }

    /**
     * Shows a titled dialog whose single close button only dismisses it. No request is sent.
     */
    public void logout_tv() {


        DialogInterface.OnClickListener listeners = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        };
        String text = "尊敬的管家小邦用户您好，账号注销服务暂不支持线上注销，若您已迁离原小区，请联系小区物业进行住户信息数据删除，谢谢您的支持和理解";
        WidgetUtil.getInstance().getDialogWithTitleNoCancel(mContext, "注销账号说明", text, "关闭", listeners).show();
    }

    /**
     * The presenter performs the logout, and the outcome arrives in onLogout.
     */
    public void logout() {
        mPresenter.sendLogout();
    }

    public void changeNotification() {

        // The icon is updated before the new value is saved, so the screen and the stored setting
        // change together.
        isNotiEnbale = !isNotiEnbale;
        refreshNotiUI(isNotiEnbale);
        UserUtil.setNotification(isNotiEnbale);
    }

    public void update() {
        mPresenter.checkUpdate();
    }


    public void commit_btn() {

        // isEmpty only checks length, so whitespace-only feedback still passes.
        if (TextUtils.isEmpty(feedbackEt.getText().toString())) {
            WidgetUtil.getInstance().showToast("提交内容不能为空");
            return;
        }
        mPresenter.sendFeedback(feedbackEt.getText().toString());
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onLogout(Object dto) {


        //退出登入
        WidgetUtil.getInstance().showToast("成功退出");
        // The local logout runs after the toast is shown.
        AppUtil.logout(this);

    }

    @Override
    public void onFeedback(Object o) {

        WidgetUtil.getInstance().showToast("提交成功");
        // Clearing the box fires the text watcher, which resets the counter to "0/200".
        feedbackEt.setText("");
    }
}
