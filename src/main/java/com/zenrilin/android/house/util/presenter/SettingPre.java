/*
 * Handles three settings actions: logout through UserModel, feedback through HouseModel, and
 * update checks through EventUtil. The constructor attaches the SettingView, which every observer
 * and checkUpdate use. After a successful logout the view is told first, and then the LOGOUT event
 * goes out on RxBus to any other subscribers. A successful feedback goes to onFeedback.
 */
package com.zenrilin.android.house.util.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.RxBus;
import com.zenrilin.android.house.login.UserModel;
import com.zenrilin.android.house.util.EventUtil;
import com.zenrilin.android.house.util.HouseModel;
import com.zenrilin.android.house.util.view.SettingView;

public class SettingPre extends RxPresenter<SettingView> {

    public SettingPre(SettingView settingView) {
        attachView(settingView);
    }

    public void sendLogout() {
        // The bus event is posted only on success. A failed logout posts nothing and runs only the
        // base observer's onFailed.
        UserModel.getInstance().logout(new RxObserver<Object>(mView,false) {
            @Override
            public void onSuccess(Object o) {
                // onLogout runs before the LOGOUT bus event is posted.
                mView.onLogout(o);
                // logout event
                RxBus.getInstance().post(BaseEvents.LOGOUT);
            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
            }
        });
    }

    public void sendFeedback(String text) {
        HouseModel.getInstance().feedback(text, new RxObserver<Object>(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.onFeedback(o);
            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
            }
        });
    }

    public void checkUpdate() {
        // The update check is handed to EventUtil together with the attached view, with no
        // observer built here.
        EventUtil.getInstance().checkUpdate(mView);
    }
}
