/*
 * Loads the bill list for a given user id through CommunityModel and hands each successful DTO to
 * the attached view. Failures fall to RxObserver's own onFailed handling, so onListFail is never
 * called from here.
 */
package com.zenrilin.android.house.community

import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter

class PropertyBillPre(baseView: PropertyBillView) : RxPresenter<PropertyBillView>() {
    /**
     * The view is attached at construction, so mView is set before getBillList can run.
     */
    init{ attachView(baseView) }

    fun getBillList(wojiacloudUserId:String){
        CommunityModel().getBillList(wojiacloudUserId,
                object : RxObserver<BillListDTO>(mView, true, true) {
                    override fun onSuccess(dto: BillListDTO) {
                        mView.onListSuccess(dto)
                    }
                    override fun onFailed(e: Throwable) {
                        super.onFailed(e)
                    }
                })
    }

}
