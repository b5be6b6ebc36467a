/*
 * Sends two kinds of parts requests to the backend: a fuzzy search by keywords and product code,
 * and a submission of a list of part inquiries. Both requests carry the user, market, dealer and
 * license key read from SecurityManager and ConfigDataManager at call time. Results travel by
 * different channels. Search outcomes are posted on LiveEventBus under string keys, while inquiry
 * outcomes are published as sticky events through EventManager. A subscriber must therefore listen
 * on the key or event type that matches the request it made.
 */
package com.evtanor.mdsonlineandroid.data.managers.parts;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.event.rest.PostPartInquiryResultEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.PostPartsErrorEvent;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.managers.event.EventManager;
import com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager;
import com.evtanor.mdsonlineandroid.data.model.PartInquiry;
import com.evtanor.mdsonlineandroid.data.remote.Rest;
import com.evtanor.mdsonlineandroid.data.remote.Router;
import com.evtanor.mdsonlineandroid.data.remote.dto.DealerPartsDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.PartInquiryDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.PartInquiryResultResponseDto;

import app.util.logging.Logger2;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartDataManager {
    private static final String TAG = PartDataManager.class.getSimpleName();

    // Singleton of the current class
    private static PartDataManager instance;

    private Rest rest;


    /**
     * Singleton creation
     */
    private static synchronized PartDataManager getSync() {
        // Rechecks under the class lock, so only the first caller to get here constructs the
        // instance.
        if (instance == null) {
            instance = new PartDataManager();
        }
        return instance;
    }

    /**
     * @return An instance of the Part data manager
     */
    public static PartDataManager get() {
        // Skips the lock once the instance exists and falls back to getSync only while it is still
        // null.
        if (instance == null)
            instance = getSync();
        return instance;
    }

    private PartDataManager() {
        Logger2.debug("PartDataManager() - starting...");
        init();
    }

    private String getCurrentUserId() {
        return SecurityManager.get().getUserId();
    }

    private String getDealerId() {
        return ConfigDataManager.get().getLastDealerId();
    }

    private String getDealerLicensekey() {
        return ConfigDataManager.get().getLicenseKey();
    }

    private void getFuzzyPartsSearchFromServer(String keywords, String productCode, int maxCount) {
        // maxCount is passed through unchanged for paging. Market, dealer, license and user ids are
        // read at call time, so a change of dealer or login applies to the next search.
        Call<DealerPartsDto> call = Rest.get().api().getFuzzyPartsSearch(Router.FUZZY_PARTS_SEARCH, keywords, productCode, maxCount, getLastMarketId(), getDealerId(), getDealerLicensekey(), getCurrentUserId());
        call.enqueue(new Callback<DealerPartsDto>() {
            @Override
            public void onResponse(Call<DealerPartsDto> call, Response<DealerPartsDto> response) {
                // Success posts the DealerPartsDto body. A non-2xx status or an empty body posts
                // null on the same key, so listeners on KEY_EVENT_GET_PART_INQUIRY must handle a
                // null value.
                if (response.isSuccessful() && response.body() != null) {
                    Logger2.info("getStockTakingsFromServer - success");
                    LiveEventBus.get("KEY_EVENT_GET_PART_INQUIRY").post(response.body());
                } else
                    LiveEventBus.get("KEY_EVENT_GET_PART_INQUIRY").post(null);
            }

            @Override
            public void onFailure(Call<DealerPartsDto> call, Throwable t) {
                Logger2.error("getStockTakingsFromServer - error" + t.getMessage());
                // A fresh DealerPartsDto carries only the localized error text. It is posted on a
                // separate key, so listeners on the success key never receive transport failures.
                DealerPartsDto error = new DealerPartsDto();
                error.setError(App.getInstance().getString(R.string.errorFromBackend));
                LiveEventBus.get("KEY_EVENT_GET_PART_INQUIRY_ERROR").post(error);
            }
        });
    }

    private String getLastMarketId() {
        return SecurityManager.get().getMarketId();
    }

    /**
     * Initialize some initial states of the data manager
     */
    private void init() {
        Logger2.info("init()");
        this.rest = Rest.get();
    }

    private void postPartsFromServer(List<PartInquiry> parts) {
        // A new PartInquiryDto is built per call with identifiers read now. The caller's list is
        // attached as given, with no null or empty check.
        PartInquiryDto body = new PartInquiryDto();
        body.setUserId(getCurrentUserId());
        body.setMarketId(getLastMarketId());
        body.setDealerId(getDealerId());
        body.setLicenseKey(getDealerLicensekey());
        body.setParts(parts);
        Call<PartInquiryResultResponseDto> call = Rest.get().api().postPartInquery(Router.PART_INQUIRY, body);
        call.enqueue(new Callback<PartInquiryResultResponseDto>() {
            @Override
            public void onResponse(Call<PartInquiryResultResponseDto> call, Response<PartInquiryResultResponseDto> response) {
                PostPartInquiryResultEvent postPartInquiryResultEvent = new PostPartInquiryResultEvent();
                // A non-2xx status or an empty body still publishes a PostPartInquiryResultEvent
                // with setData never called. Only transport failures publish PostPartsErrorEvent.
                // Both are sticky, so the result screen opened at submit gets them even if they
                // arrive before it subscribes.
                if (response.isSuccessful() && response.body() != null) {
                    postPartInquiryResultEvent.setData(response.body().getData());
                }
                // Publishing happens for every HTTP response, whether or not setData ran above.
                EventManager.publishStickyEvent(TAG, postPartInquiryResultEvent);

            }

            @Override
            public void onFailure(Call<PartInquiryResultResponseDto> call, Throwable t) {
                Logger2.error("Error while getting PRODUCT_CODE " + t.getMessage());

                PostPartsErrorEvent postPartsErrorEvent = new PostPartsErrorEvent();
                // Uses the errorToBackend resource, while search failures above use
                // errorFromBackend. The exception text reaches only the log.
                postPartsErrorEvent.setError(App.getInstance().getString(R.string.errorToBackend));

                EventManager.publishStickyEvent(TAG, postPartsErrorEvent);
            }
        });
    }


    /**
     * Returns immediately. Results arrive later on KEY_EVENT_GET_PART_INQUIRY or
     * KEY_EVENT_GET_PART_INQUIRY_ERROR.
     */
    public void getFuzzyPartsSearch(String keywords, String productCode, int maxCount) {
        getFuzzyPartsSearchFromServer(keywords, productCode, maxCount);
    }

    /**
     * Returns immediately. The caller learns the outcome from a sticky PostPartInquiryResultEvent
     * or PostPartsErrorEvent.
     */
    public void postPartInquery(List<PartInquiry> parts) {
        postPartsFromServer(parts);
    }

}
