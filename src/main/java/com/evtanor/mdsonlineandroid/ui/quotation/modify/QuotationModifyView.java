/*
 * Declares what QuotationModifyPresenter calls on its screen: hiding progress, messages and info,
 * the salesmen list, the loaded quotation, and close once an update has succeeded.
 */
package com.evtanor.mdsonlineandroid.ui.quotation.modify;

import com.evtanor.mdsonlineandroid.data.model.QuotationResult;
import com.evtanor.mdsonlineandroid.data.model.Salesman;
import com.evtanor.mdsonlineandroid.ui.base.BaseView;

import java.util.List;

public interface QuotationModifyView extends BaseView {

    void hideProgress();

    void showMessage(String message);

    void showSalesmen(List<Salesman> salesmen);

    void showQuotation(QuotationResult quotation);

    void showInfo(String info);

    void close();
}
