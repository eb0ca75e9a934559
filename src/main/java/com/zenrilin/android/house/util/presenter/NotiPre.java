/*
 * Requests one notice's detail by id from HouseModel and passes the NotiDetailDTO to the attached
 * NotiView through onDetailSuccess. A failure is handled only by the base RxObserver's onFailed.
 */
package com.zenrilin.android.house.util.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.android.house.util.HouseModel;
import com.zenrilin.android.house.util.data.NotiDetailDTO;
import com.zenrilin.android.house.util.view.NotiView;

public class NotiPre extends RxPresenter<NotiView> {

    public NotiPre(NotiView notiView) {
        attachView(notiView);
    }

    public void getNotiDetail(long id) {
        HouseModel.getInstance().getNotiDetail(id, new RxObserver<NotiDetailDTO>(mView) {
            @Override
            public void onSuccess(NotiDetailDTO dto) {
                mView.onDetailSuccess(dto);
            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
            }
        });
    }

}
