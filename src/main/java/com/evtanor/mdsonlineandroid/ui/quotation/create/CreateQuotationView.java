package com.evtanor.mdsonlineandroid.ui.quotation.create;

import com.evtanor.mdsonlineandroid.ui.base.BaseView;

/**
 * The presenter is typed to the activity itself; these are the view calls the activity overrides.
 */
public interface CreateQuotationView extends BaseView {

    void hideLoading();

    void showMessage(String message);

    void showSuccess(String message);

    void showLoading();
}
