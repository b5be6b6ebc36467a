package com.evtanor.mdsonlineandroid.ui.customer;

import com.evtanor.mdsonlineandroid.data.model.Customer;
import com.evtanor.mdsonlineandroid.ui.base.BaseView;

import java.util.List;

/**
 * Customer search view class
 */

public interface CustomerSearchView extends BaseView {
    /**
     * Listen to hide loading
     */
    void hideLoading();

    /**
     * Listen to finish refresh
     */
    void finishRefresh();

    /**
     * Listen to show search result
     *
     * @param data received customers
     * @param customerTotalCount customer count
     */
    void showSearchResults(List<Customer> data, int customerTotalCount);

    /**
     * Listen to show error
     *
     * @param message error message
     */
    void showError(String message);
}
