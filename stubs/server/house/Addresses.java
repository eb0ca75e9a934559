// Part of the app server stand-in: the mall's communities and the signed-in user's delivery addresses.
package house;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class Addresses {

    private static final int DEFAULT = 1;
    private static final int NOT_DEFAULT = 2;

    static void routes() {
        HouseServer.route("shengbangapi/listmallcommunity", false, req -> HouseServer.listOf(HouseServer.all("mallCommunities")));
        HouseServer.route("shengbangapi/checkaddress", true, req -> new JsonPrimitive(!of(req.user).isEmpty()));
        HouseServer.route("shengbangapi/listmallcustomeraddress", true, req -> HouseServer.listOf(of(req.user)));
        HouseServer.route("shengbangapi/savemallcustomeraddress", true, Addresses::save);
        HouseServer.route("shengbangapi/deletemallcustomeraddress", true, Addresses::delete);
    }

    /**
     * The user's addresses, the default one first, then the newest.
     */
    static List<JsonObject> of(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : HouseServer.all("addresses")) {
            if (o.get("customerId").equals(user.get("customerId"))) {
                list.add(o);
            }
        }
        list.sort((a, b) -> a.get("isDefault").getAsInt() != b.get("isDefault").getAsInt()
                ? Integer.compare(a.get("isDefault").getAsInt(), b.get("isDefault").getAsInt())
                : Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return list;
    }

    static JsonObject own(JsonObject user, long id) {
        for (JsonObject o : of(user)) {
            if (o.get("id").getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    /**
     * The address as a delivery label: city, community (id 0: none) and the rest.
     */
    static String text(JsonObject address) {
        String community = address.get("communityId").getAsLong() != 0 ? address.get("communityName").getAsString() : "";
        return "北京" + community + address.get("address").getAsString();
    }

    /**
     * Body: AddressDTO.ListBean. Id 0 adds an address, another id changes that one; a default
     * address makes the user's others not default.
     */
    private static JsonElement save(HouseServer.Req req) {
        for (String field : new String[]{"customerName", "customerPhone", "address"}) {
            if (req.str(field) == null || req.str(field).trim().isEmpty()) {
                throw new HouseServer.Refused("您有未填写的信息，请填写完后再保存");
            }
        }
        long communityId = req.num("communityId", 0);
        JsonObject community = HouseServer.find(HouseServer.array("mallCommunities"), "id", communityId);
        if (communityId != 0 && community == null) {
            throw new HouseServer.Refused("小区不存在");
        }
        long id = req.num("id", 0);
        JsonObject address = own(req.user, id);
        if (id != 0 && address == null) {
            throw new HouseServer.Refused("地址不存在");
        }
        int isDefault = (int) req.num("isDefault", NOT_DEFAULT);
        if (isDefault == DEFAULT) {
            for (JsonObject other : of(req.user)) {
                other.addProperty("isDefault", NOT_DEFAULT);
            }
        }
        if (address == null) {
            address = new JsonObject();
            address.addProperty("id", HouseServer.nextId(HouseServer.array("addresses")));
            address.add("customerId", req.user.get("customerId"));
            HouseServer.array("addresses").add(address);
        }
        address.addProperty("customerName", req.str("customerName").trim());
        address.addProperty("customerPhone", req.str("customerPhone").trim());
        address.addProperty("communityId", communityId);
        address.addProperty("communityName", community == null ? "" : community.get("name").getAsString());
        address.addProperty("address", req.str("address").trim());
        address.addProperty("isDefault", isDefault == DEFAULT ? DEFAULT : NOT_DEFAULT);
        JsonObject o = new JsonObject();
        o.add("mallCustomerAddress", address);
        return o;
    }

    private static JsonElement delete(HouseServer.Req req) {
        JsonObject address = own(req.user, req.num("id"));
        if (address == null) {
            throw new HouseServer.Refused("地址不存在");
        }
        HouseServer.array("addresses").remove(address);
        return address;
    }
}
