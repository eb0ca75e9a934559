/*
 * Callbacks the bill confirm presenter uses to report payment-detail results to the screen.
 */
package com.zenrilin.android.house.community

import com.talralor.znlock.library.base.BaseView

interface BillConfirmView : BaseView {
    fun onPaySuccess(dto: Any)
    fun onPayFail(msg: String?)
}
