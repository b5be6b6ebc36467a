/*
 * The presenter calls these to end the loading state, end a refresh, and show a page of vehicles
 * with its total count, or an error.
 */
package com.evtanor.mdsonlineandroid.ui.vehicle;

import com.evtanor.mdsonlineandroid.data.model.Vehicle;
import com.evtanor.mdsonlineandroid.ui.base.BaseView;

import java.util.List;

/**
 * Vehicle search view class
 */
public interface VehicleSearchView extends BaseView {

    void hideLoading();

    void finishRefresh();

    void showSearchResults(List<Vehicle> vehicles, int totalCount);

    void showError(String message);
}
