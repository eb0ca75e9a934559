/*
 * Callbacks that the bill list screen receives from PropertyBillPre.
 */
package com.zenrilin.android.house.community

import com.talralor.znlock.library.base.BaseView

interface PropertyBillView : BaseView {
    fun onListSuccess(dto: BillListDTO)//结果
    fun onListFail(msg: String?)//错误信息

}
