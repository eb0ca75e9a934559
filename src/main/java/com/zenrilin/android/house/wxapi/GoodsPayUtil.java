/*
 * Runs a goods payment in two steps: startToPay asks HouseModel for prepayment data for an order,
 * and on success the private pay routes that data to AliPayUtil or WxPayUtil. Payment type 2
 * carries an Alipay order string and type 1 carries a WeChat WxPayReqDTO. The payment helpers are
 * fetched lazily and kept in fields of this singleton.
 */
package com.zenrilin.android.house.wxapi;

import android.app.Activity;

import com.talralor.znlock.library.base.BaseView;
import com.talralor.znlock.library.base.RxObserver;
import com.zenrilin.android.house.util.HouseModel;

public class GoodsPayUtil {
    private static GoodsPayUtil mInstance;

    private AliPayUtil aliPayUtil;
    private WxPayUtil wxPayUtil;

    public static GoodsPayUtil getInstance() {
        if (mInstance == null) {
            mInstance = new GoodsPayUtil();
        }
        return mInstance;
    }

    private void pay(Activity activity, int payType, String orderInfo, WxPayReqDTO bean) {
        // Any type other than 1 or 2 does nothing. Only the argument that matches the type is
        // read, so the other may be null.
        if (payType == 2) {
            if (aliPayUtil == null) {
                aliPayUtil = AliPayUtil.getInstance();
            }
            aliPayUtil.pay(null, orderInfo, activity);
        } else if (payType == 1) {
            if (wxPayUtil == null) {
                wxPayUtil = WxPayUtil.getInstance();
            }
            wxPayUtil.pay(activity, bean);
        }

    }

    /**
     * Only 2 (Alipay) and 1 (WeChat) call the server; other values return at once. Failures fall
     * through to RxObserver's handling for mView, and the final result arrives later as RxBus
     * event BaseEvents.ORDER_PAY.
     */
    public void startToPay(int payType, long orderId, BaseView mView) {
        if (payType == 2) {
            HouseModel.getInstance().getAliPayPre(orderId, new RxObserver<String>(mView) {

                @Override
                public void onSuccess(String o) {
                    // The Activity is read from mView when the server response arrives, not when
                    // startToPay was called.
                    GoodsPayUtil.getInstance().pay(mView.getBaseActivity(), payType, o, null);
                }

                @Override
                public void onFailed(Throwable e) {
                    super.onFailed(e);
                }
            });
        } else if (payType == 1) {
            HouseModel.getInstance().getWxPayPre(orderId, new RxObserver<WxPayReqDTO>(mView) {

                @Override
                public void onSuccess(WxPayReqDTO o) {
                    GoodsPayUtil.getInstance().pay(mView.getBaseActivity(), payType, null, o);
                }

                @Override
                public void onFailed(Throwable e) {
                    super.onFailed(e);
                }
            });
        }

    }
}
