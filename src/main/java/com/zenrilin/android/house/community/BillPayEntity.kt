package com.zenrilin.android.house.community

import java.io.Serializable

/**
 * 待支付账单
 */
data class BillPayEntity(
    var wojiayunId: String?,
    var wojiayunUserId: String?,
    var projectName: String?,
    var pid: String,
    var roomName: String,
    var buildingName: String?,
    var customerName: String?,
    var property: String?,
    var period: String?,
    var moneydefineName: String?,
    var amount: String?,
    var penalty: String?,
    var payType: Int = -1
) : Serializable
