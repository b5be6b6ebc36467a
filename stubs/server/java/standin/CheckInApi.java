// Stand-in server for the app's backend (a stand-in, not the real thing): vehicles, their history, customers, orders, photos and checklists.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.Store.d;
import static standin.Store.i;
import static standin.Store.l;
import static standin.Store.like;
import static standin.Store.norm;
import static standin.Store.pick;
import static standin.Store.result;
import static standin.Store.s;

/** The check-in calls: vehicle search and detail lists, customers, active orders, new orders and their uploads. */
final class CheckInApi {

    private final Store store;

    CheckInApi(Store store) {
        this.store = store;
    }

    void register(StandInServer server) {
        server.add("GET", "/v1/Vehicles/SpecificVehicles", true, this::specificVehicles);
        server.add("GET", "/v1/Vehicles", true, this::vehiclesByKeywords);
        server.add("GET", "/v1/Vehicles/(\\d+)/ServiceAgreement", true, r -> single("serviceAgreements", r,
                "agreementNumber", "agreementType", "description", "localCode", "maxMileage", "startDate", "expiryDate", "maxPTOHours",
                "mileagePerYear", "ptoHoursPerYear", "notes", "operationsCovered", "payingCustomer", "functionGroupsCovered", "status",
                "userCustomer"));
        server.add("GET", "/v1/Vehicles/(\\d+)/ServicePlan", true, r -> single("servicePlans", r,
                "dealerId", "disconnectedFlag", "id", "servicePlanOccasionList", "vehicleId"));
        server.add("GET", "/v1/Vehicles/(\\d+)/OutstandingJob", true, this::outstandingJobs);
        server.add("GET", "/v1/Vehicles/(\\d+)/OutstandingCampaigns", true, r -> perVehicle("campaigns", r,
                "chassisNumber", "chassisSeries", "outstandingCampaignDescription", "outstandingCampaignStatus",
                "outstandingCampaignStatusDescription", "outstandingCampaignStatusLocalDescription", "sccid", "vehicleId"));
        server.add("GET", "/v1/Vehicles/(\\d+)/WarrantyCoverages", true, r -> perVehicle("warranties", r,
                "coverageCode", "description", "id", "modifiedDate", "sequenceNo"));
        server.add("GET", "/v1/Vehicles/(\\d+)/RepairHistories", true, this::repairHistories);
        server.add("GET", "/v1/VehicleRepairHistories/(\\d+)/RepairHistoryLines", true, this::repairHistoryLines);
        server.add("GET", "/v1/orders/SpecificOrders", true, this::activeOrders);
        server.add("POST", "/v1/Orders", true, this::createOrder);
        server.add("POST", "/v1/Vehicles/(\\d+)/Photos", true, this::uploadPhotos);
        server.add("POST", "/v1/Orders/Checklist", true, this::saveChecklist);
        server.add("GET", "/v1/Customers", true, this::customers);
    }

    /** VehicleResponseDto of the market's vehicles matching every given criterion (chassis, registration, customer). */
    private Object specificVehicles(StandInServer.Req r) {
        String marketId = s(store.marketFor(r), "marketId");
        String chassis = norm(r.q("ChassisId"));
        String reg = norm(r.q("RegNo"));
        String customerId = r.q("CustomerId");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject v : vehicles(marketId)) {
            boolean customerMatch = customerId == null || customerId.equals(s(v, "usingCustomer")) || customerId.equals(s(v, "owningCustomer"));
            if (norm(s(v, "chassisSeries") + s(v, "chassisNumber")).contains(chassis) && norm(s(v, "registrationNumber")).contains(reg)
                    && customerMatch) {
                hits.add(store.vehicleJson(v));
            }
        }
        return Store.page("vehicles", hits, r.qInt("PageNo", 1), r.qInt("MaxCount", 20), "totalCount");
    }

    /** Every keyword must be found in the registration, chassis, model or a customer's id or name. */
    private Object vehiclesByKeywords(StandInServer.Req r) {
        String marketId = s(store.marketFor(r), "marketId");
        String[] words = r.q("Keywords") == null ? new String[0] : r.q("Keywords").trim().split("\\s+");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject v : vehicles(marketId)) {
            JsonObject using = store.customer(s(v, "usingCustomer"));
            JsonObject owning = store.customer(s(v, "owningCustomer"));
            String text = norm(s(v, "registrationNumber") + "|" + s(v, "chassisSeries") + s(v, "chassisNumber") + "|" + s(v, "model")
                    + "|" + s(using, "customerId") + "|" + s(using, "customerName") + "|" + s(owning, "customerId") + "|" + s(owning, "customerName"));
            boolean all = true;
            for (String w : words) {
                all &= text.contains(norm(w));
            }
            if (all) {
                hits.add(store.vehicleJson(v));
            }
        }
        return Store.page("vehicles", hits, r.qInt("PageNo", 1), r.qInt("MaxCount", 20), "totalCount");
    }

    private List<JsonObject> vehicles(String marketId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : store.all("vehicles")) {
            if (marketId.equals(s(v, "marketId"))) {
                list.add(v);
            }
        }
        list.sort(Comparator.comparing(v -> s(v, "registrationNumber")));
        return list;
    }

    private JsonObject vehicleOf(StandInServer.Req r) {
        JsonObject v = store.vehicle(Long.parseLong(r.groups[0]));
        if (v == null) {
            throw new StandInServer.Fail(404, "not_found", "Vehicle " + r.groups[0] + " does not exist");
        }
        return v;
    }

    /** The vehicle's one record of the list, or 204 No Content when it has none. */
    private Object single(String list, StandInServer.Req r, String... fields) {
        JsonObject v = vehicleOf(r);
        JsonObject hit = store.find(list, "vehicleId", s(v, "id"));
        return hit == null ? new StandInServer.Reply(204, null) : pick(hit, fields);
    }

    private Object perVehicle(String list, StandInServer.Req r, String... fields) {
        JsonObject v = vehicleOf(r);
        JsonArray out = new JsonArray();
        for (JsonObject o : store.all(list)) {
            if (s(v, "id").equals(s(o, "vehicleId"))) {
                out.add(pick(o, fields));
            }
        }
        return out;
    }

    /** Outstanding jobs of the vehicle at the dealer of the license key. */
    private Object outstandingJobs(StandInServer.Req r) {
        JsonObject v = vehicleOf(r);
        JsonArray out = new JsonArray();
        for (JsonObject o : store.all("outstandingJobs")) {
            if (s(v, "id").equals(s(o, "vehicleId")) && (r.q("LicenseKey") == null || r.q("LicenseKey").equals(s(o, "licenseKey")))) {
                out.add(pick(o, "createdBy", "createdDate", "dealerId", "description", "id", "licenseKey", "objectVersion",
                        "outstandingJobLines", "vehicleId"));
            }
        }
        return out;
    }

    /** Closed orders of the vehicle at any dealer, sorted by SortColumn (SortFlag 1 = newest first), MaxCount a page. */
    private Object repairHistories(StandInServer.Req r) {
        JsonObject v = vehicleOf(r);
        String marketId = s(v, "marketId");
        String sortKey = "CreatedDate".equalsIgnoreCase(r.q("SortColumn")) ? "createdDate" : "closedDate";
        List<JsonObject> histories = new ArrayList<>();
        for (JsonObject h : store.all("repairHistories")) {
            if (s(v, "id").equals(s(h, "vehicleId"))) {
                histories.add(h);
            }
        }
        histories.sort(Comparator.comparing(h -> String.valueOf(s(h, sortKey))));
        if (r.qInt("SortFlag", 1) == 1) {
            java.util.Collections.reverse(histories);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : histories) {
            rows.add(historyJson(marketId, h, false));
        }
        return Store.page("repairHistories", rows, r.qInt("PageNo", 1), r.qInt("MaxCount", 5), "totalCount");
    }

    private Object repairHistoryLines(StandInServer.Req r) {
        JsonObject h = store.find("repairHistories", "id", r.groups[0]);
        if (h == null) {
            throw new StandInServer.Fail(404, "not_found", "Repair history " + r.groups[0] + " does not exist");
        }
        return historyJson(s(store.vehicle(l(h, "vehicleId", 0)), "marketId"), h, true);
    }

    private JsonObject historyJson(String marketId, JsonObject h, boolean withLines) {
        JsonObject o = pick(h, "id", "vehicleId", "dealerId", "licenseKey", "marketId", "orderId", "orderType", "orderTypeText",
                "orderCode", "orderCodeText", "mileage", "operatingHours", "serviceContract", "createdDate", "closedDate");
        o.add("serviceType", store.serviceTypeJson(marketId, i(h, "serviceTypeCode", 0)));
        if (withLines) {
            JsonArray jobLines = new JsonArray();
            for (JsonElement e : h.getAsJsonArray("jobLines")) {
                JsonObject jl = e.getAsJsonObject().deepCopy();
                for (JsonElement line : jl.getAsJsonArray("lines")) {
                    line.getAsJsonObject().addProperty("repairHistoryId", l(h, "id", 0));
                }
                jobLines.add(jl);
            }
            o.add("jobLines", jobLines);
        }
        return o;
    }

    /** OrderResponseDto: the open orders of the vehicle at the dealer. */
    private Object activeOrders(StandInServer.Req r) {
        String dealerId = s(store.dealerFor(r), "dealerId");
        JsonArray orders = new JsonArray();
        for (JsonObject o : store.all("orders")) {
            if (dealerId.equals(s(o, "dealerId")) && String.valueOf(r.q("VehicleId")).equals(s(o, "vehicleId")) && i(o, "orderStatus", 0) == 0) {
                orders.add(store.orderJson(o));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("orders", orders);
        return reply;
    }

    /** CreateOrderDto → the new order number, or a ServiceErrorCode in information. */
    private Object createOrder(StandInServer.Req r) {
        JsonObject body = r.json();
        JsonObject dealer = store.dealerOfBody(body, r.user);
        String marketId = s(dealer, "marketId");
        JsonObject vehicle = store.vehicle(l(body, "vehicleId", 0));
        if (vehicle == null || !marketId.equals(s(vehicle, "marketId"))) {
            return result(false, "InvalidVehicle");
        }
        JsonObject customer = store.customer(s(vehicle, "usingCustomer"));
        if ("locked".equals(s(customer, "status"))) {
            return result(false, "CustomerBlocked_" + s(customer, "customerName"));
        }
        if (d(body, "mileage", 0) < d(vehicle, "mileage", 0)) {
            return result(false, "InvalidMileage");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("lines")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject paymentCode = store.entry(store.market(marketId), "paymentCodes", "paymentCodeId", s(in, "paymentCodeId"));
            if (paymentCode == null) {
                return result(false, "InvalidPaymentCode_" + s(in, "paymentCodeId"));
            }
            if ("S".equals(s(paymentCode, "behaviourCode")) && store.find("serviceAgreements", "vehicleId", s(vehicle, "id")) == null) {
                return result(false, "InvalidServiceAgreementPaymentCode_" + s(in, "paymentCodeId"));
            }
            JsonObject line = pick(in, "lineType", "description", "hours", "paymentCodeId");
            line.addProperty("id", store.next("lineId"));
            lines.add(line);
        }
        JsonObject job = new JsonObject();
        job.addProperty("id", store.next("jobId"));
        job.addProperty("jobId", 1);
        job.addProperty("description", body.has("job") ? s(body.getAsJsonObject("job"), "description") : "");
        job.add("lines", lines);
        JsonObject order = store.newOrder(dealer, vehicle, s(customer, "customerId"), 1, i(body, "serviceTypeCode", 0), d(body, "mileage", 0), r.user);
        order.addProperty("receptionist", s(body, "receptionist"));
        order.getAsJsonArray("jobs").add(job);
        vehicle.addProperty("mileage", Store.plain(d(body, "mileage", 0)));
        return result(true, s(order, "orderNumber"));
    }

    private JsonObject orderOf(String dealerId, String orderNumber) {
        for (JsonObject o : store.all("orders")) {
            if (String.valueOf(orderNumber).equals(s(o, "orderNumber")) && dealerId.equals(s(o, "dealerId"))) {
                return o;
            }
        }
        return null;
    }

    private static String field(List<StandInServer.Multipart.Part> parts, String name) {
        for (StandInServer.Multipart.Part p : parts) {
            if (name.equalsIgnoreCase(p.name) && p.fileName == null) {
                return p.text();
            }
        }
        return null;
    }

    private JsonObject dealerOfParts(List<StandInServer.Multipart.Part> parts, String user) {
        JsonObject ids = new JsonObject();
        ids.addProperty("dealerId", field(parts, "DealerId"));
        return store.dealerOfBody(ids, user);
    }

    /** Stores the photos ("files" parts) on the order; one photo type per order. */
    private Object uploadPhotos(StandInServer.Req r) {
        List<StandInServer.Multipart.Part> parts = r.parts();
        JsonObject order = orderOf(s(dealerOfParts(parts, r.user), "dealerId"), field(parts, "OrderNo"));
        if (order == null) {
            return result(false, "OrderNotExisting");
        }
        if (!r.groups[0].equals(s(order, "vehicleId"))) {
            return result(false, "InvalidVehicle");
        }
        String photoType = field(parts, "PhotoType");
        JsonArray photos = order.has("photos") ? order.getAsJsonArray("photos") : new JsonArray();
        for (JsonElement e : photos) {
            String existing = s(e.getAsJsonObject(), "photoType");
            if (existing != null && photoType != null && !existing.equals(photoType)) {
                return result(false, "PhotoTypeDifferent_" + existing);
            }
        }
        for (StandInServer.Multipart.Part p : parts) {
            if (p.fileName != null) {
                JsonObject photo = new JsonObject();
                photo.addProperty("fileName", p.fileName);
                photo.addProperty("size", p.data.length);
                photo.addProperty("photoType", photoType);
                photo.addProperty("uploadedBy", r.user);
                photos.add(photo);
            }
        }
        order.add("photos", photos);
        return result(true, s(order, "orderNumber"));
    }

    /** Stores the answered checklist (and the doodle "file") on the order, which then has a checklist. */
    private Object saveChecklist(StandInServer.Req r) {
        List<StandInServer.Multipart.Part> parts = r.parts();
        JsonObject order = orderOf(s(dealerOfParts(parts, r.user), "dealerId"), field(parts, "OrderNo"));
        if (order == null) {
            return result(false, "OrderNotExisting");
        }
        if (Store.b(order, "hasChecklist")) {
            return result(false, "ChecklistExist");
        }
        String checklist = field(parts, "Checklist");
        JsonObject saved = new JsonObject();
        saved.add("answers", checklist == null || checklist.isEmpty() ? new JsonArray() : JsonParser.parseString(checklist));
        for (StandInServer.Multipart.Part p : parts) {
            if (p.fileName != null) {
                saved.addProperty("fileName", p.fileName);
                saved.addProperty("fileSize", p.data.length);
            }
        }
        order.add("checklist", saved);
        order.addProperty("hasChecklist", true);
        return result(true, s(order, "orderNumber"));
    }

    /** CustomerResponseDto: every keyword in the id, name or telephone number, sorted by name. */
    private Object customers(StandInServer.Req r) {
        String marketId = s(store.marketFor(r), "marketId");
        String[] words = r.q("Keywords") == null ? new String[0] : r.q("Keywords").trim().split("\\s+");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : store.all("customers")) {
            boolean all = marketId.equals(s(c, "marketId"));
            for (String w : words) {
                all &= like(s(c, "customerId"), w) || like(s(c, "customerName"), w) || like(s(c, "telephoneNo"), w);
            }
            if (all) {
                hits.add(store.customerJson(s(c, "customerId")));
            }
        }
        hits.sort(Comparator.comparing(c -> s(c, "customerName")));
        return Store.page("customers", hits, r.qInt("PageNo", 1), r.qInt("MaxCount", 20), "totalCount");
    }
}
