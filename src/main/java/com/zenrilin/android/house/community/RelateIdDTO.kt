/*
 * Serializable, mutable record of a user's identity fields and token, with a numeric update time;
 * two getters return id and token unchanged.
 */
package com.zenrilin.android.house.community

import java.io.Serializable

class RelateIdDTO : Serializable {
    var updateTime: Long = 0
    var id: String = ""
    var phone: String = ""
    var pid: String = ""
    var token: String = ""
    var userId: String = ""
    var userName: String = ""
    var userType: String = ""

    fun getJavaId(): String {
        return id
    }

    fun getJavaToken(): String {
        return token
    }
}
