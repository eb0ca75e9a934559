// Part of the app server stand-in: the prepay of an order or a bill, an Alipay order string or a WeChat pay request; it never marks anything paid.
package house;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

final class Payments {

    /**
     * The order string that the Alipay SDK takes.
     */
    static JsonElement alipay(String tradeNo, double amount, String subject) {
        return new JsonPrimitive("out_trade_no=" + tradeNo + "&total_amount=" + String.format("%.2f", amount) + "&subject=" + subject);
    }

    /**
     * The request WxPayUtil fills its PayReq from, signed with the merchant key (MD5 of its fields).
     */
    static JsonElement wechat(String tradeNo) {
        JsonObject pay = HouseServer.data().getAsJsonObject("pay");
        JsonObject o = new JsonObject();
        o.add("appId", pay.get("wxAppId"));
        o.add("partnerId", pay.get("wxPartnerId"));
        o.addProperty("prepayId", "wx" + tradeNo);
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("signType", "MD5");
        o.addProperty("paySign", Loopback.hex("MD5", o + pay.get("wxKey").getAsString()).toUpperCase());
        return o;
    }
}
