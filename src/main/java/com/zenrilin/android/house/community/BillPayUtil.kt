/*
 * Starts a bill payment in two steps: startToPay asks CommunityModel for a prepared order for the
 * entity's pay type, and on success pay hands that order to AliPayUtil or WxPayUtil on the view's
 * activity. Pay type 2 expects a String order and type 1 a WxPayReqDTO. Any other type makes no
 * request and no payment.
 */
package com.zenrilin.android.house.community

import android.app.Activity
import com.talralor.znlock.library.base.BaseView
import com.talralor.znlock.library.base.RxObserver
import com.zenrilin.android.house.wxapi.AliPayUtil
import com.zenrilin.android.house.wxapi.WxPayReqDTO
import com.zenrilin.android.house.wxapi.WxPayUtil

/**
 * 支付工具
 */
object BillPayUtil {
    /**
     * Each helper is taken from getInstance on the first payment of its type and then kept for the
     * life of this object.
     */
    private var wxPayUtil: WxPayUtil? = null
    private var aliPayUtil: AliPayUtil? = null
    /**
     * Type 2 uses aliInfo and ignores dto, type 1 uses dto and ignores aliInfo, and any other
     * value does nothing.
     */
    private fun pay(activity: Activity, type: Int, aliInfo: String?, dto: WxPayReqDTO?) {
        if (type == 2) {
            if (aliPayUtil == null) aliPayUtil =
                AliPayUtil.getInstance()
            aliPayUtil!!.pay(null, aliInfo, activity)
        } else if (type == 1) {
            if (wxPayUtil == null) {
                wxPayUtil = WxPayUtil.getInstance()
            }
            wxPayUtil!!.pay(activity, dto)
        }
    }

    fun startToPay(entity: BillPayEntity, mView: BaseView) {
        val payType = entity.payType
        if (payType == 2) {
            // The payType read above is captured, so the callback pays with the same type that
            // chose this request.
            CommunityModel.getInstance().getAliPayPre(entity, object : RxObserver<String>(mView) {
                public override fun onSuccess(orderInfo: String) {
                    pay(mView.baseActivity as Activity, payType, orderInfo, null)
                }

                // This adds nothing to the base failure handling, so no payment is started.
                public override fun onFailed(e: Throwable) {
                    super.onFailed(e)
                }
            })
        } else if (payType == 1) {
            CommunityModel.getInstance().getWxPayPre(entity, object : RxObserver<WxPayReqDTO>(mView) {
                public override fun onSuccess(orderInfo: WxPayReqDTO) {
                    pay(mView.baseActivity as Activity, payType, null, orderInfo)
                }

                public override fun onFailed(e: Throwable) {
                    super.onFailed(e)
                }
            })
        }
    }
}
