/*
 * Declares the screen callbacks for showing a quotation's jobs and job lines, its salesmen,
 * product codes and messages. Each default method forwards one to one to an abstract call, so an
 * implementer writes only the abstract set and both names reach the same code.
 */
package com.evtanor.mdsonlineandroid.ui.quotation.modify;

import com.evtanor.mdsonlineandroid.data.model.Job;
import com.evtanor.mdsonlineandroid.data.model.JobLine;
import com.evtanor.mdsonlineandroid.data.model.QuotationResult;
import com.evtanor.mdsonlineandroid.data.model.Salesman;
import com.evtanor.mdsonlineandroid.ui.base.BaseView;

import java.util.List;

public interface QuotationJobsView extends BaseView {

    void hideProgress();

    void showQuotation(QuotationResult quotation);

    void showMessage(String message);

    void showSalesmen(List<Salesman> salesmen);

    void showLinesForJob(List productCodes, String defaultProductCode);

    void setJobEditable(boolean isEditable, Job job);

    void showInfo(String info);

    void showJobMessage(String message);

    void showJobs(List<Job> jobs);

    void clearJobs();

    void showJobLines(List<JobLine> jobLines);

    void showEmptyState();

    // The presenter's names for the calls above.

    default void hideLoading() {
        hideProgress();
    }

    default void showError(String error) {
        // Errors go to showInfo, not to showMessage.
        showInfo(error);
    }

    default void refreshQuotationLines() {
        clearJobs();
    }

    default void onJobAdded(boolean isNewJob, Job job) {
        // isNewJob becomes the editable flag, so a newly added job opens editable and an existing
        // one does not.
        setJobEditable(isNewJob, job);
    }

    default void showQuotationResult(QuotationResult quotation) {
        showQuotation(quotation);
    }

    default void showProductCodes(List productCodes, String defaultProductCode) {
        showLinesForJob(productCodes, defaultProductCode);
    }

    // The order's navigation popup (check list, check-in, quotation history).
    default void onQuotationConverted(String orderNumber) {
        // The order number is passed on as the job message text.
        showJobMessage(orderNumber);
    }

    // Back to the active quotation list, the one NAVIGATION_TO target nothing else sends.
    default void onQuotationConfirmed() {
        showEmptyState();
    }
}
