// Stand-in server for the app's backend (a stand-in, not the real thing): sign-in info, markets, dealers, permissions and master data.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.Store.pick;
import static standin.Store.s;

/** GET user/logininfo, common/markets, user/dealers, UserPermissions and the master-data lists. */
final class MasterApi {

    private static final int[] MENU_PERMISSIONS = {4058, 4059, 4060, 4061};

    private final Store store;

    MasterApi(Store store) {
        this.store = store;
    }

    void register(StandInServer server) {
        server.add("GET", "/v1/user/logininfo", true, this::loginInfo);
        server.add("GET", "/v1/common/markets", true, this::markets);
        server.add("GET", "/v1/user/dealers", true, this::dealers);
        server.add("GET", "/v1/UserPermissions", true, this::permissions);
        server.add("GET", "/v1/SystemOption/Client", true, r -> list(r, "systemOptions", "code", "value"));
        server.add("GET", "/v1/UnitCode/Market", true, r -> list(r, "unitCodes", "id", "localUnitCode", "precision", "unitCode"));
        server.add("GET", "/v1/PaymentCode/All", true, r -> list(r, "paymentCodes",
                "behaviourCode", "customerPayable", "description", "id", "paymentCodeId", "priceType"));
        server.add("GET", "/v1/ServiceType/DealerOrMarket", true, r -> list(r, "serviceTypes", "description", "serviceTypeCode"));
        server.add("GET", "/v1/ProductCode/Market", true, r -> list(r, "productCodes",
                "description", "id", "productBrandId", "isDefault", "productCodeId"));
        server.add("GET", "/v1/PhotoTypes", true, this::photoTypes);
        server.add("GET", "/v1/SalesTypes", true, r -> list(r, "salesTypes", "description", "id", "salesTypeCode"));
        server.add("GET", "/v1/Salesmen", true, this::salesmen);
    }

    /** ValidateUserResponseDto: valid when the signed-in user may work in the market. */
    private Object loginInfo(StandInServer.Req r) {
        JsonObject user = store.user(r.user);
        String marketId = r.q("marketId");
        JsonObject reply = new JsonObject();
        JsonObject access = store.access(user, String.valueOf(marketId));
        if (r.q("userId") != null && !r.q("userId").equals(r.user)) {
            reply.addProperty("isValid", false);
            reply.addProperty("message", "User " + r.q("userId") + " is not the signed-in user");
            return reply;
        }
        if (access == null) {
            reply.addProperty("isValid", false);
            reply.addProperty("message", "User " + r.user + " has no access to market " + marketId);
            return reply;
        }
        JsonObject market = store.market(marketId);
        JsonObject dealer = store.dealer(s(access, "defaultDealer"));
        JsonObject ldsUser = pick(user, "firstName", "lastName", "preferredCulture", "preferredTheme");
        ldsUser.addProperty("id", user.get("userKey").getAsLong());
        ldsUser.addProperty("userId", r.user);
        ldsUser.addProperty("marketId", marketId);
        ldsUser.addProperty("marketName", s(market, "marketName"));
        ldsUser.addProperty("roleName", s(access, "roleName"));
        ldsUser.addProperty("dealerId", s(dealer, "dealerId"));
        ldsUser.addProperty("dealerName", s(dealer, "dealerName"));
        ldsUser.addProperty("dealerAlias", s(dealer, "alias"));
        ldsUser.addProperty("dealerLicenseKey", s(dealer, "licenseKey"));
        ldsUser.addProperty("timeZoneID", s(dealer, "timeZoneID"));
        reply.addProperty("isValid", true);
        reply.addProperty("message", "");
        reply.add("user", ldsUser);
        return reply;
    }

    private Object markets(StandInServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : store.user(r.user).getAsJsonArray("access")) {
            data.add(pick(store.market(s(e.getAsJsonObject(), "marketId")), "marketId", "marketName"));
        }
        return wrap(data);
    }

    private Object dealers(StandInServer.Req r) {
        JsonArray data = new JsonArray();
        JsonObject access = store.access(store.user(r.user), String.valueOf(r.q("marketId")));
        if (access != null) {
            for (JsonElement e : access.getAsJsonArray("dealers")) {
                JsonObject d = pick(store.dealer(e.getAsString()), "alias", "dealerId", "dealerName", "licenseKey");
                d.addProperty("default", e.getAsString().equals(s(access, "defaultDealer")));
                data.add(d);
            }
        }
        return wrap(data);
    }

    /** UserPermissionDto of the user with that key (else the caller) in the market; every menu id with its flag. */
    private Object permissions(StandInServer.Req r) {
        JsonObject user = store.find("users", "userKey", r.q("userKey"));
        if (user == null) {
            user = store.user(r.user);
        }
        JsonObject access = store.access(user, String.valueOf(r.q("marketId")));
        JsonObject reply = new JsonObject();
        reply.addProperty("roleName", s(access, "roleName"));
        reply.addProperty("roleDescription", s(access, "roleDescription"));
        JsonArray permissions = new JsonArray();
        for (int id : MENU_PERMISSIONS) {
            JsonObject p = new JsonObject();
            p.addProperty("id", id);
            p.addProperty("hasPermission", access != null && Store.has(access.getAsJsonArray("permissions"), String.valueOf(id)));
            permissions.add(p);
        }
        reply.add("permissions", permissions);
        return reply;
    }

    private Object photoTypes(StandInServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : store.marketFor(r).getAsJsonArray("photoTypes")) {
            if (r.q("Purpose") == null || r.q("Purpose").equalsIgnoreCase(s(e.getAsJsonObject(), "purpose"))) {
                data.add(pick(e.getAsJsonObject(), "code", "description", "mappedServiceTypeCode"));
            }
        }
        return wrap(data);
    }

    private Object salesmen(StandInServer.Req r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : store.marketFor(r).getAsJsonArray("salesmen")) {
            if (r.q("DealerId") == null || r.q("DealerId").equals(s(e.getAsJsonObject(), "dealerId"))) {
                data.add(pick(e.getAsJsonObject(), "code", "name"));
            }
        }
        return wrap(data);
    }

    private Object list(StandInServer.Req r, String list, String... fields) {
        JsonArray data = new JsonArray();
        for (JsonElement e : store.marketFor(r).getAsJsonArray(list)) {
            data.add(pick(e.getAsJsonObject(), fields));
        }
        return wrap(data);
    }

    private static JsonObject wrap(JsonArray data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }
}
