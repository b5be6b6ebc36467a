/*
 * Lets a presenter give the screen vehicles with their total count and a toast message, and end
 * its progress and refreshing.
 */
package com.evtanor.mdsonlineandroid.ui.checkin;

import com.evtanor.mdsonlineandroid.data.model.Vehicle;
import com.evtanor.mdsonlineandroid.ui.base.BaseView;

import java.util.List;

/**
 * Callbacks CheckInPresenter drives on the vehicle search screen.
 */
public interface CheckInView extends BaseView {

    void hideProgress();

    void showToast(String msg);

    void showVehicles(List<Vehicle> vehicleList, int totalCount);

    void finishRefreshing();
}
