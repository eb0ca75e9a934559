// Stand-in for the property cloud's API behind WojiaApi/WojiaService: in memory on 127.0.0.1, seeded from wojia.json.
package wojia;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import house.Loopback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Answers in the cloud's envelope {"code", "msg", "data"}, code 0 being success. Every call is
 * signed: signature = SHA-1(MD5("appKey=K&clientTime=T&version=V&" + secret of K)), both hex.
 */
public class WojiaServer {

    private static final String SETTING = "wojia.server.url";
    private static final String DEFAULT_URL = "http://127.0.0.1:18602/api/";
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static String prefix = "/api/";
    private static JsonObject data;

    private interface Handler {
        JsonElement handle(Map<String, String> params);
    }

    private static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static {
        ROUTES.put("users/ticket", p -> object("ticket", newKey("tickets", p.get("appKey"))));
        ROUTES.put("users/access_token", WojiaServer::accessToken);
        ROUTES.put("menus/cu_list", WojiaServer::menus);
        ROUTES.put("projects/all", p -> {
            ticket(p);
            return list(data.getAsJsonArray("projects"));
        });
    }

    public static synchronized void start() {
        if (server == null) {
            prefix = Loopback.path(SETTING, DEFAULT_URL);
            reset();
            server = Loopback.serve(SETTING, DEFAULT_URL, WojiaServer::exchange);
        }
    }

    public static synchronized void reset() {
        data = Loopback.load(WojiaServer.class, "wojia.json");
    }

    /**
     * The live state, for tests to read.
     */
    public static synchronized JsonObject data() {
        return data;
    }

    private static void exchange(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        Loopback.form(ex.getRequestURI().getRawQuery(), params);
        Loopback.form(Loopback.read(ex.getRequestBody()), params);
        JsonObject answer = new JsonObject();
        synchronized (WojiaServer.class) {
            Handler handler = ROUTES.get(ex.getRequestURI().getPath().substring(prefix.length()));
            try {
                if (handler == null) {
                    throw new Refused(404, "接口不存在");
                }
                signed(params);
                answer.add("data", handler.handle(params));
                answer.addProperty("code", 0);
                answer.addProperty("msg", "成功");
            } catch (Refused e) {
                answer.addProperty("code", e.code);
                answer.addProperty("msg", e.getMessage());
            }
        }
        Loopback.reply(ex, answer);
    }

    /**
     * Recomputes the signature from the request's own appKey, clientTime and version and the
     * secret that the seed holds for that appKey.
     */
    private static void signed(Map<String, String> p) {
        JsonElement secret = p.get("appKey") == null ? null : data.getAsJsonObject("apps").get(p.get("appKey"));
        if (secret == null || p.get("clientTime") == null || p.get("version") == null || p.get("signature") == null) {
            throw new Refused(1001, "appKey 无效或缺少签名参数");
        }
        String plain = "appKey=" + p.get("appKey") + "&clientTime=" + p.get("clientTime") + "&version=" + p.get("version") + "&" + secret.getAsString();
        if (!Loopback.hex("SHA-1", Loopback.hex("MD5", plain)).equalsIgnoreCase(p.get("signature"))) {
            throw new Refused(1002, "签名错误");
        }
    }

    private static String newKey(String kind, String value) {
        String key = UUID.randomUUID().toString().replace("-", "");
        data.getAsJsonObject(kind).addProperty(key, value);
        return key;
    }

    private static void ticket(Map<String, String> p) {
        String ticket = p.get("ticket");
        if (ticket == null || !data.getAsJsonObject("tickets").has(ticket)) {
            throw new Refused(1003, "ticket 无效");
        }
    }

    private static JsonObject object(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject list(JsonArray array) {
        JsonObject o = new JsonObject();
        o.add("list", array);
        return o;
    }

    private static boolean project(String pid) {
        for (JsonElement e : data.getAsJsonArray("projects")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(pid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A token for a resident the cloud knows, in one of its projects when pid is sent.
     */
    private static JsonElement accessToken(Map<String, String> p) {
        ticket(p);
        String username = p.get("username");
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("residents")) {
            known |= e.getAsString().equals(username);
        }
        if (!known) {
            throw new Refused(1004, "用户不存在");
        }
        String pid = p.get("pid");
        if (pid != null && !project(pid)) {
            throw new Refused(1005, "项目不存在");
        }
        return object("access_token", newKey("tokens", username));
    }

    /**
     * The menus for every project, and with pid those of that project too.
     */
    private static JsonElement menus(Map<String, String> p) {
        ticket(p);
        String pid = p.get("pid");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("menus")) {
            JsonElement only = e.getAsJsonObject().get("pid");
            if (only == null || only.getAsString().equals(pid)) {
                list.add(e);
            }
        }
        return list(list);
    }
}
