/*
 * Callbacks PartInquiryPresenter drives: progress shown and hidden around a request, then either
 * an error text or a non-empty result list.
 */
package com.evtanor.mdsonlineandroid.ui.part;

import com.evtanor.mdsonlineandroid.data.model.PartInquiryResult;
import com.evtanor.mdsonlineandroid.ui.base.BaseView;

import java.util.List;

public interface PartInquiryView2 extends BaseView {
    void showProgress();
    void hideProgress();
    void showError(String errorText);
    void showResults(List<PartInquiryResult> list);
}
