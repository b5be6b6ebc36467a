// Stand-in server for the app's backend (a stand-in, not the real thing): dealer parts, stock inquiry and stock taking.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.Store.d;
import static standin.Store.i;
import static standin.Store.like;
import static standin.Store.norm;
import static standin.Store.pick;
import static standin.Store.plain;
import static standin.Store.s;

/** GET DealerParts, POST PartStockInquiry/All, GET and PATCH StockTakings. */
final class PartsApi {

    private final Store store;

    PartsApi(Store store) {
        this.store = store;
    }

    void register(StandInServer server) {
        server.add("GET", "/v1/DealerParts", true, this::dealerParts);
        server.add("POST", "/v1/PartStockInquiry/All", true, this::inquiry);
        server.add("GET", "/v1/StockTakings", true, this::stockTakings);
        server.add("PATCH", "/v1/StockTakings", true, this::count);
    }

    private JsonObject stock(JsonObject part, String dealerId) {
        return part.getAsJsonObject("stock").getAsJsonObject(dealerId);
    }

    /** DealerPartsDto: parts the dealer stocks whose number or description holds every keyword, MaxCount at most. */
    private Object dealerParts(StandInServer.Req r) {
        JsonObject dealer = store.dealerFor(r);
        String dealerId = s(dealer, "dealerId");
        String productCode = r.q("ProductCode");
        String[] words = r.q("Keywords") == null ? new String[0] : r.q("Keywords").trim().split("\\s+");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : store.all("parts")) {
            boolean match = s(dealer, "marketId").equals(s(p, "marketId")) && stock(p, dealerId) != null
                    && (productCode == null || productCode.equalsIgnoreCase(s(p, "productCode")));
            for (String w : words) {
                match &= norm(s(p, "partNumber")).contains(norm(w)) || like(s(p, "description"), w);
            }
            if (match) {
                hits.add(p);
            }
        }
        hits.sort(Comparator.comparing((JsonObject p) -> s(p, "productCode")).thenComparing(p -> s(p, "partNumber")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : hits) {
            JsonObject o = pick(p, "productCode", "partNumber", "description");
            o.addProperty("location1", s(stock(p, dealerId), "location"));
            o.addProperty("activePart", Store.b(p, "active"));
            JsonObject unit = store.entry(store.market(s(p, "marketId")), "unitCodes", "unitCode", s(p, "unitCode"));
            o.add("partUnitCode", unit == null ? null : pick(unit, "id", "localUnitCode", "precision", "unitCode"));
            rows.add(o);
        }
        return Store.page("dealerParts", rows, 1, r.qInt("MaxCount", 100), "totalCount");
    }

    /** PartInquiryResultResponseDto: per asked part its stock here, in the warehouses and at the market's other dealers. */
    private Object inquiry(StandInServer.Req r) {
        JsonObject body = r.json();
        JsonObject dealer = store.dealerOfBody(body, r.user);
        String marketId = s(dealer, "marketId");
        String dealerId = s(dealer, "dealerId");
        JsonArray data = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("parts")) {
            JsonObject asked = e.getAsJsonObject();
            JsonObject p = store.part(marketId, s(asked, "productCode"), s(asked, "partNumber"));
            JsonObject o = pick(asked, "productCode", "partNumber", "quantity");
            o.addProperty("isPartExisting", p != null);
            if (p == null) {
                o.addProperty("activePart", false);
                data.add(o);
                continue;
            }
            JsonObject here = stock(p, dealerId);
            o.addProperty("partDescription", s(p, "description"));
            o.addProperty("activePart", Store.b(p, "active"));
            o.addProperty("unitCode", s(p, "unitCode"));
            o.addProperty("discountCode", s(p, "discountCode"));
            o.addProperty("replacementCode", s(p, "replacementCode"));
            o.addProperty("salesPrice", d(p, "salesPrice", 0));
            o.addProperty("stockOnHand", d(here, "onHand", 0));
            o.addProperty("reservedStock", d(here, "reserved", 0));
            o.addProperty("onOrderStock", d(here, "onOrder", 0));
            o.addProperty("location1", s(here, "location"));
            JsonArray warehouses = new JsonArray();
            for (JsonElement w : p.getAsJsonArray("warehouses")) {
                warehouses.add(pick(w.getAsJsonObject(), "warehouseId", "warehouseName", "quantity"));
            }
            o.add("warehouseStocks", warehouses);
            JsonArray neighbours = new JsonArray();
            for (JsonObject other : store.all("dealers")) {
                JsonObject st = stock(p, s(other, "dealerId"));
                if (marketId.equals(s(other, "marketId")) && !dealerId.equals(s(other, "dealerId")) && st != null) {
                    JsonObject n = pick(other, "dealerId", "dealerName");
                    n.addProperty("quantity", d(st, "onHand", 0) - d(st, "reserved", 0));
                    neighbours.add(n);
                }
            }
            o.add("neighbouringDealerStocks", neighbours);
            JsonArray replacing = new JsonArray();
            if (p.has("replacedBy")) {
                for (JsonElement re : p.getAsJsonArray("replacedBy")) {
                    JsonObject rp = re.getAsJsonObject();
                    JsonObject by = store.part(marketId, s(rp, "productCode"), s(rp, "partNumber"));
                    JsonObject x = pick(rp, "productCode", "partNumber", "quantity", "replacementGroup", "replacementText");
                    x.addProperty("existed", by != null);
                    x.addProperty("active", by != null && Store.b(by, "active"));
                    x.addProperty("description", by == null ? "" : s(by, "description"));
                    replacing.add(x);
                }
            }
            o.add("replacingParts", replacing);
            data.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** StockTakingResponseDto: the one asked for by StockTakingId, else the dealer's open (IsClosed=false) or closed ones. */
    private Object stockTakings(StandInServer.Req r) {
        String dealerId = s(store.dealerFor(r), "dealerId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject st : store.all("stockTakings")) {
            boolean match = dealerId.equals(s(st, "dealerId")) && (r.q("StockTakingId") != null
                    ? r.q("StockTakingId").equals(s(st, "stockTakingId"))
                    : (i(st, "status", 0) == 1) == r.qBool("IsClosed"));
            if (match) {
                rows.add(st);
            }
        }
        rows.sort(Comparator.comparing((JsonObject st) -> s(st, "createdDate")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject st : rows) {
            list.add(stockTakingJson(st));
        }
        JsonObject reply = new JsonObject();
        reply.add("stockTakings", list);
        reply.addProperty("totalAmount", list.size());
        return reply;
    }

    private JsonObject stockTakingJson(JsonObject st) {
        String marketId = store.marketOfDealer(s(st, "dealerId"));
        JsonObject o = pick(st, "id", "stockTakingId", "productCode", "locationFrom", "createdDate", "modifiedBy", "locked", "status");
        JsonArray lines = new JsonArray();
        int counted = 0;
        int differing = 0;
        for (JsonElement e : st.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject part = store.part(marketId, s(line, "productCode"), s(line, "partNumber"));
            JsonObject l = pick(line, "id", "productCode", "partNumber", "location", "systemQuantity", "countedQuantity");
            l.addProperty("description", s(part, "description"));
            l.addProperty("unitCode", s(part, "unitCode"));
            l.addProperty("stockTransacted", Store.b(line, "stockTransacted"));
            if (line.has("countedQuantity")) {
                counted++;
                double diff = d(line, "countedQuantity", 0) - d(line, "systemQuantity", 0);
                l.addProperty("diff", plain(diff));
                differing += diff != 0 ? 1 : 0;
            }
            lines.add(l);
        }
        o.addProperty("partsAmount", lines.size());
        o.addProperty("countedPartsAmount", counted);
        o.addProperty("notCountedPartsAmount", lines.size() - counted);
        o.addProperty("diffPartsAmount", differing);
        o.add("lines", lines);
        return o;
    }

    /**
     * UpdateStockTakingLineDto: stores each count (and new location) unless the stock taking is closed,
     * the line is not (or no more) in it, the part has a zero average price or the count is below the
     * reserved stock; those come back in information as [{StockTakingId, ErrorParts:[{ErrorCode, PartNumber, ProductCode}]}].
     */
    private Object count(StandInServer.Req r) {
        JsonObject body = r.json();
        JsonObject dealer = store.dealerOfBody(body, r.user);
        String dealerId = s(dealer, "dealerId");
        JsonArray failures = new JsonArray();
        for (JsonElement se : body.getAsJsonArray("stockTakings")) {
            JsonObject sent = se.getAsJsonObject();
            JsonObject st = null;
            for (JsonObject candidate : store.all("stockTakings")) {
                if (dealerId.equals(s(candidate, "dealerId")) && s(candidate, "stockTakingId").equals(s(sent, "stockTakingId"))) {
                    st = candidate;
                }
            }
            JsonArray errorParts = new JsonArray();
            for (JsonElement le : sent.getAsJsonArray("lines")) {
                JsonObject in = le.getAsJsonObject();
                String error = countLine(st, s(dealer, "marketId"), dealerId, in, r.user);
                if (error != null) {
                    JsonObject ep = new JsonObject();
                    ep.addProperty("ErrorCode", error);
                    ep.addProperty("PartNumber", s(in, "partNumber"));
                    ep.addProperty("ProductCode", s(in, "productCode"));
                    errorParts.add(ep);
                }
            }
            if (errorParts.size() > 0) {
                JsonObject failure = new JsonObject();
                failure.addProperty("StockTakingId", s(sent, "stockTakingId"));
                failure.add("ErrorParts", errorParts);
                failures.add(failure);
            }
        }
        return Store.result(failures.size() == 0, failures.size() == 0 ? null : failures.toString());
    }

    /** Applies one counted line; returns its error code or null. */
    private String countLine(JsonObject st, String marketId, String dealerId, JsonObject in, String user) {
        if (st == null) {
            return "notExistInStockTaking";
        }
        if (i(st, "status", 0) == 1) {
            return "stockTakingClosed";
        }
        JsonObject line = null;
        for (JsonElement e : st.getAsJsonArray("lines")) {
            JsonObject candidate = e.getAsJsonObject();
            if (s(candidate, "productCode").equalsIgnoreCase(s(in, "productCode"))
                    && s(candidate, "partNumber").equalsIgnoreCase(s(in, "partNumber")) && !Store.b(candidate, "excluded")) {
                line = candidate;
            }
        }
        JsonObject part = store.part(marketId, s(in, "productCode"), s(in, "partNumber"));
        if (line == null || part == null) {
            return "notExistInStockTaking";
        }
        if (d(part, "averagePrice", 0) <= 0) {
            return "invalidZeroAveragePrice";
        }
        double counted = d(in, "newStock", -1);
        JsonObject here = stock(part, dealerId);
        if (counted < 0 || counted < d(here, "reserved", 0)) {
            return "insufficientQuantity";
        }
        line.addProperty("countedQuantity", plain(counted));
        if (s(in, "newLocation") != null && !s(in, "newLocation").trim().isEmpty()) {
            line.addProperty("location", s(in, "newLocation").trim());
        }
        st.addProperty("modifiedBy", user);
        return null;
    }
}
