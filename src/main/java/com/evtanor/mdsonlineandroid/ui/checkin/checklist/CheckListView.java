/*
 * Defines the callbacks that CheckListPresenter uses to drive the checklist activity: loading
 * state, error display, upload and save flags, order progress and vehicle lookup results.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist;

import com.evtanor.mdsonlineandroid.data.model.Vehicle;
import com.evtanor.mdsonlineandroid.ui.base.BaseView;

import java.util.List;

public interface CheckListView extends BaseView {
    void hideLoading();

    void showError(String text);

    /**
     * Called once an order number is available, either from the server or from the stored number
     * when the service type is locked.
     */
    void onOrderNumberReceived(String orderNumber, Integer photoTypeCode);

    void setPhotosUploaded(boolean photosUploaded);

    void setServiceTypeLocked(boolean locked);

    void showLoading();

    void setChecklistSaved(boolean checklistSaved);

    void onOrderCompleted(String information);

    void showSaveChecklistError();

    void showUploadPhotoError();

    void onVehicleLoaded(List<Vehicle> vehicles);
}
