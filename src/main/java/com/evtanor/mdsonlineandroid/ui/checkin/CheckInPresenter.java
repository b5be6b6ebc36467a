/*
 * Passes vehicle searches to VehicleDataManager and relays the outcome to CheckInView through
 * EventBus subscriber methods. fetchVehicle only starts the request. A GetVehicleEvent or
 * GetVehicleErrorEvent later reaches one of the onEvent handlers, which hide the progress
 * indicator before showing results or an error.
 */
package com.evtanor.mdsonlineandroid.ui.checkin;

import com.evtanor.mdsonlineandroid.data.event.rest.GetVehicleErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetVehicleEvent;
import com.evtanor.mdsonlineandroid.data.managers.vehicle.VehicleDataManager;
import com.evtanor.mdsonlineandroid.ui.base.BasePresenter;

import app.util.logging.Logger2;

import org.greenrobot.eventbus.Subscribe;

public class CheckInPresenter extends BasePresenter<CheckInView> {

    public void fetchVehicle(String chassisNo, String regNumber, int pageIndex) {
        VehicleDataManager.get().getVehicle(chassisNo, regNumber, pageIndex);
    }

    @Subscribe
    public void onEvent(GetVehicleErrorEvent event) {
        Logger2.log("Received event " + event.getName());

        // The error path also ends any pending load-more, because showVehicles is not called.
        getView().hideProgress();
        getView().finishRefreshing();
        getView().showToast(event.getError());
    }

    @Subscribe
    public void onEvent(GetVehicleEvent event) {
        Logger2.log("Received event " + event.getName());

        getView().hideProgress();

        getView().showVehicles(event.getData(), event.getTotalCount());
    }
}
