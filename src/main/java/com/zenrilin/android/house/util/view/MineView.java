/*
 * Receives the address check result from MinePre as an untyped Object, and the user info.
 */
package com.zenrilin.android.house.util.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.android.house.login.UserInfo;

public interface MineView extends BaseView {

    void onHasAddress(Object result);
    void getUserInfo(UserInfo dto);

}
