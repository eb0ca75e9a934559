/*
 * Fetches two things for a MineView: whether an address exists, through HouseModel, and the user
 * info, through UserModel. Each request uses an RxObserver bound to mView, which the constructor
 * attaches. A success goes to onHasAddress or getUserInfo, and a failure reaches only the base
 * observer's onFailed.
 */
package com.zenrilin.android.house.util.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.android.house.login.UserInfo;
import com.zenrilin.android.house.login.UserModel;
import com.zenrilin.android.house.util.HouseModel;
import com.zenrilin.android.house.util.view.MineView;

public class MinePre extends RxPresenter<MineView> {

    public MinePre(MineView mineView) {
        attachView(mineView);
    }

    public void hasAddress() {
        // The result is forwarded unchanged as an Object. This observer passes false as its second
        // argument, unlike the one-argument observer in getUserInfo.
        HouseModel.getInstance().isHasAddress(new RxObserver<Object>(mView,false) {
            @Override
            public void onSuccess(Object o) {
                mView.onHasAddress(o);
            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
            }
        });
    }

    public void getUserInfo() {
        UserModel.getInstance().getUserInfo(new RxObserver<UserInfo>(mView) {
            @Override
            public void onSuccess(UserInfo dto) {
                mView.getUserInfo(dto);
            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
            }
        });
    }

}
