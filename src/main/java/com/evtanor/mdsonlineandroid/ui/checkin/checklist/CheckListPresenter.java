/*
 * Forwards checklist requests to the data manager singletons and turns their results into calls on
 * the attached CheckListView. The results arrive as success or error events in the @Subscribe
 * methods. Success events set the view's upload or save flag and call onOrderCompleted. Failures
 * clear the flag, then show either a retry dialog or a message chosen by handleError. Order
 * creation locks or unlocks the service type, which decides whether the view creates another
 * order.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist;

import android.text.TextUtils;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.util.ServiceErrorCode;
import com.evtanor.mdsonlineandroid.data.event.rest.CreateOrderErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.CreateOrderEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetVehicleErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetVehicleEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.SaveChecklistErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.SaveChecklistEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UpLoadPhotosErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UpLoadPhotosEvent;
import com.evtanor.mdsonlineandroid.data.managers.checklist.CheckListDataManager;
import com.evtanor.mdsonlineandroid.data.managers.order.OrderDataManager;
import com.evtanor.mdsonlineandroid.data.managers.vehicle.VehicleDataManager;
import com.evtanor.mdsonlineandroid.data.remote.dto.BaseResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.CreateOrderDto;
import com.evtanor.mdsonlineandroid.ui.base.BasePresenter;

import java.io.File;
import java.util.List;

import app.util.logging.Logger2;
import org.greenrobot.eventbus.Subscribe;

public class CheckListPresenter extends BasePresenter<CheckListView> {

    /**
     * The result arrives later as UpLoadPhotosEvent or UpLoadPhotosErrorEvent.
     */
    void uploadPhotos(long vehicleId, String orderNumber, List<File> photos, Integer photoTypeCode) {
        getView().showLoading();
        CheckListDataManager.get().upLoadPhotos(vehicleId, orderNumber, photos, photoTypeCode);
    }

    /**
     * No loading is shown here, because the activity already shows its own order progress HUD
     * before calling this.
     */
    void createOrder(CreateOrderDto order) {
        OrderDataManager.get().createOrder(order);
    }

    public void getVehicle(String chassisNumber) {
        getView().showLoading();
        // The result arrives as GetVehicleEvent or GetVehicleErrorEvent, and both of these hide
        // the loading.
        VehicleDataManager.get().getVehicle(chassisNumber, null, 1);
    }

    void saveChecklist(String orderNumber, String questionJson, File doodleImage) {
        getView().showLoading();
        // The result arrives as SaveChecklistEvent or SaveChecklistErrorEvent.
        CheckListDataManager.get().saveCheckLists(orderNumber, questionJson, doodleImage);
    }

    /**
     * An empty error gives a generic message for the type ("ORDER", "PHOTO" or "CHECKLIST").
     * Otherwise the error is checked against the service codes in order: some codes must match
     * exactly, others only need to appear in the text. If no code matches, only the loading is
     * hidden and no message appears.
     */
    private void handleError(String error, String type) {
        getView().hideLoading();
        String message = "";
        if (TextUtils.isEmpty(error)) {
            if ("ORDER".equals(type)) {
                getView().showError(App.getInstance().getString(R.string.err_failed_create_order));
            }
            if ("PHOTO".equals(type)) {
                getView().showError(App.getInstance().getString(R.string.err_failed_upload_photo));
            }
            if ("CHECKLIST".equals(type)) {
                getView().showError(App.getInstance().getString(R.string.err_failed_save_checklist));
            }
        } else if (ServiceErrorCode.INVALID_MILEAGE.message.equals(error)) {
            message = App.getInstance().getString(R.string.order_created_failed_invalid_mileage);
            getView().showError(message);
        } else if (ServiceErrorCode.CREDIT_NOT_ENOUGH.message.equals(error)) {
            message = App.getInstance().getString(R.string.order_created_failed_credit_not_enough);
            getView().showError(message);
        } else if (error.contains(ServiceErrorCode.CUSTOMER_BLOCKED.message)) {
            // The code text is removed and whatever text remains is formatted into the localized
            // message.
            message = error.replace(ServiceErrorCode.CUSTOMER_BLOCKED.message, "");
            getView().showError(String.format(
                    App.getInstance().getString(R.string.order_created_failed_customer_blocked), message));
        } else if (ServiceErrorCode.INVALID_VEHICLE.message.equals(error)) {
            message = App.getInstance().getString(R.string.order_created_failed_invalid_vehicle);
            getView().showError(message);
        } else if (error.contains(ServiceErrorCode.INVALID_PAYMENT_CODE.message)) {
            message = error.replace(ServiceErrorCode.INVALID_PAYMENT_CODE.message, "");
            getView().showError(String.format(App.getInstance().getString(R.string.err_InvalidPaymentCode), message));
        } else if (error.contains(ServiceErrorCode.INVALID_SERVICE_AGREEMENT_PAYMENT_CODE.message)) {
            message = error.replace(ServiceErrorCode.INVALID_SERVICE_AGREEMENT_PAYMENT_CODE.message, "");
            getView().showError(String.format(App.getInstance().getString(R.string.err_InvalidServiceAgreementPaymentCode), message));
        } else if (error.contains(ServiceErrorCode.NO_PAY_CODE_CUSTOMER.message)) {
            message = error.replace(ServiceErrorCode.NO_PAY_CODE_CUSTOMER.message, "");
            getView().showError(String.format(App.getInstance().getString(R.string.err_NoPayCodeCustomer), message));
        } else if (error.contains(ServiceErrorCode.PAY_CODE_CUSTOMER_NOT_SHARE_TO_DEALER.message)) {
            message = error.replace(ServiceErrorCode.PAY_CODE_CUSTOMER_NOT_SHARE_TO_DEALER.message, "");
            getView().showError(String.format(App.getInstance().getString(R.string.err_PayCodeCustomerNotShareToDealer), message));
        } else if (error.contains(ServiceErrorCode.PHOTO_TYPE_DIFFERENT.message)) {
            message = error.replace(ServiceErrorCode.PHOTO_TYPE_DIFFERENT.message, "");
            getView().showError(String.format(App.getInstance().getString(R.string.err_upload_photo_type), message));
        } else if (error.contains(ServiceErrorCode.CHECKLIST_EXIST.message)) {
            getView().showError(App.getInstance().getString(R.string.checklist_exist));
        } else if (error.contains(ServiceErrorCode.PHOTO_EXIST_IN_VEHICLE.message)) {
            // The parts after the first underscores fill the message. For example, "a_b_c" gives
            // photo type "b" and chassis "c", and missing parts become empty strings.
            String[] msArray = error.split("_");
            String photoType = msArray.length > 1 ? msArray[1] : "";
            String chassisNo = msArray.length > 2 ? msArray[2] : "";
            getView().showError(String.format(App.getInstance().getString(R.string.err_photo_exist_in_vehicle), photoType, chassisNo));
        }
    }

    @Subscribe
    public void onEvent(CreateOrderErrorEvent event) {
        checkViewAttached();
        getView().hideLoading();
        getView().showError(event.getError());
        getView().setServiceTypeLocked(false);
    }

    @Subscribe
    public void onEvent(CreateOrderEvent event) {
        checkViewAttached();
        BaseResponseDto result = event.getData();
        if (result != null && result.isIsSuccessful()) {
            getView().setServiceTypeLocked(true);
            getView().onOrderNumberReceived(event.getData().getInformation(), CheckListActivity.photoTypeCode);
            return;
        }
        // A null response becomes an empty error, which handleError reports with the generic
        // create-order message.
        handleError(result == null ? "" : result.getInformation(), "ORDER");
        getView().setServiceTypeLocked(false);
    }

    @Subscribe
    public void onEvent(GetVehicleErrorEvent event) {
        Logger2.log("Received event " + event.getName());
        checkViewAttached();
        getView().hideLoading();
        getView().showError(event.getError());
    }

    @Subscribe
    public void onEvent(GetVehicleEvent event) {
        Logger2.log("Received event " + event.getName());
        checkViewAttached();
        getView().hideLoading();
        getView().onVehicleLoaded(event.getData());
    }

    @Subscribe
    public void onEvent(SaveChecklistErrorEvent event) {
        checkViewAttached();
        getView().setChecklistSaved(false);
        getView().showSaveChecklistError();
    }

    @Subscribe
    public void onEvent(SaveChecklistEvent event) {
        BaseResponseDto result = event.getData();
        if (result != null && result.isIsSuccessful()) {
            getView().setChecklistSaved(true);
            getView().onOrderCompleted(result.getInformation());
            return;
        }
        String error = result == null ? "" : result.getInformation();
        getView().setChecklistSaved(false);
        if (TextUtils.isEmpty(error)) {
            getView().showSaveChecklistError();
        } else {
            handleError(error, "CHECKLIST");
        }
    }

    @Subscribe
    public void onEvent(UpLoadPhotosErrorEvent event) {
        checkViewAttached();
        getView().setPhotosUploaded(false);
        getView().showUploadPhotoError();
    }

    @Subscribe
    public void onEvent(UpLoadPhotosEvent event) {
        BaseResponseDto result = event.getData();
        if (result != null && result.isIsSuccessful()) {
            getView().setPhotosUploaded(true);
            getView().onOrderCompleted(result.getInformation());
            return;
        }
        String error = result == null ? "" : result.getInformation();
        getView().setPhotosUploaded(false);
        if (TextUtils.isEmpty(error)) {
            getView().showUploadPhotoError();
        } else {
            handleError(error, "PHOTO");
        }
    }
}
