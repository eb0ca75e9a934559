/*
 * Sends a WeChat payment request built from a server-issued WxPayReqDTO. The user's result comes
 * back through WXPayEntryActivity rather than through this class.
 */
package com.zenrilin.android.house.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayUtil  {
    private static WxPayUtil mInstance;
    private IWXAPI iwxapi;
    private WxPayUtil() {

    }

    public static WxPayUtil getInstance() {
        if (mInstance == null) {
            mInstance = new WxPayUtil();
        }
        return mInstance;
    }

    public void pay(Context context, WxPayReqDTO orderInfo) {
        // Each call replaces iwxapi with a new instance and registers the app id before the worker
        // thread uses it.
        iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // Copies the DTO field by field: packageX fills packageValue and paySign fills
                // sign. A null orderInfo fails here, on the worker thread.
                PayReq req = new PayReq();
                req.appId = orderInfo.getAppId();
                req.partnerId = orderInfo.getPartnerId();
                req.prepayId = orderInfo.getPrepayId();
                req.packageValue = orderInfo.getPackageX();
                req.nonceStr = orderInfo.getNonceStr();
                req.timeStamp = orderInfo.getTimeStamp();
                req.signType = orderInfo.getSignType();
                req.sign = orderInfo.getPaySign();

                iwxapi.sendReq(req);
            }

        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
