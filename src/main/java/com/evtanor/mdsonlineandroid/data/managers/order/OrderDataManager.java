/*
 * Submits a new order to the backend and announces the result through EventManager. createOrder
 * hands the caller's CreateOrderDto to createOrderFromServer. That method stamps the DTO with the
 * current user, dealer, license key, market and receptionist name taken from SecurityManager and
 * ConfigDataManager, then enqueues the Retrofit call. The callback publishes a CreateOrderEvent
 * for any HTTP response, and a CreateOrderErrorEvent when the call itself fails.
 */
package com.evtanor.mdsonlineandroid.data.managers.order;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.event.rest.CreateOrderErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.CreateOrderEvent;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.managers.event.EventManager;
import com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager;
import com.evtanor.mdsonlineandroid.data.remote.Rest;
import com.evtanor.mdsonlineandroid.data.remote.Router;
import com.evtanor.mdsonlineandroid.data.remote.dto.CreateOrderDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.CreateOrderResponseDto;

import app.util.logging.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDataManager {
    private static final String TAG = OrderDataManager.class.getSimpleName();

    private static OrderDataManager instance;

    private Rest rest;

    /**
     *
     * @return An instance of OrderDataManager
     */
    public static OrderDataManager get() {
        // The first check avoids the lock once the instance exists, and getSync checks again under
        // the lock before constructing.
        if (instance == null)
            instance = getSync();
        return instance;
    }

    private OrderDataManager() {
        Logger2.debug("OrderDataManager() - starting...");
        init();
    }

    private void createOrderFromServer(CreateOrderDto createOrderDto) {
        // These setters write into the object the caller passed in and replace any values it held
        // for these five fields, so the caller sees them after createOrder returns.
        createOrderDto.setUserId(getCurrentUserId());
        createOrderDto.setDealerId(getDealerId());
        createOrderDto.setLicenseKey(getLicenseKey());
        createOrderDto.setMarketId(getLastMarketId());
        createOrderDto.setReceptionist(getLastUserName());

        Call<CreateOrderResponseDto> call = Rest.get().api().createOrder(Router.CREATE_ORDER, createOrderDto);
        call.enqueue(new Callback<CreateOrderResponseDto>() {
            @Override
            public void onResponse(Call<CreateOrderResponseDto> call, Response<CreateOrderResponseDto> response) {
                CreateOrderEvent createOrderEvent = new CreateOrderEvent();
                // A successful reply with a body becomes the event data. A non-2xx status or an
                // empty body still publishes a CreateOrderEvent, but with null data, so
                // subscribers must check for null.
                createOrderEvent.setData(response.isSuccessful() && response.body() != null ? response.body() : null);
                EventManager.publishEvent(TAG, createOrderEvent);
            }

            @Override
            public void onFailure(Call<CreateOrderResponseDto> call, Throwable t) {
                Logger2.error("Error while getting QuotationLineDelete " + t.getMessage());

                CreateOrderErrorEvent errorEvent = new CreateOrderErrorEvent();
                // The user-facing text comes from the errorToBackend string resource, and the
                // throwable's message is only logged.
                errorEvent.setError(App.getInstance().getString(R.string.errorToBackend));

                EventManager.publishEvent(TAG, errorEvent);
            }
        });
    }

    /**
     * Singleton creation
     */
    private static synchronized OrderDataManager getSync() {
        if (instance == null) {
            instance = new OrderDataManager();
        }
        return instance;
    }

    private String getCurrentUserId() {
        return SecurityManager.get().getUserId();
    }

    private String getDealerId() {
        return ConfigDataManager.get().getLastDealerId();
    }

    private String getLicenseKey() {
        return ConfigDataManager.get().getLicenseKey();
    }

    private String getLastMarketId() {
        return SecurityManager.get().getMarketId();
    }

    private String getLastUserName() {
        // Joins first and last name with one space, so "Ana" and "Lee" give "Ana Lee". A null part
        // appears as the text null, following Java string concatenation.
        return ConfigDataManager.get().getLastUserFirstName() + " " + ConfigDataManager.get().getLastUserLastName();
    }

    /**
     * Initialize some initial states of the data manager
     */
    private void init() {
        Logger2.info("init()");
        this.rest = Rest.get();
    }

    /**
     * Returns at once, and the outcome arrives later as an event.
     */
    public void createOrder(CreateOrderDto createOrderDto) {
        createOrderFromServer(createOrderDto);
    }
}
