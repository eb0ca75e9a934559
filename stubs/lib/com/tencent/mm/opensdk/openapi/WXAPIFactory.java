// Stand-in for the WeChat open SDK, which cannot run or reach WeChat here: every payment is answered unpaid (error code -1) to the app's wxapi.WXPayEntryActivity.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXAPIFactory {
    private static final String EXTRA_TYPE = "wx_type";
    private static final String EXTRA_ERR_CODE = "wx_err_code";
    private static final int TYPE_PAY = 5;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Only a null id fails here; the SDK's registerApp instead registers the app with
                // an installed WeChat.
                return id != null;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Intent intent = new Intent();
                intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Every request, of whatever class, is answered as a payment.
                intent.putExtra(EXTRA_TYPE, TYPE_PAY);
                intent.putExtra(EXTRA_ERR_CODE, -1);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                final int type = intent.getIntExtra(EXTRA_TYPE, 0);
                if (type == 0) {
                    return false;
                }
                BaseResp resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
