/*
 * Connects QuotationView to QuotationDataManager. retrieveQuotations forwards the search criteria,
 * and the results arrive as event-bus events whose handlers hide loading and pass rows or an error
 * to the view. Service-type names are read as the keys of an MMKV store. Each view-facing method
 * first checks that a view is attached.
 */
package com.evtanor.mdsonlineandroid.ui.quotation.main;

import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.event.rest.GetQuotationErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetQuotationEvent;
import com.evtanor.mdsonlineandroid.data.managers.quotation.QuotationDataManager;
import com.evtanor.mdsonlineandroid.ui.base.BasePresenter;

import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;

public class QuotationPresenter extends BasePresenter<QuotationView> {

    private String[] serviceTypes;

    /**
     * Quotation retrieve API
     */
    public void retrieveQuotations(String registrationNumber, String chassisNumber,
                                   String serviceTypeCode, String customerName, String quotationDate,
                                   boolean isCloseDateMode, String quotationCloseDate, Integer pageNo) {
        QuotationDataManager.get().quotationRetrieve(registrationNumber, chassisNumber, serviceTypeCode,
                customerName, quotationDate, isCloseDateMode, quotationCloseDate, pageNo);
    }

    public void loadServiceTypes() {
        checkViewAttached();
        MMKV serviceTypeStorage = MMKV.mmkvWithID("LDS_SERVICE_TYPE");
        // The store's keys are the names offered in the dropdown. They are sorted so the order is
        // alphabetical; a null or empty key set shows a toast instead.
        serviceTypes = serviceTypeStorage.allKeys();
        if (serviceTypes != null && serviceTypes.length > 0) {
            Arrays.sort(serviceTypes);
            getView().showServiceTypes(Arrays.asList(serviceTypes));
        } else {
            getView().showToast(App.getInstance().getString(R.string.noServiceType));
        }
    }

    @Subscribe
    public void onEvent(GetQuotationErrorEvent event) {
        checkViewAttached();
        getView().hideLoading();
        getView().stopRefresh();
        getView().showError(event.getError());
    }

    @Subscribe
    public void onEvent(GetQuotationEvent event) {
        checkViewAttached();
        getView().hideLoading();
        getView().showQuotations(event.getData(), event.getTotalCount(), event.getCurrentPageNo());
    }
}
