/*
 * Presenter for the service screen that chains the Wojia login calls. getTicket saves the returned
 * ticket and at once requests a token with it, passing the stored community as pid. getToken saves
 * or clears the token and then calls the view's getUserInfo with null, which LoginAct treats as
 * the cue to load services through getService. getUserInfo uses the user model instead and reports
 * failure through loginFailure.
 */
package com.zenrilin.android.house.wojia;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.android.house.login.UserInfo;
import com.zenrilin.android.house.login.UserModel;
import com.zenrilin.android.house.util.data.ServiceDTO;
import com.zenrilin.android.house.util.data.TicketDTO;
import com.zenrilin.android.house.util.data.TokenDTO;

public class LoginPre extends RxPresenter<LoginView> {

    public LoginPre(LoginView view) {
        attachView(view);
    }

    public void getTicket() {
        WojiaModel.getInstance().getTicket(new RxObserver<TicketDTO>(mView) {
            @Override
            public void onSuccess(TicketDTO ticketDTO) {
                // A null ticket ends the chain quietly: no token request and no service list
                // follow.
                if(ticketDTO!=null) {
                    WojiaUtil.saveWojiaTicket(ticketDTO.getTicket());
                    // Username and type are fixed here. If the stored community is empty,
                    // WojiaModel leaves pid out of the request.
                    getToken(ticketDTO.getTicket(), "13800000000", WojiaUtil.getWojiaCommunity(), "1");
                }
            }
        });
    }

    public void getToken(String ticket, String username, String pid, String type) {
        WojiaModel.getInstance().getToken(ticket, username, pid, type, new RxObserver<TokenDTO>(mView) {
            @Override
            public void onSuccess(TokenDTO tokenDTO) {
                if (tokenDTO != null) {
                    WojiaUtil.saveWojiaToken(tokenDTO.getAccess_token());
                }else {
                    // A null token clears any stored one, and the view is still told to continue.
                    WojiaUtil.clearWojiaToken();
                }
                mView.getUserInfo(null);

            }
        });
    }

    public void getService(String ticket, String pid) {
        WojiaModel.getInstance().getService(ticket, pid, new RxObserver<ServiceDTO>(mView) {
            @Override
            public void onSuccess(ServiceDTO serviceDTO) {
                mView.getList(serviceDTO);
            }
        });
    }

    public void getUserInfo() {
        UserModel.getInstance().getUserInfo(new RxObserver<UserInfo>(mView) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                mView.getUserInfo(userInfo);
            }
            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                mView.loginFailure();
            }
        });
    }
}
