/*
 * Attaches the view at construction and loads the community list for a phone number. A success is
 * forwarded to onListSuccess; a failure goes to RxObserver's default handling.
 */
package com.zenrilin.android.house.community

import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter

class CommunityPre(baseView: CommunityView) : RxPresenter<CommunityView>() {

    init {
        attachView(baseView)
    }

    fun getCommunityList(phone: String) {
        // Builds a new model for each request instead of calling getInstance.
        var model = CommunityModel()
        model.getCommunityList(phone, object : RxObserver<MutableList<CommunityDTO>>(mView, true, true) {
            override fun onSuccess(dto: MutableList<CommunityDTO>) {
                mView.onListSuccess(dto)
            }

            override fun onFailed(e: Throwable) {
                super.onFailed(e)
            }
        })
    }

}
