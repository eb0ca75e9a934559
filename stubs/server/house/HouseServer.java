// Stand-in for the app's own server (HouseService, CommunityService, the login calls): in memory on 127.0.0.1, seeded from house.json.
package house;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers in the app's envelope {"code", "msg", "data"}: 200 is success, 401 an invalid token,
 * 500 a refusal whose msg the app shows. Nothing here ever pays an order or a bill.
 */
public class HouseServer {

    private static final String SETTING = "house.server.url";
    private static final String DEFAULT_URL = "http://127.0.0.1:18601/";
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static String prefix = "/";
    private static JsonObject data;

    interface Handler {
        JsonElement handle(Req req);
    }

    private static class Route {
        final boolean signedIn;
        final Handler handler;

        Route(boolean signedIn, Handler handler) {
            this.signedIn = signedIn;
            this.handler = handler;
        }
    }

    static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    static {
        route("appapi/userapi/login", false, HouseServer::login);
        route("appapi/userapi/getuserinfo", true, req -> userInfo(req.user));
        route("appapi/userapi/logout", true, HouseServer::logout);
        Content.routes();
        Shop.routes();
        Addresses.routes();
        Community.routes();
    }

    static void route(String path, boolean signedIn, Handler handler) {
        ROUTES.put(path, new Route(signedIn, handler));
    }

    public static synchronized void start() {
        if (server == null) {
            prefix = Loopback.path(SETTING, DEFAULT_URL);
            reset();
            server = Loopback.serve(SETTING, DEFAULT_URL, HouseServer::exchange);
        }
    }

    public static synchronized void reset() {
        data = Loopback.load(HouseServer.class, "house.json");
        Shop.prepare();
    }

    /**
     * The live state. Tests read it (the captcha codes) and may change it (mark an order or a bill
     * paid, which nothing else does).
     */
    public static synchronized JsonObject data() {
        return data;
    }

    private static void exchange(HttpExchange ex) throws IOException {
        JsonObject answer;
        synchronized (HouseServer.class) {
            answer = answer(ex);
        }
        Loopback.reply(ex, answer);
    }

    private static JsonObject answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(prefix.length());
        Route route = ROUTES.get(path);
        if (route == null) {
            return envelope(404, "接口不存在：" + path, null);
        }
        Req req = new Req(ex);
        if (route.signedIn && req.user == null) {
            return envelope(401, "登录已失效，请重新登录", null);
        }
        try {
            return envelope(200, "操作成功", route.handler.handle(req));
        } catch (Refused e) {
            return envelope(500, e.getMessage(), null);
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement body) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", body);
        return o;
    }

    private static JsonElement login(Req req) {
        JsonObject user = find(array("users"), "phone", req.str("phone"));
        if (user == null) {
            throw new Refused("该手机号尚未注册");
        }
        if (!user.get("password").getAsString().equals(req.str("password"))) {
            throw new Refused("密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        data.getAsJsonObject("tokens").addProperty(token, user.get("phone").getAsString());
        return new JsonPrimitive(token);
    }

    private static JsonElement userInfo(JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("customerPhone", user.get("phone"));
        o.add("headImgUrl", user.get("headImgUrl"));
        o.add("isStaff", user.get("isStaff"));
        return o;
    }

    private static JsonElement logout(Req req) {
        data.getAsJsonObject("tokens").remove(req.token);
        return null;
    }

    /**
     * One request: query and body parameters (JSON or form) by name, the JSON body itself, and the
     * signed-in user that the authorization header names.
     */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        JsonObject body = new JsonObject();
        final String token;
        final JsonObject user;

        Req(HttpExchange ex) throws IOException {
            Loopback.form(ex.getRequestURI().getRawQuery(), params);
            String text = Loopback.read(ex.getRequestBody()).trim();
            if (text.startsWith("{")) {
                body = new JsonParser().parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else {
                Loopback.form(text, params);
            }
            token = ex.getRequestHeaders().getFirst("authorization");
            JsonObject tokens = data.getAsJsonObject("tokens");
            user = token != null && tokens.has(token) ? find(array("users"), "phone", tokens.get(token).getAsString()) : null;
        }

        String str(String name) {
            return params.get(name);
        }

        long num(String name, long otherwise) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                return otherwise;
            }
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                throw new Refused("参数错误：" + name);
            }
        }

        long num(String name) {
            long value = num(name, Long.MIN_VALUE);
            if (value == Long.MIN_VALUE) {
                throw new Refused("缺少参数：" + name);
            }
            return value;
        }
    }

    static JsonArray array(String key) {
        return data.getAsJsonArray(key);
    }

    static List<JsonObject> all(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject find(JsonArray array, String field, Object value) {
        for (JsonElement e : array) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && value != null && v.getAsString().equals(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static long nextId(JsonArray array) {
        long max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o);
        }
        return array;
    }

    /**
     * {"count": all items, "list": page pageNum (from 0) of pageSize items}.
     */
    static JsonObject page(List<JsonObject> items, Req req) {
        int size = (int) req.num("pageSize", items.size());
        int from = (int) Math.min(items.size(), req.num("pageNum", 0) * size);
        JsonObject o = new JsonObject();
        o.addProperty("count", items.size());
        o.add("list", toArray(items.subList(from, Math.min(items.size(), from + size))));
        return o;
    }

    static JsonObject listOf(List<JsonObject> items) {
        JsonObject o = new JsonObject();
        o.addProperty("count", items.size());
        o.add("list", toArray(items));
        return o;
    }
}
