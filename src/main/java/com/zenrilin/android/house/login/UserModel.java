/*
 * Wraps the user endpoints. Each method builds its request from a service created on the inherited
 * retrofit, unwraps BaseResponse with RxUtils.handleResult, and subscribes the caller's observer
 * through toSubscribe. The shared instance comes from getPresent.
 */
package com.zenrilin.android.house.login;

import com.talralor.znlock.library.utils.RxUtils;
import com.zenrilin.android.house.base.util.BaseAppModel;
import com.zenrilin.android.house.util.HouseService;

import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

/**
 * Sign-in, the signed-in user's info and sign-out against the app's server.
 */
public class UserModel extends BaseAppModel {

    private UserService userService = retrofit.create(UserService.class);

    public static UserModel getInstance() {
        return getPresent(UserModel.class);
    }

    public void login(String phone, String password, Observer<String> observer) {
        // mParams is inherited and reused, so it is cleared first; otherwise keys left by an
        // earlier call would go out with the login.
        mParams.clear();
        addParams("phone", phone);
        addParams("password", password);
        toSubscribe(userService.login(mParams).compose(RxUtils.<String>handleResult()), observer);
    }

    /**
     * Also keeps the user in UserUtil.
     */
    public void getUserInfo(Observer<UserInfo> observer) {
        toSubscribe(userService.getUserInfo().compose(RxUtils.<UserInfo>handleResult())
                .doOnNext(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo info) {
                        // doOnNext runs before the observer's onNext, so UserUtil already holds
                        // the user when the caller's onSuccess runs.
                        UserUtil.saveUserInfo(info);
                    }
                }), observer);
    }

    public void logout(Observer<Object> observer) {
        // Sign-out goes through a HouseService created on each call, not through UserService.
        toSubscribe(retrofit.create(HouseService.class).sendLogout().compose(RxUtils.handleResult()), observer);
    }
}
