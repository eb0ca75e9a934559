/*
 * Sex codes for the form, plus a mutable form holder whose fields start as empty strings and
 * SEX_NONE until the screen fills them before sending.
 */
package com.zenrilin.android.house.util.data

const val SEX_NONE = -1 //请选择
const val SEX_MALE = 1 //男
const val SEX_FEMALE = 2 //女

class MessageEntity(
) {
    var userName:String = ""
    var userTel:String = ""
    var userRoom:String = ""
    var content:String = ""
    var key:String = ""
    var code:String = ""//验证码
    var sex:Int = SEX_NONE
    var wojiayunUserId:String = ""
}
