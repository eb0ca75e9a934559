// Part of the app server stand-in: goods classes, goods, SKUs by attribute values, stock and purchase limits, orders and their prepay strings.
package house;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Shop {

    static final int UNPAID = 1;
    static final int CANCELLED = 3;
    private static final int ON_SALE = 2;
    private static final int[] TAB_STATUSES = {1, 2, 5, 4, -1};
    private static final Pattern PARAM = Pattern.compile("attrId=(\\d+),\\s*attrValueId=(\\d+)");

    static void routes() {
        HouseServer.route("mallgoodsclassapi/getmallgoodsclasslist", false, req -> HouseServer.listOf(HouseServer.all("goodsClasses")));
        HouseServer.route("shengbangapi/getmallgoodsinfolist", false, Shop::goodsList);
        HouseServer.route("mallgoodsinfoapi/getinfobyid", false, Shop::goodsInfo);
        HouseServer.route("mallgoodsinfoapi/getcontentbyid", false, Shop::goodsContent);
        HouseServer.route("mallgoodsskuapi/getmallgoodsskulistbygoodsid", false, Shop::styles);
        HouseServer.route("mallgoodsskuapi/getmallgoodsskubyparam", false, Shop::skuByParam);
        HouseServer.route("mallorderapi/checkpurchasenum", true, Shop::checkPurchase);
        HouseServer.route("mallorderapi/savemallorder", true, Shop::saveOrder);
        HouseServer.route("mallorderapi/cancelmallorder", true, Shop::cancelOrder);
        HouseServer.route("shengbangapi/getmallorderlist", true, Shop::orderList);
        HouseServer.route("mallorderapi/countorderbycustomeridcycle", true, Shop::orderCounts);
        HouseServer.route("mallorderapi/getmallorderdetail", true, req -> order(req, "order"));
        HouseServer.route("pay/ali/mallPay", true, req -> pay(req, true));
        HouseServer.route("pay/wechat/mallPay", true, req -> pay(req, false));
    }

    /**
     * A presale's start is seeded as an offset from now (saleStartOffset, ms).
     */
    static void prepare() {
        for (JsonObject goods : HouseServer.all("goods")) {
            if (goods.has("saleStartOffset")) {
                goods.addProperty("saleTimeStart", System.currentTimeMillis() + goods.remove("saleStartOffset").getAsLong());
            }
        }
    }

    private static JsonObject goods(long id) {
        JsonObject goods = HouseServer.find(HouseServer.array("goods"), "id", id);
        if (goods == null) {
            throw new HouseServer.Refused("商品不存在");
        }
        return goods;
    }

    private static int stock(JsonObject goods) {
        int sum = 0;
        for (JsonElement sku : goods.getAsJsonArray("skus")) {
            sum += sku.getAsJsonObject().get("stock").getAsInt();
        }
        return sum;
    }

    /**
     * The goods as the lists and the detail show it: its own fields and its whole stock.
     */
    private static JsonObject info(JsonObject goods) {
        JsonObject o = goods.deepCopy();
        o.remove("content");
        o.remove("attrs");
        o.remove("skus");
        o.addProperty("stock", stock(goods));
        return o;
    }

    private static JsonElement goodsList(HouseServer.Req req) {
        long classId = req.num("classId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject goods : HouseServer.all("goods")) {
            if (classId == 0 || goods.get("classId").getAsLong() == classId) {
                list.add(info(goods));
            }
        }
        JsonObject o = HouseServer.page(list, req);
        o.addProperty("currentTime", System.currentTimeMillis());
        return o;
    }

    private static JsonElement goodsInfo(HouseServer.Req req) {
        JsonObject goods = goods(req.num("id"));
        JsonObject info = info(goods);
        JsonObject img = new JsonObject();
        img.add("goodsId", goods.get("id"));
        img.addProperty("type", 1);
        img.add("url", goods.get("mainImg"));
        JsonArray imgs = new JsonArray();
        imgs.add(img);
        info.add("mallGoodsImgsList", imgs);
        JsonObject o = new JsonObject();
        o.addProperty("currentTime", System.currentTimeMillis());
        o.addProperty("sumStock", stock(goods));
        o.add("mallGoodsClass", HouseServer.find(HouseServer.array("goodsClasses"), "id", goods.get("classId").getAsLong()));
        o.add("mallGoodsInfo", info);
        return o;
    }

    private static JsonElement goodsContent(HouseServer.Req req) {
        JsonObject goods = goods(req.num("id"));
        JsonObject content = new JsonObject();
        content.add("goodsId", goods.get("id"));
        content.add("content", goods.get("content"));
        JsonObject o = new JsonObject();
        o.add("mallGoodsInfoContent", content);
        return o;
    }

    private static JsonObject attrValue(JsonObject attr, JsonObject value) {
        JsonObject o = new JsonObject();
        o.add("attrId", attr.get("attrId"));
        o.add("attrName", attr.get("attrName"));
        o.add("attrValueId", value.get("attrValueId"));
        o.add("attrValueName", value.get("attrValueName"));
        return o;
    }

    /**
     * One SKU with its attribute values, their names shown together, and its goods.
     */
    private static JsonObject sku(JsonObject goods, JsonObject sku) {
        JsonObject o = new JsonObject();
        for (String field : new String[]{"id", "stock", "retailPrice", "employeePrice", "originalPrice"}) {
            o.add(field, sku.get(field));
        }
        o.add("goodsId", goods.get("id"));
        JsonArray attrs = new JsonArray();
        StringBuilder show = new StringBuilder();
        for (JsonElement attr : goods.getAsJsonArray("attrs")) {
            for (JsonElement value : attr.getAsJsonObject().getAsJsonArray("values")) {
                if (sku.getAsJsonArray("values").contains(value.getAsJsonObject().get("attrValueId"))) {
                    JsonObject a = attrValue(attr.getAsJsonObject(), value.getAsJsonObject());
                    a.add("skuId", sku.get("id"));
                    attrs.add(a);
                    show.append(show.length() == 0 ? "" : " ").append(a.get("attrValueName").getAsString());
                }
            }
        }
        o.addProperty("goodsAttrShow", show.toString());
        o.add("mallGoodsSkuAttrList", attrs);
        o.add("mallGoodsInfo", info(goods));
        return o;
    }

    private static JsonElement styles(HouseServer.Req req) {
        JsonObject goods = goods(req.num("goodsId"));
        JsonArray skus = new JsonArray();
        for (JsonElement sku : goods.getAsJsonArray("skus")) {
            skus.add(sku(goods, sku.getAsJsonObject()));
        }
        JsonArray attrs = new JsonArray();
        for (JsonElement attr : goods.getAsJsonArray("attrs")) {
            JsonObject level = new JsonObject();
            level.add("attrId", attr.getAsJsonObject().get("attrId"));
            level.add("attrName", attr.getAsJsonObject().get("attrName"));
            JsonArray values = new JsonArray();
            for (JsonElement value : attr.getAsJsonObject().getAsJsonArray("values")) {
                values.add(attrValue(attr.getAsJsonObject(), value.getAsJsonObject()));
            }
            level.add("sonGoodsSkuAttrList", values);
            attrs.add(level);
        }
        JsonObject o = new JsonObject();
        o.add("mallGoodsSkuList", skus);
        o.add("FirstLevelAttrList", attrs);
        return o;
    }

    /**
     * paramList is "[{attrId=A,attrValueId=V},…]": the SKU whose values are exactly the chosen
     * ones, or no SKU.
     */
    private static JsonElement skuByParam(HouseServer.Req req) {
        JsonObject goods = goods(req.num("goodsId"));
        Set<Long> chosen = new HashSet<>();
        Matcher m = PARAM.matcher(String.valueOf(req.str("paramList")));
        while (m.find()) {
            chosen.add(Long.parseLong(m.group(2)));
        }
        JsonObject o = new JsonObject();
        for (JsonElement sku : goods.getAsJsonArray("skus")) {
            Set<Long> values = new HashSet<>();
            for (JsonElement v : sku.getAsJsonObject().getAsJsonArray("values")) {
                values.add(v.getAsLong());
            }
            if (values.equals(chosen)) {
                o.add("mallGoodsSku", sku(goods, sku.getAsJsonObject()));
            }
        }
        return o;
    }

    /**
     * {goods, sku} of a SKU id.
     */
    private static JsonObject[] findSku(long skuId) {
        for (JsonObject goods : HouseServer.all("goods")) {
            JsonObject sku = HouseServer.find(goods.getAsJsonArray("skus"), "id", skuId);
            if (sku != null) {
                return new JsonObject[]{goods, sku};
            }
        }
        throw new HouseServer.Refused("商品规格不存在");
    }

    private static List<JsonObject> ordersOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : HouseServer.all("orders")) {
            if (order.get("customerId").equals(user.get("customerId"))) {
                list.add(0, order);
            }
        }
        return list;
    }

    /**
     * Refuses a goods that is not on sale, a quantity over the SKU's stock, or one that takes the
     * user's live orders of the goods over its limit (buyLimit 0: no limit).
     */
    private static void check(JsonObject user, JsonObject goods, JsonObject sku, long count) {
        if (count < 1) {
            throw new HouseServer.Refused("请选择购买数量");
        }
        if (goods.get("status").getAsInt() != ON_SALE) {
            throw new HouseServer.Refused("商品已下架");
        }
        if (goods.get("saleTimeStart").getAsLong() > System.currentTimeMillis()) {
            throw new HouseServer.Refused("商品尚未开售");
        }
        int stock = sku.get("stock").getAsInt();
        if (count > stock) {
            throw new HouseServer.Refused("库存不足，仅剩" + stock + "件");
        }
        int limit = goods.get("buyLimit").getAsInt();
        if (limit > 0) {
            long bought = 0;
            for (JsonObject order : ordersOf(user)) {
                JsonObject line = order.getAsJsonObject("mallOrderGoods");
                if (order.get("status").getAsInt() != CANCELLED && line.get("goodsId").equals(goods.get("id"))) {
                    bought += line.get("purchaseNum").getAsLong();
                }
            }
            if (bought + count > limit) {
                throw new HouseServer.Refused("超出限购数量，每人限购" + limit + "件");
            }
        }
    }

    private static JsonElement checkPurchase(HouseServer.Req req) {
        JsonObject[] found = findSku(req.num("skuId"));
        long count = req.num("purchaseNum");
        check(req.user, found[0], found[1], count);
        return new JsonPrimitive(count);
    }

    private static JsonObject log(JsonObject order, int status, String text) {
        JsonArray logs = order.getAsJsonArray("mallOrderLogList");
        JsonObject log = new JsonObject();
        log.addProperty("id", logs.size() + 1);
        log.add("orderId", order.get("id"));
        log.addProperty("status", status);
        log.addProperty("log", text);
        log.addProperty("time", System.currentTimeMillis());
        logs.add(log);
        return log;
    }

    /**
     * Body: OrderInfo. Takes the SKU's stock, prices it (the staff price for staff) and makes an
     * unpaid order with its delivery address and a first log row.
     */
    private static JsonElement saveOrder(HouseServer.Req req) {
        JsonObject[] found = findSku(req.num("skuId"));
        JsonObject goods = found[0];
        JsonObject sku = found[1];
        long count = req.num("purchaseNum");
        check(req.user, goods, sku, count);
        JsonObject address = Addresses.own(req.user, req.num("addressId", 0));
        if (address == null) {
            throw new HouseServer.Refused("请选择收货地址");
        }
        long payType = req.num("payType", -1);
        if (payType != 1 && payType != 2) {
            throw new HouseServer.Refused("请选择支付方式");
        }
        double price = sku.get(req.user.get("isStaff").getAsInt() == 2 ? "employeePrice" : "retailPrice").getAsDouble();
        sku.addProperty("stock", sku.get("stock").getAsInt() - count);

        long id = HouseServer.nextId(HouseServer.array("orders"));
        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("orderNo", String.format("MO%d%04d", now / 1000, id));
        order.add("customerId", req.user.get("customerId"));
        order.add("customerName", address.get("customerName"));
        order.add("customerTel", address.get("customerPhone"));
        order.add("addressId", address.get("id"));
        order.addProperty("payType", payType);
        order.addProperty("isPost", req.num("isPost", 1));
        order.addProperty("remark", req.str("remark"));
        order.addProperty("payFee", Math.round(price * count * 100) / 100.0);
        order.addProperty("status", UNPAID);
        order.addProperty("createTime", now);

        JsonObject line = new JsonObject();
        line.addProperty("id", id);
        line.addProperty("orderId", id);
        line.add("goodsId", goods.get("id"));
        line.add("skuId", sku.get("id"));
        line.addProperty("purchaseNum", count);
        line.addProperty("buyRetailPrice", price);
        line.add("goodsTitle", goods.get("title"));
        JsonObject skuView = sku(goods, sku);
        line.add("goodsAttrShow", skuView.get("goodsAttrShow"));
        order.add("mallOrderGoods", line);
        order.add("mallGoodsInfo", info(goods));
        order.add("mallGoodsSku", skuView);

        JsonObject post = new JsonObject();
        post.addProperty("orderId", id);
        post.add("name", address.get("customerName"));
        post.add("tel", address.get("customerPhone"));
        post.addProperty("address", Addresses.text(address));
        post.addProperty("status", 1);
        order.add("mallOrderPost", post);
        order.add("mallCustomerAddress", address.deepCopy());
        order.add("mallOrderLogList", new JsonArray());
        log(order, UNPAID, "订单已提交，等待付款");
        HouseServer.array("orders").add(order);

        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.add("mallOrder", order);
        o.add("mallOrderGoods", line);
        o.add("mallGoodsSku", skuView);
        o.add("mallGoodsInfo", order.get("mallGoodsInfo"));
        return o;
    }

    private static JsonObject ownOrder(HouseServer.Req req) {
        JsonObject order = HouseServer.find(HouseServer.array("orders"), "id", req.num("orderId"));
        if (order == null || !order.get("customerId").equals(req.user.get("customerId"))) {
            throw new HouseServer.Refused("订单不存在");
        }
        return order;
    }

    private static JsonElement order(HouseServer.Req req, String key) {
        JsonObject o = new JsonObject();
        o.add(key, ownOrder(req));
        return o;
    }

    /**
     * Only an unpaid order can be cancelled; its stock goes back to the SKU.
     */
    private static JsonElement cancelOrder(HouseServer.Req req) {
        JsonObject order = ownOrder(req);
        if (order.get("status").getAsInt() != UNPAID) {
            throw new HouseServer.Refused("只有待付款的订单可以取消");
        }
        JsonObject line = order.getAsJsonObject("mallOrderGoods");
        JsonObject sku = findSku(line.get("skuId").getAsLong())[1];
        sku.addProperty("stock", sku.get("stock").getAsInt() + line.get("purchaseNum").getAsInt());
        order.addProperty("status", CANCELLED);
        log(order, CANCELLED, "订单已取消");
        return order;
    }

    /**
     * The user's orders of one status (-1: every status), newest first, paged.
     */
    private static JsonElement orderList(HouseServer.Req req) {
        long status = req.num("status", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : ordersOf(req.user)) {
            if (status == -1 || order.get("status").getAsLong() == status) {
                list.add(order);
            }
        }
        return HouseServer.page(list, req);
    }

    private static JsonElement orderCounts(HouseServer.Req req) {
        List<JsonObject> orders = ordersOf(req.user);
        JsonArray counts = new JsonArray();
        for (int status : TAB_STATUSES) {
            int count = 0;
            for (JsonObject order : orders) {
                if (status == -1 || order.get("status").getAsInt() == status) {
                    count++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", status);
            o.addProperty("count", count);
            counts.add(o);
        }
        return counts;
    }

    /**
     * The prepay string (Alipay) or request (WeChat) of an unpaid order; the order stays unpaid.
     */
    private static JsonElement pay(HouseServer.Req req, boolean alipay) {
        JsonObject order = ownOrder(req);
        if (order.get("status").getAsInt() != UNPAID) {
            throw new HouseServer.Refused("订单不是待付款状态");
        }
        String no = order.get("orderNo").getAsString();
        double fee = order.get("payFee").getAsDouble();
        String subject = order.getAsJsonObject("mallOrderGoods").get("goodsTitle").getAsString();
        return alipay ? Payments.alipay(no, fee, subject) : Payments.wechat(no);
    }
}
