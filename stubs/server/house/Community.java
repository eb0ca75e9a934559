// Part of the app server stand-in: communities by phone, related ids, rooms, property bills, their records and prepay strings.
package house;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class Community {

    private static final int UNPAID = 1;
    private static final int PAID = 2;

    static void routes() {
        HouseServer.route("community/list", true, Community::communities);
        HouseServer.route("community/relateid", true, Community::relateId);
        HouseServer.route("community/roomlist", true, req -> HouseServer.toArray(of("rooms", req.str("wojiacloudUserId"), 0)));
        HouseServer.route("community/billlist", true, Community::bills);
        HouseServer.route("community/billrecord", true, Community::records);
        HouseServer.route("community/paydetail", true, Community::payDetail);
        HouseServer.route("pay/ali/propertyPay", true, req -> pay(req, 2));
        HouseServer.route("pay/wechat/propertyPay", true, req -> pay(req, 1));
    }

    private static JsonElement communities(HouseServer.Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject o : HouseServer.all("communities")) {
            if (o.getAsJsonArray("phones").contains(new JsonPrimitive(String.valueOf(req.str("phone"))))) {
                JsonObject community = new JsonObject();
                community.add("id", o.get("id"));
                community.add("name", o.get("name"));
                list.add(community);
            }
        }
        return list;
    }

    /**
     * The resident's id and token in the property system for this phone and community, or none.
     */
    private static JsonElement relateId(HouseServer.Req req) {
        for (JsonObject o : HouseServer.all("relations")) {
            if (o.get("phone").getAsString().equals(req.str("phone")) && o.get("pid").getAsString().equals(req.str("pid"))) {
                return o;
            }
        }
        return null;
    }

    /**
     * Rooms or bills of one related id; bills of one pay status (0: any).
     */
    private static List<JsonObject> of(String key, String relateId, int payStatus) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : HouseServer.all(key)) {
            if (o.get("relateId").getAsString().equals(relateId) && (payStatus == 0 || o.get("payStatus").getAsInt() == payStatus)) {
                list.add(o);
            }
        }
        return list;
    }

    private static BigDecimal due(JsonObject bill) {
        return new BigDecimal(bill.get("amount").getAsString()).add(new BigDecimal(bill.get("penalty").getAsString()));
    }

    private static JsonElement bills(HouseServer.Req req) {
        List<JsonObject> unpaid = of("bills", req.str("wojiacloudUserId"), UNPAID);
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject bill : unpaid) {
            total = total.add(due(bill));
        }
        JsonObject o = new JsonObject();
        o.add("list", HouseServer.toArray(unpaid));
        o.addProperty("total", total.toPlainString());
        return o;
    }

    private static JsonElement records(HouseServer.Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject bill : of("bills", req.str("wojiacloudUserId"), PAID)) {
            JsonObject o = new JsonObject();
            o.add("receiptEntryId", bill.get("id"));
            o.add("receiveNumber", bill.get("receiveNumber"));
            o.add("createTime", bill.get("payTime"));
            o.add("feeType", bill.get("moneydefineName"));
            o.add("period", bill.get("period"));
            o.add("roomName", bill.get("roomName"));
            o.add("amount", bill.get("amount"));
            o.add("penaltyAmount", bill.get("penalty"));
            list.add(o);
        }
        return list;
    }

    private static JsonObject bill(String id) {
        JsonObject bill = HouseServer.find(HouseServer.array("bills"), "id", id);
        if (bill == null) {
            throw new HouseServer.Refused("账单不存在");
        }
        return bill;
    }

    /**
     * "2" once the bill is paid, else "1". Only a test marks a bill paid.
     */
    private static JsonElement payDetail(HouseServer.Req req) {
        return new JsonPrimitive(String.valueOf(bill(req.str("wojiayunId")).get("payStatus").getAsInt()));
    }

    /**
     * Body: BillPayEntity. The prepay of an unpaid bill of that resident; the bill stays unpaid.
     */
    private static JsonElement pay(HouseServer.Req req, int payType) {
        JsonObject bill = bill(req.str("wojiayunId"));
        if (!bill.get("relateId").getAsString().equals(req.str("wojiayunUserId"))) {
            throw new HouseServer.Refused("账单不属于当前住户");
        }
        if (bill.get("payStatus").getAsInt() != UNPAID) {
            throw new HouseServer.Refused("该账单已缴费");
        }
        if (req.num("payType", -1) != payType) {
            throw new HouseServer.Refused("支付方式有误");
        }
        String tradeNo = "PB" + bill.get("id").getAsString() + System.currentTimeMillis() / 1000;
        double amount = due(bill).doubleValue();
        String subject = bill.get("period").getAsString() + bill.get("moneydefineName").getAsString();
        return payType == 2 ? Payments.alipay(tradeNo, amount, subject) : Payments.wechat(tradeNo);
    }
}
