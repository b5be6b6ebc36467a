/*
 * Callbacks QuotationPresenter uses to drive the quotation screen: loading, messages, the
 * service-type list, result pages with totals, and ending load-more.
 */
package com.evtanor.mdsonlineandroid.ui.quotation.main;

import com.evtanor.mdsonlineandroid.data.model.QuotationResult;
import com.evtanor.mdsonlineandroid.ui.base.BaseView;

import java.util.List;

public interface QuotationView extends BaseView {

    void hideLoading();

    void showToast(String message);

    void showError(String error);

    void showServiceTypes(List serviceTypes);

    void showQuotations(List<QuotationResult> quotations, int totalCount, int currentPageNo);

    void stopRefresh();
}
