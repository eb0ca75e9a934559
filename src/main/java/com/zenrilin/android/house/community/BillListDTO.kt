/*
 * Bill rows with a total that is held as a String, not a number.
 */
package com.zenrilin.android.house.community

data class BillListDTO(val list: List<BillListBean>, val total: String)
