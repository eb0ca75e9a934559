/*
 * Callbacks a screen implements to receive KeeperPre results for the code, the message and rooms,
 * beyond BaseView.
 */
package com.zenrilin.android.house.util.presenter

import com.talralor.znlock.library.base.BaseView
import com.zenrilin.android.house.community.RoomDTO
import com.zenrilin.android.house.login.VerifyCodeInfo

interface KeeperView:BaseView{
    fun onCodeSuccess(dto:VerifyCodeInfo)
    fun onMessageSuccess(dto:Any)
    fun onMessageFail(dto:Any)
    fun onRoomSuccess(dto:List<RoomDTO>)
}
