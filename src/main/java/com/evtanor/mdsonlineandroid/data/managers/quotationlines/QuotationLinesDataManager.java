/*
 * Wraps the quotation REST endpoints in one lazily created singleton. Each public method forwards
 * to a private worker that fills a request DTO with the session values (user and market id from
 * SecurityManager, dealer id, license key and time zone from ConfigDataManager) and enqueues an
 * asynchronous Retrofit call. Every call ends by publishing one event through EventManager.
 * Success events carry the response body, or null when the HTTP status is not successful or the
 * body is missing. Transport failures produce an error event holding a localized message. Every
 * public method returns void, so callers learn results only from these events.
 */
package com.evtanor.mdsonlineandroid.data.managers.quotationlines;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.event.rest.AddQuotationLineErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.AddQuotationLineEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.BaseErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.DeleteQuotationLineErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.DeleteQuotationLineEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetQuotationConfirmResponseEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetQuotationLinesErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetQuotationLinesEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetResponseErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetResponseEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.QuotationConvertErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.QuotationConvertEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UpdateJobDescErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UpdateJobDescEvent;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.managers.event.EventManager;
import com.evtanor.mdsonlineandroid.data.model.QuotationResult;
import com.evtanor.mdsonlineandroid.data.remote.Rest;
import com.evtanor.mdsonlineandroid.data.remote.Router;
import com.evtanor.mdsonlineandroid.data.remote.dto.BaseResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.QuotationAddLineDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.QuotationConvertDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.QuotationUpdateDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.QuotationUpdateLineDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.UpdateJobDto;

import app.util.logging.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@code QuotationLinesDataManager} manages communication between network layer
 * and UI. Retrieves data from network layer and passes it to UI.
 */

public class QuotationLinesDataManager {

    /**
     * Passed as the source of every published event, so each event is tagged with this class's
     * simple name.
     */
    private static final String TAG = QuotationLinesDataManager.class.getSimpleName();

    /**
     * Holds the single instance, created on first use by get() and kept for the life of the
     * process.
     */
    private static QuotationLinesDataManager instance;

    /**
     * Checks without locking first and only enters the synchronized getSync() while no instance
     * exists. Once the instance is set, each later call returns it without taking the class lock.
     */
    public static QuotationLinesDataManager get() {
        if (instance == null) instance = getSync();
        return instance;
    }

    /**
     * Repeats the null check under the class lock, so a thread that waited for the lock reuses the
     * instance another thread built instead of constructing a second one.
     */
    private static synchronized QuotationLinesDataManager getSync() {
        if (instance == null) instance = new QuotationLinesDataManager();
        return instance;
    }

    /**
     * Private, so the only way to build the manager is through getSync(), which runs init()
     * exactly once for the single instance.
     */
    private QuotationLinesDataManager() {
        Logger2.debug("QuotationLinesDataManager() - starting...");
        init();
    }

    private void init() {
        Logger2.info("init()");
        // The returned value is discarded; the call is made only so that whatever Rest.get() sets
        // up happens when this manager is built rather than at the first request.
        Rest.get();
    }

    //region Rest calls
    @SuppressWarnings({"unchecked", "unused"})
    public void quotationLinesRetrieve(boolean isHistory, String quotationId) {
        // The result arrives as a GetQuotationLinesEvent, with data or null, or as a
        // GetQuotationLinesErrorEvent on transport failure.
        getQuotationLinesResult(isHistory, quotationId);
    }

    @SuppressWarnings({"unchecked", "unused"})
    public void quotationConfirm(int id, String salesmanCode) {
        // The result arrives as a GetQuotationConfirmResponseEvent. A transport failure publishes
        // GetResponseErrorEvent, the same error type used by updateQuotation and
        // updateQuotationLine, so the event type alone does not tell a listener which of the three
        // requests failed.
        confirmQuotation(id, salesmanCode);
    }

    @SuppressWarnings({"unchecked", "unused"})
    public void quotationConvert(int id, int mileage, String salesmanCode) {
        // The result arrives as a QuotationConvertEvent, or a QuotationConvertErrorEvent on
        // transport failure.
        getQuotationConvert(id, mileage, salesmanCode);
    }

    @SuppressWarnings({"unchecked", "unused"})
    public void updateQuotation(long id, String notes, boolean reservationRequired, String salesmanCode) {
        // A success publishes GetResponseEvent, the same type updateQuotationLine publishes, so
        // listeners cannot tell the two apart by type.
        postQuotationUpdate(id, notes, reservationRequired, salesmanCode);
    }

    @SuppressWarnings({"unchecked", "unused"})
    public void updateJob(long quotationId, long jobId, String description) {
        // The result arrives as an UpdateJobDescEvent, or an UpdateJobDescErrorEvent on transport
        // failure.
        updateJobToServer(quotationId, jobId, description);
    }

    @SuppressWarnings({"unchecked", "unused"})
    public void addQuotationLine(String id, QuotationAddLineDto quotationAddLineDto) {
        // The caller's DTO object itself is modified and sent. Its user, market, dealer and
        // license fields are overwritten with the current session values before the request is
        // enqueued.
        addQuotationLineToServer(id, quotationAddLineDto);
    }

    @SuppressWarnings({"unchecked", "unused"})
    public void updateQuotationLine(String id, String lineId, int lineType, String description, double costPrice, int lineTypeValue, double laborCost, double discountPercentage, double quantity, double exactHours) {
        // Arguments are passed by position to a worker whose parameter names differ. costPrice
        // becomes the DTO's fixed amount, lineTypeValue its sublet type value, and exactHours its
        // hours. Reordering the parameters here or there silently swaps those fields.
        updateQuotationLineToServer(id, lineId, lineType, description, costPrice, lineTypeValue, laborCost, discountPercentage, quantity, exactHours);
    }

    @SuppressWarnings({"unchecked", "unused"})
    public void deleteQuotationLine(String id, String lineId, int lineType, String description, double costPrice, int lineTypeValue, double laborCost, double discountPercentage, double quantity, double exactHours) {
        // Takes the full set of line fields, just like an update. The worker sends them all in the
        // delete request body.
        deleteQuotationLineFromServer(id, lineId, lineType, description, costPrice, lineTypeValue, laborCost, discountPercentage, quantity, exactHours);
    }


    //endregion

    //region Quotation Lines List
    private void getQuotationLinesResult(boolean isHistory, String quotationId) {
        // isHistory and quotationId are forwarded unchanged, including a null quotation
        // id.
        String router = Router.quotationLinesRetrieve;

        //call
        Call<QuotationResult> call = Rest.get().api().quotationlinesResult(router,
                getCurrentUserId(),
                getLastMarketId(),
                getLicenseKey(),
                getDealerId(),
                isHistory,
                quotationId);

        //handle response
        call.enqueue(new Callback<QuotationResult>() {
            @Override
            public void onResponse(Call<QuotationResult> call, Response<QuotationResult> response) {

                // A non-2xx response still publishes this success event, not the error event. For
                // example, an HTTP 500 reply yields GetQuotationLinesEvent with null data, so
                // listeners must treat null data as a failed request.
                GetQuotationLinesEvent event = new GetQuotationLinesEvent();
                event.setData(response.isSuccessful() && response.body() != null ? response.body() : null);
                EventManager.publishEvent(TAG, event);
            }

            @Override
            public void onFailure(Call<QuotationResult> call, Throwable t) {
                // getMessage() may return null, in which case the log line ends with the text
                // "null".
                Logger2.error("Error while getting QuotationLines " + t.getMessage());
                GetQuotationLinesErrorEvent event = new GetQuotationLinesErrorEvent();
                // This is the only callback that reports errorFromBackend; the other requests
                // report errorToBackend.
                event.setError(App.getInstance().getString(R.string.errorFromBackend));
                EventManager.publishEvent(TAG, event);
            }
        });
    }
    //endregion

    //region Quotation Confirm
    private void confirmQuotation(int id, String salesmanCode) {
        String router = Router.CONFIRM;
        // The update DTO is reused for confirmation, but only the id, salesman code and session
        // fields are set. Notes and the reservation flag keep the DTO's defaults.
        QuotationUpdateDto quotationUpdateDto = new QuotationUpdateDto();
        quotationUpdateDto.setUserId(getCurrentUserId());
        quotationUpdateDto.setMarketId(getLastMarketId());
        quotationUpdateDto.setDealerId(getDealerId());
        quotationUpdateDto.setLicenseKey(getLicenseKey());
        quotationUpdateDto.setId(id);

        quotationUpdateDto.setSalesmanCode(salesmanCode);

        final Call<BaseResponseDto> call = Rest.get().api().quotationConfirm(router, quotationUpdateDto);
        call.enqueue(new Callback<BaseResponseDto>() {
            @Override
            public void onResponse(Call<BaseResponseDto> call, Response<BaseResponseDto> response) {
                GetQuotationConfirmResponseEvent event = new GetQuotationConfirmResponseEvent();
                // Null data means the server answered with a failing status or an empty body.
                event.setData(response.isSuccessful() && response.body() != null? response.body() : null);
                EventManager.publishEvent(TAG, event);
            }

            @Override
            public void onFailure(Call<BaseResponseDto> call, Throwable throwable) {
                Logger2.error("Error while update quotation " + throwable.getMessage());
                GetResponseErrorEvent event = new GetResponseErrorEvent();
                event.setError(App.getInstance().getString(R.string.errorToBackend));
                EventManager.publishEvent(TAG, event);
            }
        });
    }

    //endregion


    //region Quotation to Order
    private void getQuotationConvert(int id, int mileage, String salesmanCode) {
        String router = Router.CONVERT;
        QuotationConvertDto quotationConvertDto = new QuotationConvertDto();
        quotationConvertDto.setUserId(getCurrentUserId());
        quotationConvertDto.setMarketId(getLastMarketId());
        quotationConvertDto.setDealerId(getDealerId());
        quotationConvertDto.setLicenseKey(getLicenseKey());
        // The network id is always sent as 1, whatever the arguments.
        quotationConvertDto.setNetworkId(1);
        quotationConvertDto.setId(id);
        quotationConvertDto.setMileage(mileage);
        // Convert is the only request here that reads and sends the configured time zone id.
        quotationConvertDto.setTimeZoneId(getTimeZoneID());
        quotationConvertDto.setSalesmanCode(salesmanCode);


        final Call<BaseResponseDto> call = Rest.get().api().quotationConvert(router, quotationConvertDto);
        call.enqueue(new Callback<BaseResponseDto>() {
            @Override
            public void onResponse(Call<BaseResponseDto> call, Response<BaseResponseDto> response) {
                QuotationConvertEvent event = new QuotationConvertEvent();
                // As with the other calls, a failing HTTP status is reported through this event
                // with null data, not through QuotationConvertErrorEvent.
                event.setData(response.isSuccessful() && response.body() != null? response.body() : null);
                EventManager.publishEvent(TAG, event);
            }

            @Override
            public void onFailure(Call<BaseResponseDto> call, Throwable throwable) {
                Logger2.error("Error while  quotation convert to order" + throwable.getMessage());
                QuotationConvertErrorEvent event = new QuotationConvertErrorEvent();
                event.setError(App.getInstance().getString(R.string.errorToBackend));
                EventManager.publishEvent(TAG, event);
            }
        });
    }
    //endregion

    //region QuotationUpdate
    private void postQuotationUpdate(long id, String notes, boolean reservationRequired, String salesmanCode) {
        String router = Router.quotationUpdate;
        QuotationUpdateDto quotationUpdateDto = new QuotationUpdateDto();
        quotationUpdateDto.setUserId(getCurrentUserId());
        quotationUpdateDto.setMarketId(getLastMarketId());
        quotationUpdateDto.setDealerId(getDealerId());
        quotationUpdateDto.setLicenseKey(getLicenseKey());
        // The id parameter is a long here, while confirmQuotation passes an int to the same setter
        // name.
        quotationUpdateDto.setId(id);
        quotationUpdateDto.setNotes(notes);
        quotationUpdateDto.setReservationRequired(reservationRequired);
        quotationUpdateDto.setSalesmanCode(salesmanCode);

        // The route constant goes as the first argument and the filled DTO as the body.
        final Call<BaseResponseDto> call = Rest.get().api().quotationUpdate(router, quotationUpdateDto);

        call.enqueue(new Callback<BaseResponseDto>() {
            @Override
            public void onResponse(Call<BaseResponseDto> call, Response<BaseResponseDto> response) {
                GetResponseEvent event = new GetResponseEvent();
                event.setData(response.isSuccessful() && response.body() != null ? response.body() : null);
                EventManager.publishEvent(TAG, event);
            }

            @Override
            public void onFailure(Call<BaseResponseDto> call, Throwable throwable) {
                Logger2.error("Error while update quotation " + throwable.getMessage());
                GetResponseErrorEvent event = new GetResponseErrorEvent();
                event.setError(App.getInstance().getString(R.string.errorToBackend));
                EventManager.publishEvent(TAG, event);
            }
        });
    }
    //endregion

    //region qutationParts
    private void addQuotationLineToServer(String quotationId, QuotationAddLineDto quotationAddLineDto) {
        // Session values are written last, so any user, market, dealer or license values the
        // caller placed in the DTO are replaced.
        quotationAddLineDto.setUserId(getCurrentUserId());
        quotationAddLineDto.setMarketId(getLastMarketId());
        quotationAddLineDto.setDealerId(getDealerId());
        quotationAddLineDto.setLicenseKey(getLicenseKey());

        // The quotation id is passed to the API separately and is not copied into the DTO.
        Call<BaseResponseDto> call = Rest.get().api().addQuotationLine(quotationId, quotationAddLineDto);
        call.enqueue(new Callback<BaseResponseDto>() {
            @Override
            public void onResponse(Call<BaseResponseDto> call, Response<BaseResponseDto> response) {

                AddQuotationLineEvent event = new AddQuotationLineEvent();
                // The new-job flag is set only on a successful reply with a body.
                if (response.isSuccessful() && response.body() != null) {
                    event.setData(response.body());
                    // A DTO sent without a job sequence counts as creating a new job. For example,
                    // adding a line whose getJobSeq() is null and getting a 200 reply with a body
                    // publishes an event with newJob true. On a failing reply the flag is left at
                    // its default.
                    if (quotationAddLineDto.getJobSeq() == null) event.setNewJob(true);

                } else event.setData(null);
                // The event is published on both paths, with null data when the reply failed.
                EventManager.publishEvent(TAG, event);
            }

            @Override
            public void onFailure(Call<BaseResponseDto> call, Throwable t) {
                Logger2.error("Error while add quotationLine " + t.getMessage());
                AddQuotationLineErrorEvent event = new AddQuotationLineErrorEvent();
                event.setError(App.getInstance().getString(R.string.errorToBackend));
                EventManager.publishEvent(TAG, event);
            }
        });
    }

    /**
     * Builds exactly the same DTO as updateQuotationLineToServer. Only the route constant and the
     * API method differ.
     */
    private void deleteQuotationLineFromServer(String orderId, String lineId, int lineType, String description, double partPrice, int partType, double laborCost, double discount, double quantity, double exactLaborHours) {
        QuotationUpdateLineDto updateQuotationLine = new QuotationUpdateLineDto();
        updateQuotationLine.setUserId(getCurrentUserId());
        updateQuotationLine.setMarketId(getLastMarketId());
        updateQuotationLine.setDealerId(getDealerId());
        updateQuotationLine.setLicenseKey(getLicenseKey());
        // The orderId parameter receives the quotation id passed to the public deleteQuotationLine
        // method.
        updateQuotationLine.setOrderId(orderId);
        updateQuotationLine.setLineId(lineId);
        updateQuotationLine.setLineType(lineType);
        updateQuotationLine.setDescription(description);
        // The part price is stored as the fixed amount and the part type as the sublet type value.
        updateQuotationLine.setFixedAmount(partPrice);
        updateQuotationLine.setSubletTypeValue(partType);

        updateQuotationLine.setLaborCost(laborCost);
        updateQuotationLine.setDiscountPercentage(discount);
        updateQuotationLine.setQuantity(quantity);
        updateQuotationLine.setHours(exactLaborHours);

        // The delete is sent as a DTO body to the QUOTATION_DELETE_LINE route, not by line id in
        // the path.
        Call<BaseResponseDto> call = Rest.get().api().quotationLineDelete(Router.QUOTATION_DELETE_LINE, updateQuotationLine);

        call.enqueue(new Callback<BaseResponseDto>() {
            @Override
            public void onResponse(Call<BaseResponseDto> call, Response<BaseResponseDto> response) {
                DeleteQuotationLineEvent event = new DeleteQuotationLineEvent();
                event.setData(response.isSuccessful() && response.body() != null ? response.body() : null);
                EventManager.publishEvent(TAG, event);
            }

            @Override
            public void onFailure(Call<BaseResponseDto> call, Throwable t) {
                Logger2.error("Error while getting QuotationLineDelete " + t.getMessage());
                // Declared through the BaseErrorEvent supertype, which supplies setError; the
                // published object is still a DeleteQuotationLineErrorEvent.
                BaseErrorEvent event = new DeleteQuotationLineErrorEvent();
                event.setError(App.getInstance().getString(R.string.errorToBackend));
                EventManager.publishEvent(TAG, event);
            }
        });
    }

    /**
     * Any change to the fields sent here should usually be mirrored in
     * deleteQuotationLineFromServer, which fills the same DTO.
     */
    private void updateQuotationLineToServer(String orderId, String lineId, int lineType, String description, double partPrice, int partType, double laborCost, double discount, double quantity, double exactLaborHours) {
        QuotationUpdateLineDto updateQuotationLine = new QuotationUpdateLineDto();
        updateQuotationLine.setUserId(getCurrentUserId());
        updateQuotationLine.setMarketId(getLastMarketId());
        updateQuotationLine.setDealerId(getDealerId());
        updateQuotationLine.setLicenseKey(getLicenseKey());
        updateQuotationLine.setOrderId(orderId);
        updateQuotationLine.setLineId(lineId);
        updateQuotationLine.setLineType(lineType);
        updateQuotationLine.setDescription(description);
        updateQuotationLine.setFixedAmount(partPrice);
        updateQuotationLine.setSubletTypeValue(partType);

        updateQuotationLine.setLaborCost(laborCost);
        updateQuotationLine.setDiscountPercentage(discount);
        updateQuotationLine.setQuantity(quantity);
        updateQuotationLine.setHours(exactLaborHours);

        // Sent to the QUOTATION_UPDATE_LINE route through getUpdateLine, with the DTO as the body.
        Call<BaseResponseDto> call = Rest.get().api().getUpdateLine(Router.QUOTATION_UPDATE_LINE, updateQuotationLine);

        call.enqueue(new Callback<BaseResponseDto>() {
            @Override
            public void onResponse(Call<BaseResponseDto> call, Response<BaseResponseDto> response) {

                // Publishes the same success event type as postQuotationUpdate, so a listener
                // handling GetResponseEvent receives replies from both.
                GetResponseEvent event = new GetResponseEvent();
                event.setData(response.isSuccessful() && response.body() != null ? response.body() : null);
                EventManager.publishEvent(TAG, event);

            }

            @Override
            public void onFailure(Call<BaseResponseDto> call, Throwable t) {
                Logger2.error("Error while getting QuotationUpdateLines " + t.getMessage());
                GetResponseErrorEvent event = new GetResponseErrorEvent();
                event.setError(App.getInstance().getString(R.string.errorToBackend));
                EventManager.publishEvent(TAG, event);
            }
        });
    }

    private void updateJobToServer(long quotationId, long jobId, String description) {
        // Only the description and the session fields are set. Unlike the line requests, no DTO
        // field carries the ids.
        UpdateJobDto updateJobDto = new UpdateJobDto();
        updateJobDto.setUserId(getCurrentUserId());
        updateJobDto.setMarketId(getLastMarketId());
        updateJobDto.setDealerId(getDealerId());
        updateJobDto.setLicenseKey(getLicenseKey());
        updateJobDto.setDescription(description);



        // Only the description and the session fields go into the DTO. The quotation id and job
        // id are passed to the API as separate arguments.
        Call<BaseResponseDto> call = Rest.get().api().updateJob(quotationId, jobId, updateJobDto);

        call.enqueue(new Callback<BaseResponseDto>() {
            @Override
            public void onResponse(Call<BaseResponseDto> call, Response<BaseResponseDto> response) {

                UpdateJobDescEvent event = new UpdateJobDescEvent();
                event.setData(response.isSuccessful() && response.body() != null ? response.body() : null);
                EventManager.publishEvent(TAG, event);
            }

            @Override
            public void onFailure(Call<BaseResponseDto> call, Throwable t) {
                Logger2.error("Error while getting QuotationUpdateLines " + t.getMessage());
                // Declared as BaseErrorEvent, but the published object is an
                // UpdateJobDescErrorEvent, so listeners match on that subtype.
                BaseErrorEvent event = new UpdateJobDescErrorEvent();
                event.setError(App.getInstance().getString(R.string.errorToBackend));
                EventManager.publishEvent(TAG, event);
            }
        });
    }

    //endregion


    //region System variables
    private String getCurrentUserId() {
        // The fully qualified name keeps this call distinct from java.lang.SecurityManager, which
        // every Java file sees without an import.
        return com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager.get().getUserId();
    }

    private String getLastMarketId() {
        // The market id is read at the moment each request is built, so a market change takes
        // effect on the next call.
        return com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager.get().getMarketId();
    }


    private String getLicenseKey() {
        // No session value is cached in this class. Each request reads the license key, dealer id
        // and time zone again from ConfigDataManager.
        return ConfigDataManager.get().getLicenseKey();
    }

    private String getTimeZoneID() {
        // Used only by getQuotationConvert.
        return ConfigDataManager.get().getTimeZoneID();
    }

    private String getDealerId() {
        // This reads the last dealer id stored in ConfigDataManager, sent with every request.
        return ConfigDataManager.get().getLastDealerId();
    }

    //endregion


}
