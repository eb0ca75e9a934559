/*
 * Presenter for a message form: it attaches KeeperView, requests a verification code and a room
 * list, and submits a MessageEntity. Each call uses an RxObserver bound to the view, and successes
 * go to the matching KeeperView callback.
 */
package com.zenrilin.android.house.util.presenter

import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter
import com.zenrilin.android.house.community.CommunityModel
import com.zenrilin.android.house.community.RoomDTO
import com.zenrilin.android.house.login.VerifyCodeInfo
import com.zenrilin.android.house.util.HouseModel
import com.zenrilin.android.house.util.data.MessageEntity

class KeeperPre(baseView: KeeperView) : RxPresenter<KeeperView>() {

    init {
        attachView(baseView)
    }


    /**
     * 获取验证码
     */
    fun getCode() {
        HouseModel.getInstance().getMessageCode(object : RxObserver<VerifyCodeInfo>(mView) {
            override fun onSuccess(bean: VerifyCodeInfo) {
                mView.onCodeSuccess(bean)
            }

            override fun onFailed(e: Throwable) {
                super.onFailed(e)
            }
        })
    }

    /**
     * Submits the filled entity; the response body is untyped and is passed to onMessageSuccess as
     * is.
     */
    fun sendMessage(entity:MessageEntity){
        HouseModel.getInstance().sendMessage(entity,object :RxObserver<Any>(mView){
            override fun onSuccess(bean: Any) {
                mView.onMessageSuccess(bean)
            }

            override fun onFailed(e: Throwable) {
                super.onFailed(e)
            }
        })
    }
    /**
     * 获取房屋列表
     */
    fun getRoomList(relateId:String){
        // Rooms come from CommunityModel rather than HouseModel; the mutable list is handed to
        // onRoomSuccess, which accepts a read-only List.
        CommunityModel.getInstance().getRoomList(relateId, object : RxObserver<MutableList<RoomDTO>>(mView) {

            override fun onSuccess(bean: MutableList<RoomDTO>) {
                mView.onRoomSuccess(bean)
            }

            override fun onFailed(e: Throwable) {
                super.onFailed(e)
            }

        })
    }

}
