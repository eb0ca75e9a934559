/*
 * Fetches bill records for a user id and passes a successful list to the attached view's
 * onListSuccess.
 */
package com.zenrilin.android.house.community

import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter

/**
 * 支付记录
 */
class BillRecordPre(baseView: BillRecordView) : RxPresenter<BillRecordView>() {
    /**
     * This builds a new CommunityModel rather than using getInstance. Failures go to RxObserver's
     * own handling, and this class never calls onListFail.
     */
    fun getBillRecord(wojiacloudUserId: String) {
        CommunityModel().getBillRecord(
            wojiacloudUserId,
            object : RxObserver<List<BillRecordDTO>>(mView, true, true) {
                public override fun onSuccess(dto: List<BillRecordDTO>) {
                    mView.onListSuccess(dto)
                }

                public override fun onFailed(e: Throwable) {
                    super.onFailed(e)
                }
            })
    }

    /**
     * The view is attached in the constructor, so mView is set before getBillRecord can run.
     */
    init {
        attachView(baseView)
    }
}
