/*
 * Runs customer keyword searches against the backend and reports each outcome as an event instead
 * of a return value. A caller invokes getCustomerByKeywords on the shared instance. The request is
 * enqueued through Retrofit with dealer, license, market and user identifiers read at that moment.
 * The callback then publishes either a GetCustomerEvent or a GetCustomerErrorEvent through
 * EventManager.
 */
package com.evtanor.mdsonlineandroid.data.managers.customer;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.event.rest.GetCustomerErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetCustomerEvent;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.managers.event.EventManager;
import com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager;
import com.evtanor.mdsonlineandroid.data.remote.Rest;
import com.evtanor.mdsonlineandroid.data.remote.Router;
import com.evtanor.mdsonlineandroid.data.remote.dto.CustomerResponseDto;

import app.util.logging.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerDataManager {
    private static final String TAG = CustomerDataManager.class.getSimpleName();

    private static CustomerDataManager instance;

    private Rest rest;

    /**
     *
     * @return An instance of CustomerDataManager
     */
    public static CustomerDataManager get() {
        // The unlocked check lets later calls skip the lock, and getSync repeats the check under
        // the lock so that concurrent first callers end up with one instance.
        if (instance == null)
            instance = getSync();
        return instance;
    }

    private CustomerDataManager() {
        Logger2.debug("CustomerDataManager() - starting...");
        init();
    }

    private void getCustomerByKeywordsFromServer(String keywords, int pageNumber) {
        // Identifiers are read on every call, so a dealer switch or a new login applies to the
        // next search.
        Call<CustomerResponseDto> call = Rest.get().api().getCustomerByText(Router.CUSTOMER_SEARCH, keywords, pageNumber, 20,
                ConfigDataManager.get().getLastDealerId(),
                ConfigDataManager.get().getLicenseKey(),
                SecurityManager.get().getMarketId(),SecurityManager.get().getUserId());

        call.enqueue(new Callback<CustomerResponseDto>() {
            @Override
            public void onResponse(Call<CustomerResponseDto> call, Response<CustomerResponseDto> response) {

                GetCustomerEvent getCustomerEvent = new GetCustomerEvent();
                // Every HTTP response publishes a GetCustomerEvent. For a non-2xx status or an
                // empty body, the data and total count are left unset rather than sent as an error
                // event.
                if (response.isSuccessful() && response.body() != null) {
                    getCustomerEvent.setData(response.body().getCustomers());
                    getCustomerEvent.setTotalCount(response.body().getTotalCount());
                }
                EventManager.publishEvent(TAG, getCustomerEvent);
            }

            @Override
            public void onFailure(Call<CustomerResponseDto> call, Throwable t) {
                Logger2.error("Error while getting getVehicleFromServer " + t.getMessage());

                GetCustomerErrorEvent getCustomerErrorEvent = new GetCustomerErrorEvent();
                // Only transport-level failures reach here. The user-facing text comes from the
                // errorFromBackend resource, and the exception message goes only to the log.
                getCustomerErrorEvent.setError(App.getInstance().getString(R.string.errorFromBackend));

                EventManager.publishEvent(TAG, getCustomerErrorEvent);
            }
        });
    }

    /**
     * Singleton creation
     */
    private static synchronized CustomerDataManager getSync() {
        if (instance == null) {
            instance = new CustomerDataManager();
        }
        return instance;
    }

    /**
     * Initialize some initial states of the data manager
     */
    private void init() {
        Logger2.info("init()");
        this.rest = Rest.get();
    }

    public void getCustomerByKeywords(String keywords, int pageNumber) {
        getCustomerByKeywordsFromServer(keywords, pageNumber);
    }
}
