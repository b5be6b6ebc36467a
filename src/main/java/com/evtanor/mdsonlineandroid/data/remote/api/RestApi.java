/*
 * Declares the Retrofit contract for the app's remote backend and a factory that turns it into a
 * working client. Each method maps to one HTTP request: fixed-path methods resolve against
 * Router.apiUrl, while bare @GET, @POST and @PATCH methods take their whole address from the
 * caller's url argument. Request bodies and responses pass through Jackson as JSON. Methods
 * returning Call are run by the caller with execute or enqueue, while Observable methods are
 * adapted by the RxJava 2 adapter and send the request when subscribed. Creator.newRestApi builds
 * the OkHttp stack behind every call: NetworkInterceptor, a token authenticator, 180-second
 * timeouts and basic logging.
 */
package com.evtanor.mdsonlineandroid.data.remote.api;

import com.evtanor.mdsonlineandroid.data.model.OutstandingCampaign;
import com.evtanor.mdsonlineandroid.data.model.QuotationResult;
import com.evtanor.mdsonlineandroid.data.model.ServiceAgreementsResult;
import com.evtanor.mdsonlineandroid.data.model.VehicleRepairHistory;
import com.evtanor.mdsonlineandroid.data.model.Warranty;
import com.evtanor.mdsonlineandroid.data.remote.Router;
import com.evtanor.mdsonlineandroid.data.remote.dto.BaseResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.CreateOrderDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.CreateOrderResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.CreateQuotationDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.CustomerResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.DealerPartsDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.DealersResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.MarketsResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.OrderResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.OutStandingJobDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.PartInquiryDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.PartInquiryResultResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.PaymentCodeDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.PhotoTypesResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.ProductCodeDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.QuotationAddLineDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.QuotationConvertDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.QuotationResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.QuotationUpdateDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.QuotationUpdateLineDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.SalesMenDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.SalesTypeDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.ServicePlanDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.ServiceTypeDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.StockTakingResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.SystemOptionDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.UnitCodeDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.UpdateJobDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.UpdateStockTakingLineDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.UpdateStockTakingLineResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.UserPermissionDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.ValidateUserResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.VehicleRepairHistoriesResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.VehicleResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.interceptor.NetworkInterceptor;
import com.evtanor.mdsonlineandroid.data.remote.interceptor.TokenAuthenticator;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RestApi {

    /**
     * Fields in an interface are implicitly public static final, so this is a shared constant
     * reachable as RestApi.TAG.
     */
    String TAG = "RestApi";

    /**
     * The long id is written as decimal text into {VehicleId}; the other arguments become query
     * parameters whose keys are sent with the exact casing given, e.g. UserId here but userId in
     * getRepairHistory.
     */
    @GET("Vehicles/{VehicleId}/OutstandingJob")
    Call<List<OutStandingJobDto>> getOutStandingJob(@Path("VehicleId") long id, @Query("LicenseKey") String licenseKey, @Query("MarketId") String marketId,
                    @Query("UserId") String userId);

    /**
     * The int arguments pageNo, maxCount and sortFlag are always sent because primitives cannot be
     * null, while any String argument passed as null is dropped from the query string by Retrofit.
     */
    @GET("Vehicles/{VehicleId}/RepairHistories")
    Call<VehicleRepairHistoriesResponseDto> getRepairHistory(@Path("VehicleId") long id, @Query("PageNo") int pageNo, @Query("userId") String userId, @Query("MarketId") String marketId,
                                                             @Query("LicenseKey") String licenseKey, @Query("DealerId") String dealerId, @Query("MaxCount") int maxCount,
                                                             @Query("SortColumn") String sortColumn, @Query("SortFlag") int sortFlag);

    /**
     * Parses the response straight into the model class VehicleRepairHistory rather than a DTO, so
     * Jackson must be able to map the response fields onto that class.
     */
    @GET("VehicleRepairHistories/{repairHistoryId}/RepairHistoryLines")
    Call<VehicleRepairHistory> getRepairHistoryLine(@Path("repairHistoryId") long repairHistoryId, @Query("MarketId") String marketId, @Query("UserId") String userId);

    /**
     * This and the next two vehicle lookups also deserialize directly into model classes; a List
     * return type expects a JSON array at the top level of the response.
     */
    @GET("Vehicles/{VehicleId}/WarrantyCoverages")
    Call<List<Warranty>> getWarranty(@Path("VehicleId") long vehicleId, @Query("MarketId") String marketId, @Query("UserId") String userId);

    @GET("Vehicles/{VehicleId}/OutstandingCampaigns")
    Call<List<OutstandingCampaign>> getOutstandingCampaigns(@Path("VehicleId") long vehicleId, @Query("MarketId") String marketId, @Query("UserId") String userId);

    @GET("Vehicles/{VehicleId}/ServiceAgreement")
    Call<ServiceAgreementsResult> getServiceAgreement(@Path("VehicleId") long vehicleId, @Query("MarketId") String marketId, @Query("UserId") String userId);

    @GET("Vehicles/{VehicleId}/ServicePlan")
    Call<ServicePlanDto> getServicePlan(@Path("VehicleId") long vehicleId, @Query("DealerId") String dealerId, @Query("MarketId") String marketId, @Query("UserId") String userId);

    @GET
    Call<QuotationResponseDto> quotationRetrieve(@Url String url, @Query("userId") String userId, @Query("MarketId") String marketId, @Query("LicenseKey") String licenseKey,
                                                 @Query("DealerId") String dealerId, @Query("MaxCount") int maxCount, @Query("SortFlag") int sortFlag, @Query("PageNo") int pageNo,
                                                 @Query("SortColumn") String sortColumn, @Query("ChassisNo") String chassisNo, @Query("RegNo") String regNo,
                                                 @Query("CustomerName") String customerName, @Query("CreatedDate") String createdDate, @Query("IsHistory") boolean isHistory,
                                                 @Query("ServiceType") String serviceType, @Query("CloseFromDate") String closeFromDate);


    /**
     * Returns Observable instead of Call, which works only because Creator registers
     * RxJava2CallAdapterFactory; subscribing runs the request and emits the parsed body once, or
     * an HttpException for a non-2xx status.
     */
    @GET
    Observable<UserPermissionDto> getUserPermissions(@Url String url, @Query("marketId") String marketId, @Query("userKey") long userKey);

    @GET
    Call<ValidateUserResponseDto> validateUserRemotely(@Url String url, @Query("userId") String userId, @Query("marketId") String marketId);

    /**
     * Only the url is sent here, so any parameters this lookup needs must already be embedded in
     * it.
     */
    @GET
    Call<MarketsResponseDto> getMarketsForUser(@Url String url);

    @GET
    Call<DealersResponseDto> getDealersForMarkets(@Url String url, @Query("marketId") String marketId, @Query("userId") String userId);

    /**
     * pageNo is a boxed Integer, so passing null leaves PageNo out of the request, unlike the int
     * page arguments of the other search methods.
     */
    @GET
    Call<VehicleResponseDto> getVehicle(@Url String url, @Query("ChassisId") String chassisId, @Query("RegNo") String regNo, @Query("CustomerId") String customerId,
                                        @Query("PageNo") Integer pageNo, @Query("MarketId") String marketId,
                                        @Query("UserId") String userId);

    @GET
    Call<VehicleResponseDto> getVehicleByText(@Url String url, @Query("Keywords") String keyword, @Query("PageNo") int pageNo, @Query("MaxCount") int maxCount,
                                              @Query("MarketId") String marketId, @Query("UserId") String userId);

    @GET
    Call<CustomerResponseDto> getCustomerByText(@Url String url, @Query("Keywords") String keyword, @Query("PageNo") int pageNo, @Query("MaxCount") int maxCount,
                                                @Query("DealerId") String dealerId, @Query("LicenseKey") String licenseKey,
                                                @Query("MarketId") String marketId, @Query("UserId") String userId);

    @GET
    Observable<SalesTypeDto> getSalesType(@Url String url, @Query("marketId") String marketId, @Query("userId") String userId);

    @GET
    Observable<SalesMenDto> getSalesMen(@Url String url, @Query("LicenseKey") String licenseKey, @Query("MarketId") String marketId, @Query("userId") String userId,
                               @Query("DealerId") String dealerId);

    @GET
    Observable<ServiceTypeDto> getServiceType(@Url String url, @Query("DealerId") String dealerId, @Query("LicenseKey") String licenseKey, @Query("MarketId") String marketId);

    @GET
    Observable<PhotoTypesResponseDto> getPhotoTypes(@Url String url, @Query("Purpose") String purpose, @Query("MarketId") String marketId, @Query("UserId") String userId);

    @GET
    Observable<SystemOptionDto> getSystemOption(@Url String url, @Query("MarketId") String marketId, @Query("LicenseKey") String licenseKey,
                                       @Query("DealerId") String dealerId);

    @GET
    Observable<PaymentCodeDto> getPaymentCode(@Url String url, @Query("UserId") String userId, @Query("MarketId") String marketId, @Query("LicenseKey") String licenseKey,
                                     @Query("DealerId") String dealerId);

    @GET
    Observable<UnitCodeDto> getUnitCode(@Url String url, @Query("UserId") String userId, @Query("MarketId") String marketId);

    @GET
    Observable<ProductCodeDto> getProductCodes(@Url String url, @Query("userId") String userId, @Query("LicenseKey") String licenseKey, @Query("marketId") String marketId);

    @GET
    Call<DealerPartsDto> getFuzzyPartsSearch(@Url String url, @Query("Keywords") String keywords, @Query("ProductCode") String productCode,
                                             @Query("MaxCount") int maxCount, @Query("MarketId") String marketId,
                                             @Query("DealerId") String dealerId, @Query("LicenseKey") String licenseKey, @Query("UserId") String userId);

    /**
     * The body is serialized to JSON by the Jackson converter; passing a null body makes Retrofit
     * throw IllegalArgumentException before any request is sent.
     */
    @POST
    Call<PartInquiryResultResponseDto> postPartInquery(@Url String url, @Body PartInquiryDto partInquiryDto);

    /**
     * vehicleId travels as a query parameter here, not as a path segment as in the
     * Vehicles/{VehicleId} endpoints.
     */
    @GET
    Observable<OrderResponseDto> getActiveOrder(@Url String url, @Query("VehicleId") long vehicleId, @Query("DealerId") String dealerId,
                                       @Query("LicenseKey") String licenseKey, @Query("MarketId") String marketId, @Query("UserId") String userId);

    @GET
    Observable<QuotationResponseDto> getActiveQuotation(@Url String url, @Query("VehicleId") long vehicleId, @Query("DealerId") String dealerId,
                                               @Query("LicenseKey") String licenseKey, @Query("MarketId") String marketId, @Query("UserId") String userId);

    /**
     * For Call methods a non-2xx status does not throw from execute or reach onFailure; the caller
     * must check Response.isSuccessful before trusting the parsed BaseResponseDto.
     */
    @POST
    Call<BaseResponseDto> createQuotation(@Url String url, @Body CreateQuotationDto createQuotationDto);

    @GET
    Call<QuotationResult> quotationlinesResult(@Url String url, @Query("UserId") String userId, @Query("MarketId") String marketId, @Query("LicenseKey") String licenseKey,
                                               @Query("DealerId") String dealerId, @Query("IsHistory") boolean isHistory, @Query("Id") String id);

    /**
     * quotationId is a String here but a long in updateJob; in both cases Retrofit URL-encodes the
     * value before substituting it into the path, and a null value makes Retrofit throw.
     */
    @POST("quotations/{quotationId}/line")
    Call<BaseResponseDto> addQuotationLine(@Path("quotationId") String id, @Body QuotationAddLineDto quotationAddLineDto);

    @POST
    Call<BaseResponseDto> quotationUpdate(@Url String url, @Body QuotationUpdateDto quotationUpdateDto);

    @POST
    Call<BaseResponseDto> quotationLineDelete(@Url String url, @Body QuotationUpdateLineDto quotationUpdateLineDto);

    @POST
    Call<BaseResponseDto> getUpdateLine(@Url String url, @Body QuotationUpdateLineDto quotationUpdateLineDto);

    /**
     * Both ids are primitives, so the two path segments are always present; the body is sent as
     * JSON with the PATCH method.
     */
    @PATCH("quotations/{quotationId}/Jobs/{jobId}")
    Call<BaseResponseDto> updateJob(@Path("quotationId") long quotationId, @Path("jobId") long jobId, @Body UpdateJobDto updateJobDto);

    @POST
    Call<BaseResponseDto> quotationConfirm(@Url String url, @Body QuotationUpdateDto quotationUpdateDto);

    @POST
    Call<CreateOrderResponseDto> createOrder(@Url String url, @Body CreateOrderDto createOrderDto);

    @POST
    Call<BaseResponseDto> quotationConvert(@Url String url, @Body QuotationConvertDto quotationConvertDto);

    /**
     * stockTakingId is a String, so passing null drops StockTakingId and sends only the remaining
     * filters; isClosed is always sent.
     */
    @GET
    Call<StockTakingResponseDto> getStockTakings(@Url String url,@Query("StockTakingId") String stockTakingId, @Query("IsClosed") boolean isClosed,
                                                 @Query("DealerId") String dealerId,@Query("LicenseKey") String licenseKey,@Query("MarketId") String marketId,@Query("UserId") String userId);
    /**
     * A PATCH whose address comes from url, with the line update serialized as JSON.
     */
    @PATCH
    Call<UpdateStockTakingLineResponseDto> updateStockTakingLine(@Url String url, @Body UpdateStockTakingLineDto updateStockTakingLineDto);

    /**
     * Each MultipartBody.Part in the list is added as built, so every part must carry its own
     * Content-Disposition name; an empty list fails when OkHttp builds a multipart body with no
     * parts.
     */
    @Multipart
    @POST("Orders/Checklist")
    Call<CreateOrderResponseDto> saveCheckList(@Part List<MultipartBody.Part> data);

    /**
     * Same multipart rules as saveCheckList, with vehicleId placed in the path.
     */
    @Multipart
    @POST("Vehicles/{VehicleId}/Photos")
    Call<CreateOrderResponseDto> upLoadPhotos(@Path("VehicleId") long vehicleId, @Part List<MultipartBody.Part> photoList);

    /**
     * A class nested in an interface is implicitly public and static, so it is reached as
     * RestApi.Creator.
     */
    class Creator {
        /**
         * Each call builds a new OkHttpClient and a new Retrofit proxy; nothing is cached here, so
         * every returned instance has its own connection pool and dispatcher. If Router.apiUrl
         * contains a path it must end with "/" or the builder throws, and relative paths such as
         * Vehicles/... resolve beneath it.
         */
        public static RestApi newRestApi() {
            return new Retrofit.Builder()
                    .baseUrl(Router.apiUrl)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(buildHttpClient())
                    .build()
                    .create(RestApi.class);
        }

        /**
         * Application interceptors run in the order they are added: NetworkInterceptor first, then
         * the logger, so the log shows the request as NetworkInterceptor passes it on.
         */
        private static OkHttpClient buildHttpClient() {
            // The connect, read and write timeouts are 180 seconds each. OkHttp calls
            // TokenAuthenticator when a response comes back with 401 and retries with the request
            // it returns, or hands back the 401 if it returns null.
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                    .addInterceptor(new NetworkInterceptor())
                    .connectTimeout(180L, TimeUnit.SECONDS)
                    .readTimeout(180L, TimeUnit.SECONDS)
                    .writeTimeout(180L, TimeUnit.SECONDS)
                    .authenticator(new TokenAuthenticator());
            // Routes OkHttp's log lines through the app's Logger at info level instead of the
            // interceptor's default platform logger.
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Logger.i(message);
                }
            });
            // BASIC writes only the request line and the response status, duration and body size;
            // headers and bodies, including any auth token and JSON payloads, are not logged.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            httpClientBuilder.addInterceptor(httpLoggingInterceptor);
            // build() creates the client from this configuration; later changes to
            // httpClientBuilder would not affect the returned client.
            return httpClientBuilder.build();
        }
    }
}
