/*
 * Collects the request URLs for the app's servers as static strings built from the hosts that
 * Config reports. The authentication and checklist-file URLs are final and fixed at class load,
 * while the general API URLs are plain static fields that Refresh() rebuilds from the current
 * Config.apiHost(). Callers that switch the API host must call Refresh() before reading these
 * fields again, or they keep the old host.
 */
package com.evtanor.mdsonlineandroid.data.remote;

import com.evtanor.mdsonlineandroid.data.Config;

public class Router {
    public final static String pingFederateAuth = "token.oauth2";
    public final static String pingFederateRefresh = "token.oauth2";

    public final static String CHECK_LIST_FILE_ = "checkList_";
    /**
     * Ends in "/" so Retrofit resolves relative paths such as token.oauth2 under /as/ instead of
     * replacing the last segment. Being final, it is not rebuilt by Refresh().
     */
    public final static String authUrl = Config.authHost() + "/as/";
    /**
     * Used as the base for CheckInApi, so the market id and file name are appended after ORG/.
     */
    public final static String fileUrl = Config.checklistHost() + "/admin-config/ORG/";
    private final static String authUrlPrefix = "/as";
    private final static String apiUrlPrefix = "/v1";

    /**
     * Must be declared before the fields below, because static initializers run in textual order
     * and each of them concatenates the current apiUrl. For a host value H this gives H/v1/, and
     * customers becomes H/v1/Customers.
     */
    public static String apiUrl = Config.apiHost() + apiUrlPrefix + "/";
    public static String validateUser = apiUrl + "user/logininfo";
    public static String USER_PERMISSION = apiUrl + "UserPermissions";
    /**
     * CUSTOMER_SEARCH resolves to this same path, and VEHICLE_BY_KEYWORDS matches vehicles.
     */
    public static String customers = apiUrl + "Customers";
    public static String vehicles = apiUrl + "Vehicles";
    public static String parts = apiUrl + "Parts";
    public static String draftOrders = apiUrl + "DraftOrders";
    public static String draftPOs = apiUrl + "DraftPOs";
    public static String goodsReceipts = apiUrl + "GoodsReceipts";
    public static String stockCountings = apiUrl + "StockCountings";
    public static String markets = apiUrl + "common/markets";
    public static String dealers = apiUrl + "user/dealers";
    public static String orderClasses = apiUrl + "OrderClasses";
    public static String discrepancies = apiUrl + "Discrepancies";
    public static String PAYMENT_CODES = apiUrl + "PaymentCodes";
    public static String UNIT_CODES = apiUrl + "UnitCodes";
    public static String PRODUCT_CODE = apiUrl + "ProductCode/Market";
    public static String PART_INQUIRY = apiUrl + "PartStockInquiry/All";
    public static String SERVICE_TYPE = apiUrl + "ServiceType/DealerOrMarket";
    public static String SALES_TYPE = apiUrl + "SalesTypes";
    public static String SALES_MEN = apiUrl + "Salesmen";
    public static String quotationRetrieve = apiUrl + "Quotation/Retrieve";
    public static String quotationForSpecificQuotations = apiUrl + "Quotation/SpecificQuotations";
    public static String quotationLinesRetrieve = apiUrl + "Quotation/Details";
    public static String quotationUpdate = apiUrl + "Quotation/Update";
    public static String QUOTATION_UPDATE_LINE = apiUrl + "Quotation/UpdateLine";
    public static String QUOTATION_DELETE_LINE = apiUrl + "Quotation/DeleteLine";
    public static String PAYMENT_CODE = apiUrl + "PaymentCode/All";
    public static String UNIT_CODE = apiUrl + "UnitCode/Market";
    public static String SYSTEM_OPTION = apiUrl + "SystemOption/Client";
    public static String CONFIRM = apiUrl + "Quotation/Confirm";
    public static String CONVERT = apiUrl + "Quotation/Convert";
    public static String VEHICLE = apiUrl + "Vehicles/SpecificVehicles";
    public static String VEHICLE_BY_KEYWORDS = apiUrl + "Vehicles";
    public static String ACTIVE_ORDER = apiUrl + "orders/SpecificOrders";
    public static String ACTIVE_QUOTATION = apiUrl + "Quotations/SpecificQuotations";
    public static String CREATE_ORDER = apiUrl + "Orders";
    public static String PHOTO_TYPES = apiUrl + "PhotoTypes";
    public static String CHECK_LIST = apiUrl + "Orders/Checklist";
    public static String STOCK_TAKING = apiUrl + "StockTakings";
    public static String FUZZY_PARTS_SEARCH = apiUrl + "DealerParts";
    public static String CUSTOMER_SEARCH = apiUrl + "Customers";
    public static String CREATE_QUOTATION = apiUrl + "Quotations";

    /**
     * Recomputes apiUrl first and then every dependent field from it, repeating the initializers
     * above. A field added above but not here keeps its old host after a refresh. authUrl and
     * fileUrl are not touched, and the proxies that Rest has already built keep their own base
     * URLs.
     */
    public static void Refresh() {

        apiUrl = Config.apiHost() + apiUrlPrefix + "/";
        validateUser = apiUrl + "user/logininfo";
        USER_PERMISSION = apiUrl + "UserPermissions";
        customers = apiUrl + "Customers";
        vehicles = apiUrl + "Vehicles";
        parts = apiUrl + "Parts";
        draftOrders = apiUrl + "DraftOrders";
        draftPOs = apiUrl + "DraftPOs";
        goodsReceipts = apiUrl + "GoodsReceipts";
        stockCountings = apiUrl + "StockCountings";
        markets = apiUrl + "common/markets";
        dealers = apiUrl + "user/dealers";
        orderClasses = apiUrl + "OrderClasses";
        discrepancies = apiUrl + "Discrepancies";
        PAYMENT_CODES = apiUrl + "PaymentCodes";
        UNIT_CODES = apiUrl + "UnitCodes";
        PRODUCT_CODE = apiUrl + "ProductCode/Market";
        PART_INQUIRY = apiUrl + "PartStockInquiry/All";
        SERVICE_TYPE = apiUrl + "ServiceType/DealerOrMarket";
        SALES_TYPE = apiUrl + "SalesTypes";
        SALES_MEN = apiUrl + "Salesmen";
        quotationRetrieve = apiUrl + "Quotation/Retrieve";
        quotationForSpecificQuotations = apiUrl + "Quotation/SpecificQuotations";
        quotationLinesRetrieve = apiUrl + "Quotation/Details";
        quotationUpdate = apiUrl + "Quotation/Update";
        QUOTATION_UPDATE_LINE = apiUrl + "Quotation/UpdateLine";
        QUOTATION_DELETE_LINE = apiUrl + "Quotation/DeleteLine";
        PAYMENT_CODE = apiUrl + "PaymentCode/All";
        UNIT_CODE = apiUrl + "UnitCode/Market";
        SYSTEM_OPTION = apiUrl + "SystemOption/Client";
        CONFIRM = apiUrl + "Quotation/Confirm";
        CONVERT = apiUrl + "Quotation/Convert";
        VEHICLE = apiUrl + "Vehicles/SpecificVehicles";
        VEHICLE_BY_KEYWORDS = apiUrl + "Vehicles";
        ACTIVE_ORDER = apiUrl + "orders/SpecificOrders";
        ACTIVE_QUOTATION = apiUrl + "Quotations/SpecificQuotations";
        CREATE_ORDER = apiUrl + "Orders";
        PHOTO_TYPES = apiUrl + "PhotoTypes";
        CHECK_LIST = apiUrl + "Orders/Checklist";
        STOCK_TAKING = apiUrl + "StockTakings";
        FUZZY_PARTS_SEARCH = apiUrl + "DealerParts";
        CUSTOMER_SEARCH = apiUrl + "Customers";
        CREATE_QUOTATION = apiUrl + "Quotations";

    }
}
