/*
 * Starts an Alipay payment for a server-provided order string on a new thread, then reports the
 * result as a code on the RxBus ORDER_PAY event from the handler's thread. pay is the entry point:
 * its Runnable sends a Message tagged SDK_PAY_FLAG to mHandler, and handleMessage wraps the SDK's
 * result map in PayResult and picks the code from its status.
 */
package com.zenrilin.android.house.wxapi;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.RxBus;

import java.util.Map;

/**
 * Lazily created singleton that runs an Alipay order on a worker thread and reports the outcome
 * through RxBus event BaseEvents.ORDER_PAY.
 */
public class AliPayUtil {
    private static AliPayUtil mInstance;

    private AliPayUtil() {

    }

    public static AliPayUtil getInstance() {
        if (mInstance == null) {
            mInstance = new AliPayUtil();
        }
        return mInstance;
    }

    // 商户PID
    public static final String PID = "";
    // 商户收款账号
    public static final String TARGET_ID = "";

    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Built with no Looper argument, so it handles messages on the looper of the thread that first
     * creates the singleton, not on the payment worker thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档

                    if (TextUtils.equals(resultStatus, "9000")) {
                        RxBus.getInstance().post(BaseEvents.ORDER_PAY, 1);
                    } else if (TextUtils.equals(resultStatus, "6001")) { // 用户中途取消
                        RxBus.getInstance().post(BaseEvents.ORDER_PAY, 4);
                    } else {
                        RxBus.getInstance().post(BaseEvents.ORDER_PAY, 2);

                    }
                    break;

                }

                case SDK_AUTH_FLAG: {

                    @SuppressWarnings("unchecked")

                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);

                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code

                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档

                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {

                        // 获取alipay_open_id，调支付时作为参数extern_token 的value

                        // 传入，则支付账户为该授权账户

                    } else {

                        // 其他状态值则为授权失败

                    }

                    break;

                }

                default:

                    break;

            }

        }

    };

    /**
     * 支付宝支付业务
     */

    public void pay(View v, final String orderInfo, final Activity activity) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                PayTask alipay = new PayTask(activity);

                // payV2 blocks until the user finishes the Alipay flow, which is why it runs on
                // this worker thread; the true argument asks the SDK to show its loading
                // indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();

                msg.what = SDK_PAY_FLAG;

                msg.obj = result;

                // Hands the result map to mHandler so that it is read and posted outside the
                // worker thread.
                mHandler.sendMessage(msg);

            }

        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
