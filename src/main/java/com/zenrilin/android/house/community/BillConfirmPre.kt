/*
 * Presenter that asks CommunityModel for the payment detail of one wojiayunId and hands any
 * successful result, untyped, to its attached BillConfirmView.
 */
package com.zenrilin.android.house.community

import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter

class BillConfirmPre(view: BillConfirmView) : RxPresenter<BillConfirmView>() {
    init {
        attachView(view)
    }

    /**
     * 获取缴费详情
     */
    fun getPayDetail(wojiayunId: String) {
        CommunityModel.getInstance()
            .getPayDetail(wojiayunId, object : RxObserver<Any>(mView) {
                override fun onSuccess(dto: Any) {
                    // Only success reaches the view; onPayFail is not called in this file, so a
                    // failure gets just the base RxObserver handling through super.onFailed.
                    mView.onPaySuccess(dto)
                }

                override fun onFailed(e: Throwable) {
                    super.onFailed(e)
                }
            })
    }
}
