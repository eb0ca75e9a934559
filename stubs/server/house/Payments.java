// Part of the app server stand-in: Alipay order strings and WeChat pay requests for an order or a bill; it never marks anything paid.
package house;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class Payments {

    private static JsonObject config() {
        return HouseServer.data().getAsJsonObject("pay");
    }

    /**
     * The app-pay order string that the Alipay SDK takes (unsigned: the stand-in holds no key).
     */
    static JsonElement alipay(String tradeNo, double amount, String subject) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", tradeNo);
        biz.addProperty("total_amount", String.format("%.2f", amount));
        biz.addProperty("subject", subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", config().get("aliAppId").getAsString());
        params.put("method", "alipay.trade.app.pay");
        params.put("charset", "utf-8");
        params.put("version", "1.0");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("biz_content", biz.toString());
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return new JsonPrimitive(sb.toString());
    }

    /**
     * The request WxPayUtil fills its PayReq from, signed with the merchant key (MD5 of the
     * sorted fields).
     */
    static JsonElement wechat(String tradeNo, double amount) {
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", config().get("wxAppId").getAsString());
        fields.put("partnerid", config().get("wxPartnerId").getAsString());
        fields.put("prepayid", "wx" + Math.round(amount * 100) + tradeNo);
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(config().get("wxKey").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("appId", fields.get("appid"));
        o.addProperty("partnerId", fields.get("partnerid"));
        o.addProperty("prepayId", fields.get("prepayid"));
        o.addProperty("package", fields.get("package"));
        o.addProperty("nonceStr", fields.get("noncestr"));
        o.addProperty("timeStamp", fields.get("timestamp"));
        o.addProperty("signType", "MD5");
        o.addProperty("paySign", Loopback.hex("MD5", sb.toString()).toUpperCase());
        return o;
    }
}
