/*
 * Wraps calls to CommunityService endpoints, using a service created from the inherited retrofit
 * instance. Most methods put their arguments into the inherited mParams map with addParams, pass
 * mParams to the service call, apply RxUtils.handleResult() and subscribe the caller's observer
 * through toSubscribe. The two payment pre-order methods send a BillPayEntity body instead of
 * mParams. mParams is state shared by every call made on the same instance.
 */
package com.zenrilin.android.house.community

import com.talralor.znlock.library.utils.RxUtils
import com.zenrilin.android.house.base.util.BaseAppModel
import com.zenrilin.android.house.wxapi.WxPayReqDTO

import io.reactivex.Observer

class CommunityModel : BaseAppModel() {

    companion object {
        /**
         * Returns the instance that BaseAppModel.getPresent keeps for this class, cast to
         * CommunityModel.
         */
        fun getInstance(): CommunityModel {
            return BaseAppModel.getPresent(CommunityModel::class.java) as CommunityModel
        }
    }

    /**
     * Creates one service proxy per model instance, when the instance is built.
     */
    private val appService = retrofit.create(CommunityService::class.java)

    /**
     * 获取小区列表
     */
    fun getCommunityList(phone: String, observer: Observer<MutableList<CommunityDTO>>) {
        // The phone number is the only argument for the community list request.
        addParams("phone", phone)
        this.toSubscribe(appService.getCommunityList(mParams).compose(RxUtils.handleResult()), observer)
    }

    /**
     * 根据手机号获取关联ID
     */
    fun getRelateId(phone: String, pid: String, observer: Observer<RelateIdDTO>) {
        addParams("phone", phone)
        // userType is always 1 for this lookup; pid comes from the caller.
        addParams("userType", 1)
        addParams("pid", pid)
        this.toSubscribe(appService.getRelateId(mParams).compose(RxUtils.handleResult()), observer)
    }

    /**
     * 获取未结账速览
     */
    fun getBillList(wojiacloudUserId: String, observer: Observer<BillListDTO>) {
        // The bill, room and record calls all key their request by "wojiacloudUserId".
        addParams("wojiacloudUserId", wojiacloudUserId)
        this.toSubscribe(appService.getBillList(mParams).compose(RxUtils.handleResult()), observer)
    }

    /**
     * 获取房间列表
     */
    fun getRoomList(wojiacloudUserId: String, observer: Observer<MutableList<RoomDTO>>) {
        addParams("wojiacloudUserId", wojiacloudUserId)
        this.toSubscribe(appService.getRoomList(mParams).compose(RxUtils.handleResult()), observer)
    }

    /**
     * 获取缴费记录
     */
    fun getBillRecord(wojiacloudUserId: String, observer: Observer<List<BillRecordDTO>>) {
        addParams("wojiacloudUserId", wojiacloudUserId)
        this.toSubscribe(appService.getBillRecord(mParams).compose(RxUtils.handleResult()), observer)
    }

    /**
     * 获取支付宝支付预订单
     */
    fun getAliPayPre(payEntity: BillPayEntity, observer: Observer<String>) {
        // Sends the entity as the request and leaves mParams untouched; the observer receives a
        // String.
        this.toSubscribe(appService.getAliPayPre(payEntity).compose(RxUtils.handleResult()), observer)
    }

    /**
     * 获取微信支付预订单
     */
    fun getWxPayPre(payEntity: BillPayEntity, observer: Observer<WxPayReqDTO>) {
        // Same flow as the Alipay call, but the result is a WxPayReqDTO.
        this.toSubscribe(appService.getWxPayPre(payEntity).compose(RxUtils.handleResult()), observer)
    }

    /**
     * 获取缴费详情
     */
    fun getPayDetail(wojiayunId: String, observer: Observer<Any?>) {
        // Uses the key "wojiayunId", unlike the bill calls.
        addParams("wojiayunId", wojiayunId)
        this.toSubscribe(appService.getPayDetail(mParams).compose(RxUtils.handleResult()), observer)
    }
}
