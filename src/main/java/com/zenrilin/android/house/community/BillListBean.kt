/*
 * Serializable row of a bill list with every field, amounts and penalty included, held as a
 * non-null String.
 */
package com.zenrilin.android.house.community

import java.io.Serializable

data class BillListBean(
    val property: String,
    val amount: String,
    val buildingName: String,
    val customerName: String,
    val id: String,
    val moneydefineName: String,
    val penalty: String,
    val period: String,
    val pid: String,
    val projectName: String,
    val roomName: String
) : Serializable
