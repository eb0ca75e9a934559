/*
 * Callbacks the bill record presenter uses to hand results to its screen.
 */
package com.zenrilin.android.house.community

import com.talralor.znlock.library.base.BaseView

/**
 * 支付记录
 */
interface BillRecordView : BaseView {
    fun onListSuccess(dto: List<BillRecordDTO>)
    fun onListFail(msg: String?)
}
