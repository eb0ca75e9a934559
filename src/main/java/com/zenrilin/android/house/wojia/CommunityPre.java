/*
 * Attaches the view in the constructor and passes the community list from WojiaModel to
 * CommunityView.getList on success; failures are left to RxObserver.
 */
package com.zenrilin.android.house.wojia;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.android.house.util.data.CommunityDTO;

public class CommunityPre extends RxPresenter<CommunityView> {

    public CommunityPre(CommunityView view) {
        attachView(view);
    }

    public void getCommunity(String ticket) {
        WojiaModel.getInstance().getCommunity(ticket, new RxObserver<CommunityDTO>(mView) {
            @Override
            public void onSuccess(CommunityDTO communityDTO) {
                mView.getList(communityDTO);
            }
        });
    }


}
