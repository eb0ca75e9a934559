package com.zenrilin.android.house.community

import java.io.Serializable

/**
 * Amounts stay strings and are parsed only for display. Serializable lets a record travel as a
 * route extra.
 */
data class BillRecordDTO(
    val amount: String, //金额
    val createTime: String, //收款时间
    val feeType: String, //费用类型
    val penaltyAmount: String, //滞纳金
    val period: String, //账单周期
    val receiptEntryId: String,
    val receiveNumber: String, //编号
    val roomName: String //房间
) : Serializable
