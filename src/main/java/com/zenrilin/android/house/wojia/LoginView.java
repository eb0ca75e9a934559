/*
 * Callbacks LoginPre uses to hand user info, the service list and login failure to the screen.
 */
package com.zenrilin.android.house.wojia;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.android.house.login.UserInfo;
import com.zenrilin.android.house.util.data.ServiceDTO;

public interface LoginView extends BaseView {
    void loginSuccess(String user);
    void loginFailure();
    void getUserInfo(UserInfo userInfo);
    void getList(ServiceDTO serviceDTO);

}
