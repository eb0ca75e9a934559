/*
 * Receives WeChat SDK responses, turns a payment result into a code on the RxBus ORDER_PAY event
 * and then closes itself.
 */
package com.zenrilin.android.house.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenrilin.android.house.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_act_webview);

        // handleIntent passes the launching intent to this handler, which then calls onReq or
        // onResp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);

    }

    @Override

    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // setIntent keeps getIntent in step with the newest delivery, which is then handled the
        // same way as in onCreate.
        setIntent(intent);

        api.handleIntent(intent, this);

    }

    @Override

    public void onReq(BaseReq req) {
    }

    @Override

    public void onResp(BaseResp resp) {
        // For type 5, errCode 0 posts 1, -2 posts 4 and anything else posts 2, matching
        // AliPayUtil. Every other type posts 2.
        if (resp.getType() ==5) {
            switch (resp.errCode) {
                case 0://成功
                    RxBus.getInstance().post(BaseEvents.ORDER_PAY, 1);
                    break;
                case -2://取消
                    RxBus.getInstance().post(BaseEvents.ORDER_PAY, 4);
                    break;
                default://失败
                    RxBus.getInstance().post(BaseEvents.ORDER_PAY, 2);
                    break;
            }
        } else {
            RxBus.getInstance().post(BaseEvents.ORDER_PAY, 2);
        }

        // Finishing after every response, whatever its type or code, means the activity lives only
        // long enough to relay one result.
        finish();
    }
}
