// Stand-in server for the app's backend (a stand-in, not the real thing): quotations, their jobs and lines, confirm and convert.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import static standin.Store.d;
import static standin.Store.i;
import static standin.Store.l;
import static standin.Store.like;
import static standin.Store.norm;
import static standin.Store.result;
import static standin.Store.s;

/**
 * Status 0 open and 7 confirmed are current; 1 closed (converted), 4 cancelled and 6 modified are
 * history. Only open quotations take changes; failures carry the app's OrderErrorCode texts.
 */
final class QuotationApi {

    private final Store store;

    QuotationApi(Store store) {
        this.store = store;
    }

    void register(StandInServer server) {
        server.add("GET", "/v1/Quotation/Retrieve", true, this::retrieve);
        server.add("GET", "/v1/Quotations/SpecificQuotations", true, this::activeQuotations);
        server.add("GET", "/v1/Quotation/Details", true, this::details);
        server.add("POST", "/v1/Quotations", true, this::create);
        server.add("POST", "/v1/quotations/(\\d+)/line", true, this::addLine);
        server.add("POST", "/v1/Quotation/UpdateLine", true, this::updateLine);
        server.add("POST", "/v1/Quotation/DeleteLine", true, this::deleteLine);
        server.add("PATCH", "/v1/quotations/(\\d+)/Jobs/(\\d+)", true, this::updateJob);
        server.add("POST", "/v1/Quotation/Update", true, this::update);
        server.add("POST", "/v1/Quotation/Confirm", true, this::confirm);
        server.add("POST", "/v1/Quotation/Convert", true, this::convert);
    }

    private static boolean isHistory(JsonObject q) {
        int status = i(q, "quotationStatus", 0);
        return status != 0 && status != 7;
    }

    /**
     * QuotationResponseDto of the dealer's current (IsHistory=false) or past quotations, filtered by
     * RegNo, ChassisNo, CustomerName, ServiceType, CreatedDate (that day) and CloseFromDate, newest first.
     */
    private Object retrieve(StandInServer.Req r) {
        String dealerId = s(store.dealerFor(r), "dealerId");
        boolean history = r.qBool("IsHistory");
        String customerName = r.q("CustomerName");
        Instant createdFrom = Store.instant(r.q("CreatedDate"));
        Instant closedFrom = Store.instant(r.q("CloseFromDate"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject q : store.all("quotations")) {
            JsonObject v = q.has("vehicleId") ? store.vehicle(l(q, "vehicleId", 0)) : null;
            JsonObject c = store.customer(s(q, "customerId"));
            Instant created = Store.instant(s(q, "quotationDate"));
            Instant closed = Store.instant(s(q, "closedDate"));
            boolean match = dealerId.equals(s(q, "dealerId")) && isHistory(q) == history
                    && (r.q("RegNo") == null || v != null && norm(s(v, "registrationNumber")).contains(norm(r.q("RegNo"))))
                    && (r.q("ChassisNo") == null || v != null && norm(s(v, "chassisSeries") + s(v, "chassisNumber")).contains(norm(r.q("ChassisNo"))))
                    && (customerName == null || like(s(c, "customerName"), customerName) || like(s(c, "customerId"), customerName))
                    && (r.q("ServiceType") == null || r.q("ServiceType").equals(s(q, "serviceTypeCode")))
                    && (createdFrom == null || !created.isBefore(createdFrom) && created.isBefore(createdFrom.plus(1, ChronoUnit.DAYS)))
                    && (closedFrom == null || closed != null && !closed.isBefore(closedFrom));
            if (match) {
                hits.add(q);
            }
        }
        String sortKey = "ClosedDate".equalsIgnoreCase(r.q("SortColumn")) ? "closedDate" : "quotationDate";
        hits.sort(Comparator.comparing(q -> String.valueOf(s(q, sortKey))));
        if (r.qInt("SortFlag", 1) == 1) {
            java.util.Collections.reverse(hits);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : hits) {
            rows.add(store.quotationJson(q, false));
        }
        return Store.page("quotations", rows, r.qInt("PageNo", 1), r.qInt("MaxCount", 20), "totalCount");
    }

    /** The vehicle's open and confirmed quotations at the dealer. */
    private Object activeQuotations(StandInServer.Req r) {
        String dealerId = s(store.dealerFor(r), "dealerId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : store.all("quotations")) {
            if (dealerId.equals(s(q, "dealerId")) && String.valueOf(r.q("VehicleId")).equals(s(q, "vehicleId")) && !isHistory(q)) {
                rows.add(store.quotationJson(q, false));
            }
        }
        return Store.page("quotations", rows, 1, Math.max(rows.size(), 1), "totalCount");
    }

    private Object details(StandInServer.Req r) {
        String dealerId = s(store.dealerFor(r), "dealerId");
        JsonObject q = store.find("quotations", "quotationId", r.q("Id"));
        if (q == null || !dealerId.equals(s(q, "dealerId"))) {
            throw new StandInServer.Fail(404, "not_found", "Quotation " + r.q("Id") + " does not exist");
        }
        return store.quotationJson(q, true);
    }

    /** CreateQuotationDto → "number_id", or InactiveCustomer / InvalidVehicle / NotFoundDefaultCustomerPayPaymentCode. */
    private Object create(StandInServer.Req r) {
        JsonObject body = r.json();
        JsonObject dealer = store.dealerOfBody(body, r.user);
        String marketId = s(dealer, "marketId");
        JsonObject customer = store.customer(s(body, "customerId"));
        if (customer == null || !marketId.equals(s(customer, "marketId"))) {
            return result(false, "CustomerNotExisting");
        }
        if ("inactive".equals(s(customer, "status"))) {
            return result(false, "InactiveCustomer");
        }
        JsonObject vehicle = null;
        if (body.has("vehicleId") && !body.get("vehicleId").isJsonNull()) {
            vehicle = store.vehicle(l(body, "vehicleId", 0));
            if (vehicle == null || !marketId.equals(s(vehicle, "marketId"))) {
                return result(false, "InvalidVehicle");
            }
        }
        String paymentCode = defaultPaymentCode(marketId);
        if (paymentCode == null) {
            return result(false, "NotFoundDefaultCustomerPayPaymentCode");
        }
        JsonArray lines = new JsonArray();
        if (body.has("lines") && body.get("lines").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("lines")) {
                JsonObject in = e.getAsJsonObject();
                if (store.part(marketId, s(in, "productCode"), s(in, "partNumber")) == null) {
                    return result(false, "PartNotExisting");
                }
                JsonObject line = Store.pick(in, "productCode", "partNumber", "quantity");
                line.addProperty("id", store.next("lineId"));
                line.addProperty("lineType", 1);
                line.addProperty("paymentCodeId", paymentCode);
                lines.add(line);
            }
        }
        JsonObject q = new JsonObject();
        q.addProperty("quotationId", store.next("quotationId"));
        q.addProperty("quotationNumber", "Q" + store.next("quotationNumber"));
        q.addProperty("dealerId", s(dealer, "dealerId"));
        if (vehicle != null) {
            q.addProperty("vehicleId", l(vehicle, "id", 0));
        }
        q.addProperty("customerId", s(customer, "customerId"));
        q.addProperty("quotationType", i(body, "orderType", 0));
        q.addProperty("quotationStatus", 0);
        if (i(body, "orderType", 0) == 1) {
            q.addProperty("serviceTypeCode", i(body, "serviceTypeCode", 0));
        }
        if (body.has("salesType") && !body.get("salesType").isJsonNull()) {
            q.addProperty("salesTypeCode", s(body, "salesType"));
        }
        q.addProperty("quotationDate", Store.now());
        q.addProperty("expiryPeriod", 90);
        q.addProperty("createdBy", r.user);
        q.addProperty("receptionist", s(body, "receptionist"));
        q.addProperty("notes", s(body, "notes"));
        q.addProperty("reservationRequired", Store.b(body, "reserved"));
        JsonArray jobs = new JsonArray();
        if (lines.size() > 0) {
            jobs.add(newJob(1, "", lines));
        }
        q.add("jobs", jobs);
        store.data.getAsJsonArray("quotations").add(q);
        return result(true, s(q, "quotationNumber") + "_" + s(q, "quotationId"));
    }

    private String defaultPaymentCode(String marketId) {
        String code = store.option(marketId, 164);
        return store.entry(store.market(marketId), "paymentCodes", "paymentCodeId", code) == null ? null : code;
    }

    private JsonObject newJob(int jobId, String description, JsonArray lines) {
        JsonObject job = new JsonObject();
        job.addProperty("id", store.next("jobId"));
        job.addProperty("jobId", jobId);
        job.addProperty("description", description);
        job.add("lines", lines);
        return job;
    }

    /** The open quotation, or null after putting OrderNotExisting / OrderCannotModified into error[0]. */
    private JsonObject editable(String id, String[] error) {
        JsonObject q = store.find("quotations", "quotationId", id);
        if (q == null) {
            error[0] = "OrderNotExisting";
        } else if (i(q, "quotationStatus", 0) != 0) {
            error[0] = "OrderCannotModified";
        } else {
            return q;
        }
        return null;
    }

    private void touch(JsonObject q, String user) {
        q.addProperty("modifiedBy", user);
        q.addProperty("modifiedDate", Store.now());
    }

    /** QuotationAddLineDto → "Job n" of the job that got the line (a new job when jobSeq is null, but for a part quotation that has one). */
    private Object addLine(StandInServer.Req r) {
        JsonObject body = r.json();
        String[] error = new String[1];
        JsonObject q = editable(r.groups[0], error);
        if (q == null) {
            return result(false, error[0]);
        }
        String marketId = store.marketOfDealer(s(q, "dealerId"));
        String paymentCode = defaultPaymentCode(marketId);
        if (paymentCode == null) {
            return result(false, "NoDefaultPaymentCode");
        }
        int type = i(body, "lineType", 0);
        if (type == 1) {
            JsonObject part = store.part(marketId, s(body, "productCode"), s(body, "partNumber"));
            if (part == null) {
                return result(false, "PartNotExisting");
            }
            if (String.valueOf(s(part, "replacementCode")).startsWith("F2") || !Store.b(part, "active")) {
                return result(false, "PartReplaced");
            }
            if (d(part, "salesPrice", 0) <= 0) {
                return result(false, "InvalidSalesPrice");
            }
        } else if ((type == 2 || type == 3 || type == 4) && d(store.market(marketId), "labourRate", 0) <= 0) {
            return result(false, "PeriodsPerHourNotSet");
        }
        JsonArray jobs = q.getAsJsonArray("jobs");
        boolean jobGiven = s(body, "jobSeq") != null;
        JsonObject job = null;
        int maxJobId = 0;
        for (JsonElement e : jobs) {
            maxJobId = Math.max(maxJobId, i(e.getAsJsonObject(), "jobId", 0));
            if (jobGiven && i(e.getAsJsonObject(), "jobId", 0) == i(body, "jobSeq", -1)) {
                job = e.getAsJsonObject();
            }
        }
        if (job == null && i(q, "quotationType", 0) == 0 && jobs.size() > 0) {
            // the app offers no job choice on a part quotation: its lines share its job
            job = jobs.get(jobs.size() - 1).getAsJsonObject();
        }
        if (job == null) {
            if (jobGiven) {
                return result(false, "OrderNotExisting");
            }
            job = newJob(maxJobId + 1, "", new JsonArray());
            jobs.add(job);
        }
        JsonObject line = Store.pick(body, "lineType", "productCode", "partNumber", "quantity", "hours", "fixedAmount", "laborCost",
                "description", "discountPercentage", "subletTypeValue");
        line.addProperty("id", store.next("lineId"));
        line.addProperty("paymentCodeId", paymentCode);
        job.getAsJsonArray("lines").add(line);
        touch(q, r.user);
        return result(true, "Job " + s(job, "jobId"));
    }

    private JsonObject line(JsonObject q, String lineId, boolean remove) {
        for (JsonElement je : q.getAsJsonArray("jobs")) {
            Iterator<JsonElement> it = je.getAsJsonObject().getAsJsonArray("lines").iterator();
            while (it.hasNext()) {
                JsonObject line = it.next().getAsJsonObject();
                if (String.valueOf(lineId).equals(s(line, "id"))) {
                    if (remove) {
                        it.remove();
                    }
                    return line;
                }
            }
        }
        return null;
    }

    /** QuotationUpdateLineDto: each line type takes the fields its edit popup sends; totals follow. */
    private Object updateLine(StandInServer.Req r) {
        JsonObject body = r.json();
        String[] error = new String[1];
        JsonObject q = editable(s(body, "orderId"), error);
        if (q == null) {
            return result(false, error[0]);
        }
        JsonObject line = line(q, s(body, "lineId"), false);
        if (line == null) {
            return result(false, "LineNotExisting");
        }
        String description = s(body, "description");
        double fixed = d(body, "fixedAmount", 0);
        double hours = d(body, "hours", 0);
        switch (i(line, "lineType", 0)) {
            case 1:
                if (d(body, "quantity", 0) > 0) {
                    line.addProperty("quantity", d(body, "quantity", 0));
                }
                break;
            case 2:
                setDescription(line, description);
                line.addProperty("fixedAmount", fixed > 0 ? fixed : 0);
                if (fixed <= 0) {
                    line.addProperty("hours", hours);
                }
                break;
            case 3:
                line.addProperty("hours", d(body, "description", d(line, "hours", 0)));
                break;
            case 4:
                setDescription(line, description);
                if (hours > 0) {
                    line.addProperty("hours", hours);
                }
                break;
            case 5:
                line.addProperty("description", description == null ? "" : description);
                break;
            case 7:
                setDescription(line, description);
                if (fixed > 0) {
                    line.addProperty("fixedAmount", fixed);
                }
                break;
            case 11:
                setDescription(line, description);
                line.addProperty("fixedAmount", fixed);
                line.addProperty("laborCost", d(body, "laborCost", 0));
                line.addProperty("subletTypeValue", i(body, "subletTypeValue", 0));
                break;
            default:
                return result(false, "OrderCannotModified");
        }
        if (i(line, "lineType", 0) != 5) {
            line.addProperty("discountPercentage", d(body, "discountPercentage", 0));
        }
        touch(q, r.user);
        return result(true, s(line, "id"));
    }

    private static void setDescription(JsonObject line, String description) {
        if (description != null && !description.isEmpty()) {
            line.addProperty("description", description);
        }
    }

    private Object deleteLine(StandInServer.Req r) {
        JsonObject body = r.json();
        String[] error = new String[1];
        JsonObject q = editable(s(body, "orderId"), error);
        if (q == null) {
            return result(false, error[0]);
        }
        if (line(q, s(body, "lineId"), true) == null) {
            return result(false, "LineNotExisting");
        }
        touch(q, r.user);
        return result(true, s(body, "lineId"));
    }

    /** UpdateJobDto: the new description of the job with that id (or job number). */
    private Object updateJob(StandInServer.Req r) {
        JsonObject body = r.json();
        String[] error = new String[1];
        JsonObject q = editable(r.groups[0], error);
        if (q == null) {
            return result(false, error[0]);
        }
        for (JsonElement e : q.getAsJsonArray("jobs")) {
            JsonObject job = e.getAsJsonObject();
            if (r.groups[1].equals(s(job, "id")) || r.groups[1].equals(s(job, "jobId"))) {
                job.addProperty("description", s(body, "description"));
                touch(q, r.user);
                return result(true, "Job " + s(job, "jobId"));
            }
        }
        return result(false, "OrderNotExisting");
    }

    /** QuotationUpdateDto: notes (the reference), reservation and salesman of an open quotation. */
    private Object update(StandInServer.Req r) {
        JsonObject body = r.json();
        String[] error = new String[1];
        JsonObject q = editable(s(body, "id"), error);
        if (q == null) {
            return result(false, error[0]);
        }
        if (!setSalesman(q, s(body, "salesmanCode"))) {
            return result(false, "InvalidSalesman");
        }
        q.addProperty("notes", s(body, "notes"));
        q.addProperty("reservationRequired", Store.b(body, "reservationRequired"));
        touch(q, r.user);
        return result(true, s(q, "quotationNumber"));
    }

    private boolean setSalesman(JsonObject q, String code) {
        if (code == null) {
            return true;
        }
        if (store.entry(store.market(store.marketOfDealer(s(q, "dealerId"))), "salesmen", "code", code) == null) {
            return false;
        }
        q.addProperty("salesmanCode", code);
        return true;
    }

    private static boolean hasLines(JsonObject q) {
        for (JsonElement e : q.getAsJsonArray("jobs")) {
            if (e.getAsJsonObject().getAsJsonArray("lines").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /** Open → confirmed (7). */
    private Object confirm(StandInServer.Req r) {
        JsonObject body = r.json();
        String[] error = new String[1];
        JsonObject q = editable(s(body, "id"), error);
        if (q == null) {
            return result(false, error[0]);
        }
        if (!hasLines(q)) {
            return result(false, "QuotationHasNoLines");
        }
        if (!setSalesman(q, s(body, "salesmanCode"))) {
            return result(false, "InvalidSalesman");
        }
        q.addProperty("quotationStatus", 7);
        touch(q, r.user);
        return result(true, s(q, "quotationNumber"));
    }

    /** Open or confirmed → closed (1) with a new order holding copies of its jobs; information is the order number. */
    private Object convert(StandInServer.Req r) {
        JsonObject body = r.json();
        JsonObject q = store.find("quotations", "quotationId", s(body, "id"));
        if (q == null) {
            return result(false, "OrderNotExisting");
        }
        if (isHistory(q)) {
            return result(false, "OrderCannotModified");
        }
        JsonObject customer = store.customer(s(q, "customerId"));
        if ("locked".equals(s(customer, "status"))) {
            return result(false, "LockedCustomer");
        }
        if (!hasLines(q)) {
            return result(false, "QuotationHasNoLines");
        }
        if (!setSalesman(q, s(body, "salesmanCode"))) {
            return result(false, "InvalidSalesman");
        }
        JsonObject vehicle = q.has("vehicleId") ? store.vehicle(l(q, "vehicleId", 0)) : null;
        double mileage = Math.max(d(body, "mileage", 0), d(vehicle, "mileage", 0));
        if (vehicle != null) {
            vehicle.addProperty("mileage", Store.plain(mileage));
        }
        JsonObject order = store.newOrder(store.dealer(s(q, "dealerId")), vehicle, s(q, "customerId"), i(q, "quotationType", 0),
                i(q, "serviceTypeCode", 0), mileage, r.user);
        order.addProperty("receptionist", s(q, "receptionist"));
        order.addProperty("notes", "From quotation " + s(q, "quotationNumber"));
        for (JsonElement e : q.getAsJsonArray("jobs")) {
            JsonArray lines = new JsonArray();
            for (JsonElement le : e.getAsJsonObject().getAsJsonArray("lines")) {
                JsonObject line = le.getAsJsonObject().deepCopy();
                line.addProperty("id", store.next("lineId"));
                lines.add(line);
            }
            order.getAsJsonArray("jobs").add(newJob(i(e.getAsJsonObject(), "jobId", 0), s(e.getAsJsonObject(), "description"), lines));
        }
        q.addProperty("quotationStatus", 1);
        q.addProperty("closedDate", Store.now());
        touch(q, r.user);
        return result(true, s(order, "orderNumber"));
    }
}
