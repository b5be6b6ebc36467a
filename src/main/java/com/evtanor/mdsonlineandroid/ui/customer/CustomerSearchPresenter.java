package com.evtanor.mdsonlineandroid.ui.customer;

import com.evtanor.mdsonlineandroid.data.event.rest.GetCustomerErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetCustomerEvent;
import com.evtanor.mdsonlineandroid.data.managers.customer.CustomerDataManager;
import com.evtanor.mdsonlineandroid.data.model.Customer;
import com.evtanor.mdsonlineandroid.ui.base.BasePresenter;

import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Customer search presenter class
 */

public class CustomerSearchPresenter extends BasePresenter<CustomerSearchView> {

    /**
     * Search customer with keyword and page number
     * @param keyword search condition
     * @param pageNumber page number
     */
    void searchCustomers(String keyword, int pageNumber) {
        // The result arrives later as GetCustomerEvent or GetCustomerErrorEvent, handled below;
        // pageNumber is sent as given.
        CustomerDataManager.get().getCustomerByKeywords(keyword, pageNumber);
    }

    /**
     * Listen get customer error event
     *
     * @param event event
     */
    @Subscribe
    public void onEvent(GetCustomerErrorEvent event) {
        Logger.d("Received event " + event.getName());
        getView().hideLoading();
        getView().finishRefresh();
        // Loading and refresh are ended before the error view replaces and clears the current
        // results.
        getView().showError(event.getError());
    }

    /**
     * Listen to get customer event
     *
     * @param event event
     */
    @Subscribe
    public void onEvent(GetCustomerEvent event) {
        Logger.d("Received event " + event.getName());
        getView().hideLoading();
        // May be null or empty; showSearchResults handles both.
        List<Customer> customers = event.getData();
        getView().showSearchResults(customers, event.getTotalCount());
    }
}
