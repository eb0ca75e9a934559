// Lock vendor server stand-in: keys, households, invitations, one-time passwords, remote opens, log upload, firmware; the licence calls always refuse.
package lock;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import house.Loopback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * All state is static. start runs handle through Loopback.serve only once. reset reloads state
 * from lock-seed.json, gives it empty opens, invitations, passwords and logs lists, and clears
 * tokens and the request log. handle zips firmware for /firmware/ paths; for any other path it
 * parses the form body and, under the class lock, records the path and builds the JSON answer.
 * answer serves the paths that need no token first. For the rest it maps AccessToken to a phone
 * and filters keys, openAuths and residents by that phone. record and share number entries from
 * one serial, which reset leaves as it is.
 */
public class LockServer {
    private static HttpServer server;
    private static JsonObject state;
    private static final Map<String, String> tokens = new HashMap<>();
    private static final List<String> requests = new ArrayList<>();
    private static int serial;

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        reset();
        server = Loopback.serve("lock.server.url", "http://127.0.0.1:18603/", LockServer::handle);
    }

    public static synchronized void reset() {
        state = Loopback.load(LockServer.class, "lock-seed.json");
        for (String list : new String[]{"opens", "invitations", "passwords", "logs"}) {
            state.add(list, new JsonArray());
        }
        tokens.clear();
        requests.clear();
    }

    /**
     * The paths requested since the last reset, in order.
     */
    public static synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public static synchronized JsonArray list(String name) {
        return state.getAsJsonArray(name).deepCopy();
    }

    private static void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/firmware/")) {
            out = zip(state.getAsJsonObject("firmware").getAsJsonObject(path.substring(10, path.length() - 4)));
            ex.getResponseHeaders().set("Content-Type", "application/zip");
        } else {
            Map<String, String> p = new HashMap<>();
            Loopback.form(Loopback.read(ex.getRequestBody()), p);
            JsonElement answer;
            synchronized (LockServer.class) {
                requests.add(path);
                answer = answer(path, p);
            }
            out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static JsonObject answer(String path, Map<String, String> p) {
        switch (path) {
            case "/v0/Auth/CheckAuth":
            case "/OpenApi/Authorization/CheckProductKey":
                return fail(-1, "AppKey is not available");
            case "/v0/Auth/GetAccessToken":
                if (empty(p.get("AppKey")) || empty(p.get("AppSecret")) || empty(p.get("Phone"))) {
                    return fail(-1, "参数错误");
                }
                JsonObject token = new JsonObject();
                token.addProperty("access_token", tokenFor(p.get("Phone")));
                return ok(token);
            case "/AppVer/CheckVer":
                String kind = "9".equals(p.get("ApplicationType")) ? "ble" : "classic";
                JsonObject fw = state.getAsJsonObject("firmware").getAsJsonObject(kind);
                if (fw == null) {
                    return fail(1, "当前已是最新版本");
                }
                JsonObject ver = new JsonObject();
                ver.addProperty("Da", System.getProperty("lock.server.url", "http://127.0.0.1:18603/") + "firmware/" + kind + ".zip");
                ver.addProperty("M", md5(zip(fw)));
                return ok(ver);
            case "/v0/Lock/UploadLog":
            case "/OpenApi/Upload/OpenLog":
            case "/LockOpenLog/Upload":
                JsonArray items = new JsonParser().parse(p.get("Items")).getAsJsonArray();
                state.getAsJsonArray("logs").addAll(items);
                JsonObject count = new JsonObject();
                count.addProperty("Count", items.size());
                count.addProperty("Total", state.getAsJsonArray("logs").size());
                return ok(count);
            default:
        }
        String phone = tokens.get(p.get("AccessToken"));
        if (phone == null) {
            return fail(-2, "AccessToken 无效");
        }
        switch (path) {
            case "/v0/Lock/GetLockList":
                return ok(villages(phone));
            case "/OpenApi/Authorization/GetUserAuth":
                JsonArray auths = new JsonArray();
                for (JsonObject a : owned("openAuths", phone)) {
                    JsonObject copy = a.deepCopy();
                    copy.remove("Phone");
                    encodeCipher(copy.getAsJsonObject("DeviceInfo"), "Cipher", "Type");
                    auths.add(copy);
                }
                return ok(auths);
            case "/v0/Auth/Open":
                return key(phone, "Id", p.get("KeyId")) == null ? fail(-1, "钥匙不可用") : ok(null);
            case "/v0/Lock/RemoteOpen":
                JsonObject k = key(phone, "Mac", p.get("MacAddress"));
                if (k == null) {
                    return fail(-1, "没有该门的钥匙");
                }
                return open(phone, p.get("MacAddress"), p.get("opentoken"));
            case "/OpenApi/Control/Remote":
                JsonObject auth = openAuth(phone, p.get("AuthId"));
                if (auth == null || !auth.getAsJsonObject("DeviceInfo").get("Mac").getAsString().equals(p.get("Mac"))) {
                    return fail(-1, "没有该门的授权");
                }
                return open(phone, p.get("Mac"), p.get("OpenToken"));
            case "/v0/Lock/GetBluetooth":
                return ok(bluetooth(p.get("Macs")));
            case "/OpenApi/Authorization/OncePassword":
                return oncePassword(phone, p);
            case "/OpenApi/Authorization/SecondAuth":
                return share(phone, p);
            case "/v0/UserHouse/GetHouseHolds":
                JsonArray holds = new JsonArray();
                for (JsonObject r : owned("residents", phone)) {
                    holds.add(household(r));
                }
                return ok(holds);
            case "/v0/UserHouse/Inviting":
                JsonObject resident = resident(phone, p.get("Id"));
                if (resident == null || !resident.get("IsAdmin").getAsBoolean()) {
                    return fail(-1, "您无邀请访客权限");
                }
                JsonObject invitation = record("invitations", phone, p, "Id", "UserTos", "CountryCode", "StartTime", "EndTime", "Alias");
                return okMessage(invitation.get("InvitationId"), "邀请成功");
            case "/v0/UserHouse/GetOnePassword":
                if (resident(phone, p.get("HouseId")) == null) {
                    return fail(-1, "您不是该房屋的住户");
                }
                JsonObject pwd = record("passwords", phone, p, "HouseId", "UserTo", "UserToName");
                return ok(pwd);
            default:
                return fail(-404, "未知接口 " + path);
        }
    }

    private static String tokenFor(String phone) {
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(phone)) {
                return e.getKey();
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return token;
    }

    private static JsonArray villages(String phone) {
        JsonArray result = new JsonArray();
        for (JsonElement v : state.getAsJsonArray("villages")) {
            JsonObject village = v.getAsJsonObject().deepCopy();
            JsonArray houses = new JsonArray();
            for (JsonElement h : village.getAsJsonArray("Houses")) {
                JsonObject house = h.getAsJsonObject();
                JsonArray keys = new JsonArray();
                for (JsonObject key : owned("keys", phone)) {
                    if (key.get("HouseId").getAsString().equals(house.get("Id").getAsString())) {
                        JsonObject copy = key.deepCopy();
                        copy.remove("Phone");
                        copy.remove("HouseId");
                        encodeCipher(copy, "Cipher", "Type");
                        keys.add(copy);
                    }
                }
                JsonObject r = resident(phone, house.get("Id").getAsString());
                if (keys.size() > 0 || r != null) {
                    house.add("Keys", keys);
                    house.addProperty("KeyCount", keys.size());
                    house.addProperty("IsAdmin", r != null && r.get("IsAdmin").getAsBoolean());
                    houses.add(house);
                }
            }
            if (houses.size() > 0) {
                village.add("Houses", houses);
                result.add(village);
            }
        }
        return result;
    }

    /**
     * Gate-key ciphers (type above 90) travel Base64-encoded.
     */
    private static void encodeCipher(JsonObject o, String cipherField, String typeField) {
        if (o.get(typeField).getAsInt() > 90) {
            o.addProperty(cipherField, Base64.getEncoder().encodeToString(o.get(cipherField).getAsString().getBytes(StandardCharsets.UTF_8)));
        }
    }

    private static JsonObject open(String phone, String mac, String openToken) {
        JsonObject open = new JsonObject();
        open.addProperty("Phone", phone);
        open.addProperty("Mac", mac);
        open.addProperty("OpenToken", openToken);
        state.getAsJsonArray("opens").add(open);
        return okMessage(null, "开门成功");
    }

    private static JsonObject bluetooth(String macs) {
        JsonObject rssi = state.getAsJsonObject("rssi");
        JsonObject data = new JsonObject();
        data.add("default", rssi.get("default"));
        data.add("suggest", rssi.get("suggest"));
        JsonArray list = new JsonArray();
        for (String mac : (macs == null ? "" : macs).split(",")) {
            JsonElement value = rssi.getAsJsonObject("locks").get(mac.trim());
            if (value != null) {
                JsonObject entry = new JsonObject();
                entry.addProperty("mac", mac.trim());
                entry.add("rssi", value);
                list.add(entry);
            }
        }
        data.add("list", list);
        return data;
    }

    /**
     * The SDK asks by key id (AuthId) and gets the password; the open platform asks by device id
     * and gets the password with its lock and expiry.
     */
    private static JsonObject oncePassword(String phone, Map<String, String> p) {
        String mac = p.get("Mac") == null ? "" : p.get("Mac").replace(":", "");
        boolean open = p.containsKey("DeviceId");
        JsonObject device = null;
        if (open) {
            for (JsonObject a : owned("openAuths", phone)) {
                JsonObject d = a.getAsJsonObject("DeviceInfo");
                if (d.get("DeviceId").getAsString().equals(p.get("DeviceId")) && d.get("Mac").getAsString().equals(mac)) {
                    device = d;
                }
            }
        } else {
            JsonObject k = key(phone, "Id", p.get("AuthId"));
            device = k != null && k.get("Cipher").getAsString().startsWith(mac) ? k : null;
        }
        if (device == null) {
            return fail(-1, "没有该门的钥匙");
        }
        p.put("Mac", mac);
        JsonObject pwd = record("passwords", phone, p, "Mac");
        if (!open) {
            return ok(pwd.get("Password"));
        }
        pwd.addProperty("Location", device.get("Location").getAsString());
        return ok(pwd);
    }

    /**
     * Grants a key (by key id) or an open-platform authorization (by AuthId) to Mobile: Times
     * opens, a StartTime..EndTime window, or for ever (EndTime 0).
     */
    private static JsonObject share(String phone, Map<String, String> p) {
        String to = p.get("Mobile");
        if (empty(to)) {
            return fail(-1, "手机号为空");
        }
        String end = p.containsKey("endtime") ? p.get("endtime") : p.get("EndTime");
        String id = "s" + (++serial);
        JsonObject key = key(phone, "Id", p.get("AuthId"));
        if (key != null) {
            JsonObject copy = key.deepCopy();
            copy.addProperty("Phone", to);
            copy.addProperty("Id", id);
            copy.addProperty("IsShareable", false);
            copy.addProperty("AuthType", p.containsKey("Times") ? 3 : 2);
            copy.addProperty("StartTime", Long.parseLong(p.containsKey("StartTime") ? p.get("StartTime") : "0"));
            copy.addProperty("EndTime", Long.parseLong(end == null ? "0" : end));
            copy.addProperty("UserFromMobile", phone);
            state.getAsJsonArray("keys").add(copy);
            return okMessage(new Gson().toJsonTree(id), "授权成功");
        }
        JsonObject auth = openAuth(phone, p.get("AuthId"));
        if (auth == null) {
            return fail(-1, "没有可分享的钥匙");
        }
        JsonObject copy = auth.deepCopy();
        copy.addProperty("Phone", to);
        JsonObject info = copy.getAsJsonObject("AuthInfo");
        info.addProperty("AuthId", id);
        info.addProperty("IsSecond", 1);
        info.addProperty("NumberLimit", p.containsKey("Times") ? 1 : 0);
        info.addProperty("Times", p.containsKey("Times") ? Integer.parseInt(p.get("Times")) : 0);
        info.addProperty("TimeLimit", p.containsKey("StartTime") ? 1 : 0);
        JsonArray time = new JsonArray();
        JsonObject window = new JsonObject();
        window.addProperty("StartTime", Long.parseLong(p.containsKey("StartTime") ? p.get("StartTime") : "0"));
        window.addProperty("EndTime", Long.parseLong(end == null ? "0" : end));
        time.add(window);
        info.add("Time", time);
        state.getAsJsonArray("openAuths").add(copy);
        return okMessage(new Gson().toJsonTree(id), "授权成功");
    }

    private static JsonObject household(JsonObject resident) {
        JsonObject h = new JsonObject();
        for (JsonElement v : state.getAsJsonArray("villages")) {
            for (JsonElement e : v.getAsJsonObject().getAsJsonArray("Houses")) {
                JsonObject house = e.getAsJsonObject();
                if (house.get("Id").getAsString().equals(resident.get("HouseId").getAsString())) {
                    h.add("VillageId", v.getAsJsonObject().get("Id"));
                    h.add("VillageName", v.getAsJsonObject().get("Name"));
                    h.add("BuildingId", house.get("BuildingId"));
                    h.add("BuildingName", house.get("BuildingName"));
                    h.add("FloorId", house.get("FloorId"));
                    h.add("FloorName", house.get("FloorName"));
                    h.add("HouseId", house.get("Id"));
                    h.add("HouseName", house.get("Name"));
                    h.add("HouseAuthType", house.get("HouseAuthType"));
                    h.add("ApplyInviteDayLimit", house.get("ApplyInviteDayLimit"));
                }
            }
        }
        h.add("CheckInTime", resident.get("CheckInTime"));
        h.add("CheckOutTime", resident.get("CheckOutTime"));
        h.addProperty("Type", resident.get("IsAdmin").getAsBoolean() ? "1" : "2");
        h.addProperty("State", "1");
        for (JsonElement u : state.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("Phone").getAsString().equals(resident.get("Phone").getAsString())) {
                h.add("Name", u.getAsJsonObject().get("Name"));
            }
        }
        return h;
    }

    /**
     * Stores the named request fields with the requester; invitations get an id, passwords a
     * six-digit password valid for a day.
     */
    private static JsonObject record(String list, String phone, Map<String, String> p, String... fields) {
        JsonObject r = new JsonObject();
        r.addProperty("Phone", phone);
        for (String f : fields) {
            r.addProperty(f, p.get(f));
        }
        int n = ++serial;
        if (list.equals("invitations")) {
            r.addProperty("InvitationId", "i" + n);
        } else {
            // A visitor's password (asked by house) has four digits, as the app shows it; one by key six.
            int digits = p.containsKey("HouseId") ? 4 : 6;
            r.addProperty("Password", String.format("%0" + digits + "d", (n * 7919 + Math.abs(phone.hashCode())) % (int) Math.pow(10, digits)));
            r.addProperty("ExpiredTime", System.currentTimeMillis() / 1000 + 86400);
        }
        state.getAsJsonArray(list).add(r);
        return r.deepCopy();
    }

    private static List<JsonObject> owned(String list, String phone) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("Phone").getAsString().equals(phone)) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    /**
     * The phone's key whose field (Id, or Mac: the lock address the cipher starts with) matches.
     */
    private static JsonObject key(String phone, String field, String value) {
        for (JsonObject k : owned("keys", phone)) {
            boolean match = field.equals("Mac")
                    ? value != null && k.get("Cipher").getAsString().startsWith(value.replace(":", "").toUpperCase())
                    : k.get(field).getAsString().equals(value);
            if (match) {
                return k;
            }
        }
        return null;
    }

    private static JsonObject openAuth(String phone, String authId) {
        for (JsonObject a : owned("openAuths", phone)) {
            if (a.getAsJsonObject("AuthInfo").get("AuthId").getAsString().equals(authId)) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject resident(String phone, String houseId) {
        for (JsonObject r : owned("residents", phone)) {
            if (r.get("HouseId").getAsString().equals(houseId)) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject ok(JsonElement data) {
        return okMessage(data, "成功");
    }

    private static JsonObject okMessage(JsonElement data, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("ErrorCode", 0);
        r.addProperty("Message", message);
        r.add("Data", data);
        return r;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("ErrorCode", code);
        r.addProperty("Message", message);
        return r;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static byte[] zip(JsonObject files) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            for (Map.Entry<String, JsonElement> file : files.entrySet()) {
                ZipEntry entry = new ZipEntry(file.getKey());
                entry.setTime(0);
                zip.putNextEntry(entry);
                for (JsonElement line : file.getValue().getAsJsonArray()) {
                    zip.write((line.getAsString() + "\r\n").getBytes(StandardCharsets.UTF_8));
                }
                zip.closeEntry();
            }
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
