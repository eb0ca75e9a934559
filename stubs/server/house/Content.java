// Part of the app server stand-in: banners, notices, butler news, the butler's captcha and messages, app messages, feedback, the latest version.
package house;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

final class Content {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Comparator<JsonObject> NEWEST = Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong())
            .thenComparingLong(o -> o.get("id").getAsLong()).reversed();

    static void routes() {
        HouseServer.route("shengbangapi/getmallgoodsimgshengbanglistforwechat", false, req -> HouseServer.page(HouseServer.all("banners"), req));
        HouseServer.route("mallnoticeappapi/selectnoticelist", false, req -> HouseServer.listOf(sorted("notices")));
        HouseServer.route("mallnoticeappapi/selectdetail", false, Content::notice);
        HouseServer.route("butlernewsappapi/selectlist", false, req -> HouseServer.listOf(news(req.str("type"))));
        HouseServer.route("butlernewsappapi/selectothernewslist", false, Content::latestNews);
        HouseServer.route("butlernewsappapi/selectdetail", false, Content::newsDetail);
        HouseServer.route("butlersendmessage/vcode", false, req -> captcha());
        HouseServer.route("butlersendmessage/tosteward", true, Content::toSteward);
        HouseServer.route("appapi/jpushmessageapi/selectjpushmessagelist", true, Content::messages);
        HouseServer.route("butlerfeedbackapi/save", true, Content::feedback);
        HouseServer.route("shengbangapi/getlatestversion", false, Content::latestVersion);
    }

    private static List<JsonObject> sorted(String key) {
        List<JsonObject> list = HouseServer.all(key);
        list.sort(NEWEST);
        return list;
    }

    private static JsonElement notice(HouseServer.Req req) {
        JsonObject notice = HouseServer.find(HouseServer.array("notices"), "id", req.num("mallNoticeId"));
        if (notice == null) {
            throw new HouseServer.Refused("通知不存在");
        }
        JsonObject o = new JsonObject();
        o.add("mallNotice", notice);
        return o;
    }

    /**
     * Butler news of one type (1 recipes, 2 waste sorting, 3 activities, 4 news, 5 club), newest
     * first, without their content.
     */
    private static List<JsonObject> news(String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : sorted("news")) {
            if (o.get("type").getAsString().equals(type)) {
                JsonObject item = o.deepCopy();
                item.remove("content");
                list.add(item);
            }
        }
        return list;
    }

    private static JsonElement latestNews(HouseServer.Req req) {
        List<JsonObject> list = news(req.str("type"));
        JsonObject o = new JsonObject();
        if (!list.isEmpty()) {
            o.add("butlerNews", list.get(0));
        }
        return o;
    }

    private static JsonElement newsDetail(HouseServer.Req req) {
        long id = req.num("butlerNewsId");
        JsonObject news = HouseServer.find(HouseServer.array("news"), "id", id);
        if (news == null) {
            throw new HouseServer.Refused("资讯不存在");
        }
        JsonObject item = news.deepCopy();
        JsonObject info = new JsonObject();
        info.addProperty("butlerNewsId", id);
        info.add("content", item.remove("content"));
        item.add("butlerNewsInfo", info);
        JsonObject o = new JsonObject();
        o.add("butlerNews", item);
        return o;
    }

    /**
     * A new four-digit code under a new key; the image shows the code. tosteward checks it.
     */
    private static JsonElement captcha() {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        String key = UUID.randomUUID().toString();
        HouseServer.data().getAsJsonObject("captchas").addProperty(key, code);
        JsonObject o = new JsonObject();
        o.addProperty("img", Base64.getEncoder().encodeToString(png(code)));
        o.addProperty("key", key);
        return o;
    }

    private static JsonElement toSteward(HouseServer.Req req) {
        JsonObject captchas = HouseServer.data().getAsJsonObject("captchas");
        String key = req.str("key");
        if (key == null || !captchas.has(key) || !captchas.get(key).getAsString().equals(req.str("code"))) {
            throw new HouseServer.Refused("验证码错误");
        }
        for (String field : new String[]{"userName", "userTel", "userRoom", "content"}) {
            if (req.str(field) == null || req.str(field).isEmpty()) {
                throw new HouseServer.Refused("请填写完整信息");
            }
        }
        captchas.remove(key);
        JsonObject message = req.body.deepCopy();
        message.remove("key");
        message.remove("code");
        message.addProperty("id", HouseServer.nextId(HouseServer.array("stewardMessages")));
        message.add("phone", req.user.get("phone"));
        message.addProperty("createTime", System.currentTimeMillis());
        HouseServer.array("stewardMessages").add(message);
        return message;
    }

    /**
     * The signed-in user's messages, newest first; type "" means every type.
     */
    private static JsonElement messages(HouseServer.Req req) {
        String type = req.str("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : HouseServer.all("messages")) {
            if (o.get("phone").equals(req.user.get("phone")) && (type == null || type.isEmpty() || o.get("type").getAsString().equals(type))) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("id").getAsLong()).reversed());
        return HouseServer.page(list, req);
    }

    private static JsonElement feedback(HouseServer.Req req) {
        String content = req.str("content");
        if (content == null || content.trim().isEmpty()) {
            throw new HouseServer.Refused("请输入反馈内容");
        }
        JsonArray all = HouseServer.array("feedback");
        JsonObject o = new JsonObject();
        o.addProperty("id", HouseServer.nextId(all));
        o.add("phone", req.user.get("phone"));
        o.addProperty("type", req.str("type"));
        o.addProperty("content", content);
        o.addProperty("createTime", System.currentTimeMillis());
        all.add(o);
        return o;
    }

    private static JsonElement latestVersion(HouseServer.Req req) {
        JsonObject latest = null;
        for (JsonObject o : HouseServer.all("versions")) {
            if (o.get("appType").getAsString().equals(req.str("appType"))
                    && (latest == null || o.get("appVersionCode").getAsLong() > latest.get("appVersionCode").getAsLong())) {
                latest = o;
            }
        }
        if (latest == null) {
            throw new HouseServer.Refused("暂无版本信息");
        }
        return latest;
    }

    /**
     * The code drawn as seven-segment digits, so no font is needed.
     */
    private static byte[] png(String code) {
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        BufferedImage image = new BufferedImage(24 * code.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF0F4F8));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x2A4D8F));
        for (int i = 0; i < code.length(); i++) {
            int s = segments[code.charAt(i) - '0'];
            int x = 8 + 24 * i;
            int[][] bars = {{x + 2, 6, 12, 3}, {x + 14, 8, 3, 12}, {x + 14, 21, 3, 12}, {x + 2, 32, 12, 3},
                    {x, 21, 3, 12}, {x, 8, 3, 12}, {x + 2, 19, 12, 3}};
            for (int b = 0; b < 7; b++) {
                if ((s >> b & 1) != 0) {
                    g.fillRect(bars[b][0], bars[b][1], bars[b][2], bars[b][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
