/*
 * Signs a user in. The button sends the typed phone and password through UserModel and stores the
 * returned token with UserUtil, then fetches the user's info, which UserModel also stores. Only
 * when both calls succeed does it post LOGIN on RxBus, open the main screen and finish. If either
 * call fails, nothing further happens here and the screen stays open.
 */
package com.zenrilin.android.house.login;

import android.view.View;
import android.widget.EditText;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BasePresenter;
import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.RxBus;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.util.IntentUtil;

/**
 * Sign-in with phone and password; then the user's info is fetched and the main screen opens.
 */
public class LoginActivity extends BaseActivity<BasePresenter> {

    public static final String INTENT_TAG = LoginActivity.class.getName();

    private EditText phoneEt;
    private EditText passwordEt;

    @Override
    protected int getLayout() {
        return R.layout.act_login_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; the screen calls UserModel directly.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        phoneEt = (EditText) findViewById(R.id.login_phone_et);
        passwordEt = (EditText) findViewById(R.id.login_password_et);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The fields are sent exactly as typed.
        UserModel.getInstance().login(phoneEt.getText().toString(), passwordEt.getText().toString(), new RxObserver<String>(this) {
            @Override
            public void onSuccess(String token) {
                // The token is stored before the info request is made.
                UserUtil.saveUserToken(token);
                UserModel.getInstance().getUserInfo(new RxObserver<UserInfo>(LoginActivity.this) {
                    @Override
                    public void onSuccess(UserInfo info) {
                        // LOGIN lets an already running MainAct reload its tabs in place; then a
                        // main screen is opened and this one closes.
                        RxBus.getInstance().post(BaseEvents.LOGIN);
                        IntentUtil.gotoMain(LoginActivity.this);
                        finish();
                    }
                });
            }
        });
    }
}
