/*
 * Forwards vehicle queries from the screen to VehicleDataManager and, when the answer arrives as
 * an EventBus event, updates the VehicleSearchView.
 */
package com.evtanor.mdsonlineandroid.ui.vehicle;

import com.evtanor.mdsonlineandroid.data.event.rest.GetVehicleErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetVehicleEvent;
import com.evtanor.mdsonlineandroid.data.managers.vehicle.VehicleDataManager;
import com.evtanor.mdsonlineandroid.ui.base.BasePresenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * Vehicle search presenter class: a customer's vehicles or a keyword search, both answered by
 * GetVehicleEvent or GetVehicleErrorEvent.
 */
public class VehicleSearchPresenter extends BasePresenter<VehicleSearchView> {

    /**
     * Returns at once; the results come back only through the onEvent methods below, which
     * EventBus calls while this presenter is registered.
     */
    void searchVehicles(String keywords, int pageNumber) {
        VehicleDataManager.get().getVehicleByKeywords(keywords, pageNumber);
    }

    void loadCustomerVehicles(String customerId) {
        VehicleDataManager.get().getVehicleByCustomer(customerId);
    }

    @Subscribe
    public void onEvent(GetVehicleErrorEvent event) {
        // Unlike the success path, a failure also calls finishRefresh before the message is shown.
        getView().hideLoading();
        getView().finishRefresh();
        getView().showError(event.getError());
    }

    @Subscribe
    public void onEvent(GetVehicleEvent event) {
        getView().hideLoading();
        getView().showSearchResults(event.getData(), event.getTotalCount());
    }
}
