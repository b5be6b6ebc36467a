// Stand-in server for the app's backend (a stand-in, not the real thing): the in-memory store seeded from standin/data.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Entities are the JSON objects of the data file, changed in place by the handlers. Replies are
 * built from them field by field, so each carries only the fields of the app's DTO.
 */
final class Store {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private static final String[] LINE_TYPES = {"", "Part", "DAT", "VST", "Straight", "Text", "Package", "Text Amount", "Travel", "", "", "Sublet"};

    final JsonObject data;

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/standin/data.json")) {
            if (in == null) {
                throw new IllegalStateException("standin/data.json is not on the class path");
            }
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- lookups

    List<JsonObject> all(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(list)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject find(String list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : all(list)) {
            if (value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    long next(String sequence) {
        JsonObject seq = data.getAsJsonObject("sequences");
        long value = seq.get(sequence).getAsLong();
        seq.addProperty(sequence, value + 1);
        return value;
    }

    JsonObject market(String id) {
        return find("markets", "marketId", id);
    }

    JsonObject dealer(String id) {
        return find("dealers", "dealerId", id);
    }

    JsonObject user(String name) {
        return find("users", "userName", name);
    }

    JsonObject customer(String id) {
        return find("customers", "customerId", id);
    }

    JsonObject vehicle(long id) {
        return find("vehicles", "id", String.valueOf(id));
    }

    JsonObject quotation(long id) {
        return find("quotations", "quotationId", String.valueOf(id));
    }

    JsonObject access(JsonObject user, String marketId) {
        for (JsonElement e : user.getAsJsonArray("access")) {
            if (s(e.getAsJsonObject(), "marketId").equals(marketId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    String marketOfDealer(String dealerId) {
        JsonObject d = dealer(dealerId);
        return d == null ? null : s(d, "marketId");
    }

    JsonObject part(String marketId, String productCode, String partNumber) {
        for (JsonObject p : all("parts")) {
            if (s(p, "marketId").equals(marketId) && s(p, "productCode").equalsIgnoreCase(String.valueOf(productCode))
                    && s(p, "partNumber").equalsIgnoreCase(String.valueOf(partNumber))) {
                return p;
            }
        }
        return null;
    }

    JsonObject entry(JsonObject market, String list, String key, String value) {
        for (JsonElement e : market.getAsJsonArray(list)) {
            if (value != null && value.equals(s(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    String option(String marketId, int code) {
        JsonObject o = entry(market(marketId), "systemOptions", "code", String.valueOf(code));
        return o == null ? null : s(o, "value");
    }

    /** The market of the query (MarketId, else the dealer's), which the caller must be allowed. */
    JsonObject marketFor(StandInServer.Req r) {
        String id = r.q("MarketId");
        if (id == null && r.q("DealerId") != null) {
            id = marketOfDealer(r.q("DealerId"));
        }
        JsonObject market = market(id);
        if (market == null) {
            throw new StandInServer.Fail(400, "invalid_market", "Unknown market " + id);
        }
        JsonObject u = user(r.user);
        if (u == null || access(u, id) == null) {
            throw new StandInServer.Fail(403, "forbidden", r.user + " has no access to market " + id);
        }
        return market;
    }

    /** The dealer of the query (DealerId, else LicenseKey), which the caller must be allowed. */
    JsonObject dealerFor(StandInServer.Req r) {
        JsonObject d = r.q("DealerId") != null ? dealer(r.q("DealerId")) : find("dealers", "licenseKey", r.q("LicenseKey"));
        return allowed(d, r.user, r.q("DealerId") != null ? r.q("DealerId") : r.q("LicenseKey"));
    }

    JsonObject dealerOfBody(JsonObject body, String user) {
        return allowed(dealer(s(body, "dealerId")), user, s(body, "dealerId"));
    }

    private JsonObject allowed(JsonObject dealer, String user, String asked) {
        if (dealer == null) {
            throw new StandInServer.Fail(400, "invalid_dealer", "Unknown dealer " + asked);
        }
        JsonObject u = user(user);
        JsonObject access = u == null ? null : access(u, s(dealer, "marketId"));
        if (access == null || !has(access.getAsJsonArray("dealers"), s(dealer, "dealerId"))) {
            throw new StandInServer.Fail(403, "forbidden", user + " has no access to dealer " + s(dealer, "dealerId"));
        }
        return dealer;
    }

    /** Adds an open order without jobs to the store; shared with the quotation conversion. */
    JsonObject newOrder(JsonObject dealer, JsonObject vehicle, String customerId, int orderType, int serviceTypeCode, double mileage, String user) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", next("orderId"));
        order.addProperty("orderNumber", String.valueOf(next("orderNumber")));
        order.addProperty("dealerId", s(dealer, "dealerId"));
        if (vehicle != null) {
            order.addProperty("vehicleId", l(vehicle, "id", 0));
        }
        order.addProperty("customerId", customerId);
        order.addProperty("orderType", orderType);
        order.addProperty("orderStatus", 0);
        order.addProperty("serviceTypeCode", serviceTypeCode);
        order.addProperty("mileage", mileage);
        order.addProperty("createdBy", user);
        order.addProperty("createdDate", now());
        order.addProperty("hasChecklist", false);
        order.add("jobs", new JsonArray());
        data.getAsJsonArray("orders").add(order);
        return order;
    }

    // ---------------------------------------------------------------- projections

    JsonObject customerJson(String id) {
        JsonObject c = customer(id);
        return c == null ? null : pick(c, "customerId", "customerName", "telephoneNo", "addresses");
    }

    JsonObject vehicleJson(JsonObject v) {
        if (v == null) {
            return null;
        }
        JsonObject o = pick(v, "id", "chassisSeries", "chassisNumber", "registrationNumber", "model", "modelNumber", "makeCode",
                "mileage", "currentOperationHours", "deliveryDate");
        o.add("usingCustomer", customerJson(s(v, "usingCustomer")));
        o.add("owningCustomer", customerJson(s(v, "owningCustomer")));
        return o;
    }

    JsonObject serviceTypeJson(String marketId, int code) {
        JsonObject t = code <= 0 ? null : entry(market(marketId), "serviceTypes", "serviceTypeCode", String.valueOf(code));
        return t == null ? null : pick(t, "serviceTypeCode", "description");
    }

    /** QuotationResult for the list (no lines) or the details (with jobLines). */
    JsonObject quotationJson(JsonObject q, boolean withLines) {
        String marketId = marketOfDealer(s(q, "dealerId"));
        JsonObject market = market(marketId);
        JsonObject o = pick(q, "quotationId", "quotationNumber", "quotationStatus", "quotationType", "quotationDate", "closedDate",
                "expiryPeriod", "createdBy", "modifiedBy", "modifiedDate", "notes", "quotationRefNo", "receptionist", "reservationRequired");
        o.addProperty("expiryDate", format(instant(s(q, "quotationDate")).plus(i(q, "expiryPeriod", 0), ChronoUnit.DAYS)));
        o.addProperty("locked", false);
        o.add("customer", customerJson(s(q, "customerId")));
        JsonObject v = q.has("vehicleId") ? vehicle(l(q, "vehicleId", 0)) : null;
        o.add("vehicle", vehicleJson(v));
        o.add("usingCustomer", v == null ? null : customerJson(s(v, "usingCustomer")));
        JsonObject salesman = entry(market, "salesmen", "code", s(q, "salesmanCode"));
        o.add("salesman", salesman == null ? null : pick(salesman, "code", "name"));
        o.add("serviceType", serviceTypeJson(marketId, i(q, "serviceTypeCode", 0)));
        JsonObject salesType = entry(market, "salesTypes", "salesTypeCode", s(q, "salesTypeCode"));
        o.add("salesType", salesType == null ? null : pick(salesType, "description", "id", "salesTypeCode"));
        double net = net(marketId, q);
        o.addProperty("total", money(net));
        o.addProperty("grossTotal", round2(net * (1 + d(market, "vatPercentage", 0) / 100)));
        if (withLines) {
            o.add("jobLines", jobLinesJson(marketId, q));
        }
        return o;
    }

    /** OrderResult; the vehicle shows the mileage recorded on the order. */
    JsonObject orderJson(JsonObject order) {
        String marketId = marketOfDealer(s(order, "dealerId"));
        JsonObject o = pick(order, "orderId", "orderNumber", "orderStatus", "orderType", "notes", "receptionist", "closedDate",
                "createdBy", "createdDate", "modifiedBy", "modifiedDate", "hasChecklist");
        o.addProperty("locked", false);
        JsonObject v = vehicleJson(vehicle(l(order, "vehicleId", 0)));
        if (v != null) {
            v.addProperty("mileage", plain(d(order, "mileage", 0)));
        }
        o.add("vehicle", v);
        o.add("customer", customerJson(s(order, "customerId")));
        o.add("serviceType", serviceTypeJson(marketId, i(order, "serviceTypeCode", 0)));
        double net = net(marketId, order);
        o.addProperty("total", money(net));
        o.addProperty("grossTotal", round2(net * (1 + d(market(marketId), "vatPercentage", 0) / 100)));
        return o;
    }

    JsonArray jobLinesJson(String marketId, JsonObject doc) {
        JsonArray out = new JsonArray();
        for (JsonElement je : doc.getAsJsonArray("jobs")) {
            JsonObject job = je.getAsJsonObject();
            JsonObject jobLine = new JsonObject();
            jobLine.add("job", pick(job, "id", "jobId", "description"));
            JsonArray lines = new JsonArray();
            int seq = 1;
            for (JsonElement le : job.getAsJsonArray("lines")) {
                lines.add(lineJson(marketId, job, le.getAsJsonObject(), seq++));
            }
            jobLine.add("lines", lines);
            out.add(jobLine);
        }
        return out;
    }

    double net(String marketId, JsonObject doc) {
        double sum = 0;
        for (JsonElement je : doc.getAsJsonArray("jobs")) {
            for (JsonElement le : je.getAsJsonObject().getAsJsonArray("lines")) {
                sum += round2(lineAmounts(marketId, le.getAsJsonObject())[3]);
            }
        }
        return round2(sum);
    }

    /** {quantity, sales price, fixed amount, line total} of a stored line; NaN where a line type has none. */
    double[] lineAmounts(String marketId, JsonObject line) {
        double rate = d(market(marketId), "labourRate", 0);
        double factor = 1 - d(line, "discountPercentage", 0) / 100;
        double hours = d(line, "hours", 0);
        double fixed = d(line, "fixedAmount", 0);
        switch (i(line, "lineType", 0)) {
            case 1:
                JsonObject part = part(marketId, s(line, "productCode"), s(line, "partNumber"));
                double price = part == null ? 0 : d(part, "salesPrice", 0);
                double qty = d(line, "quantity", 0);
                return new double[]{qty, price, Double.NaN, qty * price * factor};
            case 2:
                return new double[]{hours, rate, fixed, (fixed > 0 ? fixed : hours * rate) * factor};
            case 3:
            case 4:
                return new double[]{hours, rate, Double.NaN, hours * rate * factor};
            case 7:
                return new double[]{1, fixed, fixed, fixed * factor};
            case 11:
                double labour = d(line, "laborCost", 0);
                return new double[]{1, fixed + labour, fixed, (fixed + labour) * factor};
            default:
                return new double[]{Double.NaN, Double.NaN, Double.NaN, 0};
        }
    }

    /** GeneralLine: listDescription ends with lineDescription, as the app's edit popups expect. */
    JsonObject lineJson(String marketId, JsonObject job, JsonObject line, int seq) {
        int type = i(line, "lineType", 0);
        double[] a = lineAmounts(marketId, line);
        String description = s(line, "description") == null ? "" : s(line, "description");
        String lineDescription = description;
        String listDescription = description;
        String unitCode = null;
        if (type == 1) {
            JsonObject part = part(marketId, s(line, "productCode"), s(line, "partNumber"));
            lineDescription = part == null ? "" : s(part, "description");
            unitCode = part == null ? null : s(part, "unitCode");
            listDescription = s(line, "productCode") + "-" + s(line, "partNumber") + " " + lineDescription;
        } else if (type == 2) {
            listDescription = "DAT " + description;
        } else if (type == 3) {
            lineDescription = plain(a[0]);
            listDescription = description + " " + lineDescription;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", l(line, "id", 0));
        o.addProperty("orderLineId", i(line, "id", 0));
        o.addProperty("itemSequence", seq);
        o.addProperty("jobId", l(job, "id", 0));
        JsonObject lineType = new JsonObject();
        lineType.addProperty("id", type);
        lineType.addProperty("description", type < LINE_TYPES.length ? LINE_TYPES[type] : "");
        o.add("lineType", lineType);
        o.addProperty("listDescription", listDescription);
        o.addProperty("lineDescription", lineDescription);
        if (!Double.isNaN(a[0])) {
            o.addProperty("quantity", plain(a[0]));
        }
        if (!Double.isNaN(a[1])) {
            o.addProperty("salesPrice", money(a[1]));
        }
        if (!Double.isNaN(a[2])) {
            o.addProperty("fixedAmount", money(a[2]));
        }
        if (type == 11) {
            o.addProperty("laborCost", money(d(line, "laborCost", 0)));
        }
        o.addProperty("discountPercentage", plain(d(line, "discountPercentage", 0)));
        o.addProperty("vatPercentage", plain(d(market(marketId), "vatPercentage", 0)));
        o.addProperty("lineTotal", money(a[3]));
        o.addProperty("paymentCodeId", s(line, "paymentCodeId"));
        if (unitCode != null) {
            o.addProperty("unitCode", unitCode);
        }
        o.addProperty("promotionalPackage", "0");
        return o;
    }

    /** BaseResponseDto / CreateOrderResponseDto / UpdateStockTakingLineResponseDto. */
    static JsonObject result(boolean successful, String information) {
        JsonObject o = new JsonObject();
        o.addProperty("information", information);
        o.addProperty("isSuccessful", successful);
        o.addProperty("objectVersion", 1);
        return o;
    }

    static JsonObject page(String listName, List<JsonObject> items, int pageNo, int maxCount, String countName) {
        JsonArray page = new JsonArray();
        int from = Math.max(pageNo, 1) * maxCount - maxCount;
        for (int k = from; k < items.size() && k < from + maxCount; k++) {
            page.add(items.get(k));
        }
        JsonObject o = new JsonObject();
        o.add(listName, page);
        o.addProperty(countName, items.size());
        return o;
    }

    // ---------------------------------------------------------------- small helpers

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double d(JsonObject o, String key, double def) {
        try {
            String v = s(o, key);
            return v == null || v.trim().isEmpty() ? def : Double.parseDouble(v.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int i(JsonObject o, String key, int def) {
        return (int) d(o, key, def);
    }

    static long l(JsonObject o, String key, long def) {
        return (long) d(o, key, def);
    }

    static boolean b(JsonObject o, String key) {
        return "true".equalsIgnoreCase(s(o, key));
    }

    static boolean has(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k) && !src.get(k).isJsonNull()) {
                o.add(k, src.get(k).deepCopy());
            }
        }
        return o;
    }

    static String now() {
        return format(Instant.now());
    }

    static String format(Instant t) {
        return DATE.format(LocalDateTime.ofInstant(t, ZoneOffset.UTC));
    }

    /** UTC time of "yyyy-MM-ddTHH:mm:ss[.SSS]" or "yyyy-MM-dd"; null when empty or not a date. */
    static Instant instant(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String t = text.trim();
        try {
            if (t.length() == 10) {
                t = t + "T00:00:00";
            }
            return LocalDateTime.parse(t.endsWith("Z") ? t.substring(0, t.length() - 1) : t).toInstant(ZoneOffset.UTC);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", round2(v));
    }

    static String plain(double v) {
        return new BigDecimal(String.valueOf(v)).stripTrailingZeros().toPlainString();
    }

    /** Upper case without spaces, dashes and underscores, for registration and chassis matching. */
    static String norm(String s) {
        return s == null ? "" : s.toUpperCase(Locale.ROOT).replaceAll("[\\s\\-_\u3000]", "");
    }

    static boolean like(String value, String wanted) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(wanted.toLowerCase(Locale.ROOT));
    }
}
