/*
 * Holds a WeChat Pay prepay order as Gson parses it: app and partner ids, prepay id, package,
 * nonce, timestamp, sign type and signature, all read-only.
 */
package com.zenrilin.android.house.wxapi;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付预订单
 */
public class WxPayReqDTO {

    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * package is a Java keyword, so the field is named packageX and Gson maps the JSON key package
     * onto it.
     */
    @SerializedName("package")
    private String packageX;
    private String nonceStr;
    private String timeStamp;
    private String signType;
    private String paySign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSignType() {
        return signType;
    }

    public String getPaySign() {
        return paySign;
    }
}
