/*
 * Loads sales and service type master lists from local MMKV stores and submits quotations through
 * QuotationDataManager. The view it drives is CreateQuotationActivity itself. createQuotation
 * shows the loading indicator, and the two EventBus handlers at the end are the only places that
 * hide it. The success handler parses the reply and opens the quotation lines. The failure handler
 * maps the reply's information text to a localized error message.
 */
package com.evtanor.mdsonlineandroid.ui.quotation.create;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.event.rest.CreateQuotationErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.CreateQuotationEvent;
import com.evtanor.mdsonlineandroid.data.managers.quotation.QuotationDataManager;
import com.evtanor.mdsonlineandroid.data.model.SalesType;
import com.evtanor.mdsonlineandroid.data.model.ServiceType;
import com.evtanor.mdsonlineandroid.data.remote.dto.BaseResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.CreateQuotationDto;
import com.evtanor.mdsonlineandroid.ui.base.BasePresenter;
import com.evtanor.mdsonlineandroid.util.MasterOptionUtils;
import com.evtanor.mdsonlineandroid.util.OrderErrorCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CreateQuotationPresenter extends BasePresenter<CreateQuotationActivity> {

    /**
     * Returns nothing. The loading indicator shown here is dismissed only in the onEvent handlers
     * below.
     */
    void createQuotation(CreateQuotationDto dto) {
        getView().showLoading();
        QuotationDataManager.get().createQuotation(dto);
    }

    void loadSalesTypes() {
        checkViewAttached();
        MMKV lds = MMKV.defaultMMKV();
        Gson gson = new Gson();
        // Reads a JSON array stored under "LDS_SALES_TYPE" and parses it with Gson into SalesType
        // objects. An empty string shows the no-sales-type message instead.
        String dataSalesType = lds.decodeString("LDS_SALES_TYPE", "");
        if (dataSalesType != null && !dataSalesType.isEmpty()) {
            List<SalesType> list = gson.fromJson(dataSalesType, new TypeToken<List<SalesType>>() {
            }.getType());
            getView().setSalesTypes(list);
        } else {
            getView().showMessage(App.getInstance().getString(R.string.noSalesType));
        }
    }

    void loadServiceTypes() {
        checkViewAttached();

        // Service types come from the keys of a separate store. MasterOptionUtils.getServiceType
        // extracts each key's code, which must parse as an int or parseInt throws. The description
        // is the key with "code " removed: if the code is 12, the key "12 Oil change" gives "Oil
        // change".
        MMKV mmkv = MMKV.mmkvWithID("LDS_SERVICE_TYPE");
        List<ServiceType> serviceTypes = new ArrayList<>();
        serviceTypes.clear();
        String[] keys = mmkv.allKeys();
        for (int i = 0; keys != null && i < keys.length; i++) {
            ServiceType serviceType = new ServiceType();
            int serviceTypeCode = Integer.parseInt(MasterOptionUtils.getServiceType(keys[i]));
            serviceType.setServiceTypeCode(serviceTypeCode);
            serviceType.setDescription(keys[i].replace(serviceTypeCode + " ", ""));
            serviceTypes.add(serviceType);
        }

        // Relies on ServiceType's own Comparable ordering.
        Collections.sort(serviceTypes);

        // With no keys the view is never given a list, so its service type list stays null and
        // tapping the row repeats the message.
        if (keys != null && keys.length > 0) {
            getView().setServiceTypes(serviceTypes);
        } else {
            getView().showMessage(App.getInstance().getString(R.string.noServiceType));
        }
    }

    @Subscribe
    public void onEvent(CreateQuotationErrorEvent event) {
        checkViewAttached();
        getView().hideLoading();
        getView().showMessage(App.getInstance().getString(R.string.error_CreateQuotation));
    }

    @Subscribe
    public void onEvent(CreateQuotationEvent event) {
        checkViewAttached();
        getView().hideLoading();
        BaseResponseDto data = event.getData();
        if (data != null && data.isIsSuccessful()) {
            // Splits the reply on "_". For "X_42", "X" goes into the success text and "42" is the
            // quotation id opened next. A reply without "_" only shows the success text and stays
            // on the form.
            String[] result = data.getInformation().split("_");
            if (result.length > 1) { //result has successful and quotationId
                getView().showSuccess(App.getInstance().getString(R.string.successful_create_quotation, result[0]));
                getView().openQuotationLines(result[1]);
            } else if (result.length == 1) { //result has only successful
                getView().showSuccess(App.getInstance().getString(R.string.successful_create_quotation, result[0]));
            }
        } else {
            // A null reply is treated as empty and gets the generic error. Non-empty information
            // that matches none of the OrderErrorCode messages shows nothing.
            String information = data != null ? data.getInformation() : "";
            if ("".equals(information) || information == null) {
                getView().showMessage(App.getInstance().getString(R.string.error_CreateQuotation));
            } else {
                if (OrderErrorCode.NOT_FOUND_DEFAULT_CUSTOMER_PAY_PAYMENT_CODE.message.equals(information)) { //payment code for cash not found
                    getView().showMessage(App.getInstance().getString(R.string.error_NotFoundPaymentCode));
                } else if (OrderErrorCode.CUSTOMER_PAYMENT_CODE_NOT_MATCH.message.equals(information)) { //not match customer data error
                    getView().showMessage(App.getInstance().getString(R.string.error_NotMatchPaymentCode));
                } else if (OrderErrorCode.INACTIVE_CUSTOMER.message.equals(information)) { //inactive customer error
                    getView().showMessage(App.getInstance().getString(R.string.error_InactiveCustomer));
                } else if (OrderErrorCode.INVALID_VEHICLE.message.equals(information)) { //invalid vehicle error
                    getView().showMessage(App.getInstance().getString(R.string.error_InvalidVehicle));
                }
            }
        }
    }
}
