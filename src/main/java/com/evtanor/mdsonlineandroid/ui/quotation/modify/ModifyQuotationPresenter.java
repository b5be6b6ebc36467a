/*
 * Presenter for the quotation-editing screen. The request methods hand user actions to the
 * QuotationLinesDataManager or ConfigDataManager singletons and return nothing, so results come
 * back later as EventBus events. The @Subscribe onEvent overloads take those events, hide the
 * view's loading indicator and turn each response into view calls such as refreshing lines,
 * showing a message or mapping a server error text to a localized string. loadProductCodes and
 * loadSalesmen instead read data already cached in MMKV and answer the view at once.
 */
package com.evtanor.mdsonlineandroid.ui.quotation.modify;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.util.OrderErrorCode;
import com.evtanor.mdsonlineandroid.util.MasterOptionUtils;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.data.event.rest.AddQuotationLineErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.AddQuotationLineEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.DeleteQuotationLineErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.DeleteQuotationLineEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetQuotationConfirmResponseEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetQuotationLinesErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetQuotationLinesEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetResponseErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetResponseEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetSalesMenErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetSalesMenEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetSalesMenOptionCodeErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetSalesMenOptionCodeEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.QuotationConvertErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.QuotationConvertEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UpdateJobDescErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UpdateJobDescEvent;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.managers.quotationlines.QuotationLinesDataManager;
import com.evtanor.mdsonlineandroid.data.model.Job;
import com.evtanor.mdsonlineandroid.data.model.JobLine;
import com.evtanor.mdsonlineandroid.data.model.QuotationResult;
import com.evtanor.mdsonlineandroid.data.model.Salesman;
import com.evtanor.mdsonlineandroid.data.remote.dto.BaseResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.QuotationAddLineDto;
import com.evtanor.mdsonlineandroid.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ModifyQuotationPresenter extends BasePresenter<QuotationJobsView> {

    /**
     * Fire-and-forget: the option value is not returned here and reaches this presenter only
     * through an event posted later.
     */
    public void loadSystemOption(int optionID) {
        ConfigDataManager.get().getSystemOption(optionID);
    }

    /**
     * Nothing is returned; the view learns the outcome only from the event handlers below, so it
     * should show loading before calling this.
     */
    public void convertQuotation(int quotationId, int mileage, String salesmanCode) {
        QuotationLinesDataManager.get().quotationConvert(quotationId, mileage, salesmanCode);
    }

    public void confirmQuotation(int quotationId, String salesmanCode) {
        QuotationLinesDataManager.get().quotationConfirm(quotationId, salesmanCode);
    }

    /**
     * Unlike the line methods, the quotation and job ids are passed as longs rather than Strings.
     */
    public void updateJob(long quotationId, long jobId, String description) {
        QuotationLinesDataManager.get().updateJob(quotationId, jobId, description);
    }


    public void addQuotationLine(String quoId, QuotationAddLineDto item) {
        QuotationLinesDataManager.get().addQuotationLine(quoId, item);
    }


    /**
     * Sends the full set of line fields along with the line id, not just the id, straight through
     * to the data manager.
     */
    public void deleteQuotationLine(String quotationId, String lineId, int lineType, String description, double costPrice, int lineTypeValue, double laborCost, double discountPercentage, double quantity, double exactHours) {
        QuotationLinesDataManager.get().deleteQuotationLine(quotationId, lineId, lineType, description, costPrice, lineTypeValue, laborCost, discountPercentage, quantity, exactHours);
    }

    /**
     * Collects the job of each line in order and skips null lines and lines without a job, then
     * appends one blank job as the last entry. Duplicates are kept: lines [A(job 1), null, B(job
     * 1), C(no job)] give [job 1, job 1, blank]. An empty list gives only the blank job. jobLines
     * itself must not be null, or the for-each loop throws.
     */
    public void showJobs(List<JobLine> jobLines) {
        List<Job> jobs = new ArrayList();
        for (JobLine jobLine : jobLines) {
            if (jobLine != null && jobLine.getJob() != null) {
                jobs.add(jobLine.getJob());
            }
        }

        //add a job with null id.
        Job job = new Job();
        job.setJobId(null);
        jobs.add(job);

        getView().showJobs(jobs);
    }

    /**
     * useCache is passed through unchanged; whether cached lines are used is decided by the data
     * manager.
     */
    public void retrieveQuotationLines(boolean useCache, String quoId) {
        QuotationLinesDataManager.get().quotationLinesRetrieve(useCache, quoId);
    }

    public void updateQuotationLine(String quotationId, String lineId, int lineType, String description, double costPrice, int lineTypeValue, double laborCost, double discountPercentage, double quantity, double exactHours) {
        QuotationLinesDataManager.get().updateQuotationLine(quotationId, lineId, lineType, description, costPrice, lineTypeValue, laborCost, discountPercentage, quantity, exactHours);
    }

    /**
     * Answers synchronously from stored option data, with no network call and no loading indicator
     * to hide.
     */
    public void loadProductCodes() {
        checkViewAttached();
        MMKV kv = MMKV.defaultMMKV();
        String[] codes = MasterOptionUtils.getProductCodeKeys();
        if (codes != null && codes.length > 0) {
            // Sorts in natural String order, so "10" comes before "9". The stored default is read
            // with no fallback value and may not be among the listed codes.
            Arrays.sort(codes);
            getView().showProductCodes(Arrays.asList(codes), kv.decodeString("MASTER_DEFAULT_PRODUCT_CODE"));
        } else {
            getView().showError(App.getInstance().getString(R.string.noProductCodeError));
        }
    }

    /**
     * The salesman list is read as JSON cached under a fixed MMKV key. The "" default sends a
     * missing key down the same error path as an empty value.
     */
    public void loadSalesmen() {
        checkViewAttached();
        MMKV kv = MMKV.defaultMMKV();
        String json = kv.decodeString("LDS_SALES_MEN", "");
        if (json != null && !json.isEmpty()) {
            // An anonymous TypeToken subclass keeps the List<Salesman> element type, which a plain
            // List.class would lose to erasure.
            List<Salesman> salesmen = (new Gson()).fromJson(json, new TypeToken<List<Salesman>>() {
            }.getType());
            getView().showSalesmen(salesmen);
        } else {
            getView().showError(App.getInstance().getString(R.string.noSalesman));
        }
    }

    /**
     * Also called from the option-code handler below when salesmen are enabled.
     */
    public void requestSalesMen() {
        ConfigDataManager.get().getSalesMen();
    }

    @Subscribe
    public void onEvent(AddQuotationLineErrorEvent evt) {
        this.checkViewAttached();
        getView().hideLoading();
        getView().showError(evt.getError());
    }

    @Subscribe
    public void onEvent(AddQuotationLineEvent evt) {
        this.checkViewAttached();
        getView().hideLoading();
        BaseResponseDto responseDto = evt.getData();
        if (null != responseDto && responseDto.isIsSuccessful()) {
            getView().refreshQuotationLines();
            Job job = new Job();
            String information = responseDto.getInformation();
            if (TextUtils.isEmpty(information)) {
                return;
            }
            String jobId = information.trim().replace("Job ", "");
            if (TextUtils.isEmpty(jobId) || !CommonUtils.isNumeric(jobId)) {
                getView().showError(App.getInstance().getString(R.string.error_GetJobId));
                return;
            }
            job.setJobId(Integer.parseInt(jobId));
            getView().onJobAdded(evt.isNewJob(), job);
        } else {
            // A null response counts as an empty message, so both that case and a null information
            // text show the generic add-line error. Known messages map to specific strings; any
            // other message returns without showing anything.
            String errorMsg = responseDto == null ? "" : responseDto.getInformation();
            if ("".equals(errorMsg) || errorMsg == null) {
                getView().showError(App.getInstance().getString(R.string.error_AddLine));
                return;
            }
            // The constant is on the left of equals, so a non-null constant is compared safely
            // against any message.
            if (OrderErrorCode.ORDER_NOT_EXISTING.message.equals(errorMsg)) {
                getView().showError(App.getInstance().getString(R.string.error_OrderNotExisting));
            } else if (OrderErrorCode.ORDER_CANNOT_MODIFIED.message.equals(errorMsg)) {
                getView().showError(App.getInstance().getString(R.string.error_OrderCannotModified));
            } else if (OrderErrorCode.PART_REPLACED.message.equals(errorMsg)) {
                getView().showError(App.getInstance().getString(R.string.error_PartReplaced));
            } else if (OrderErrorCode.NO_DEFAULT_PAYMENT_CODE.message.equals(errorMsg)) {
                getView().showError(App.getInstance().getString(R.string.error_NoDefaultPaymentCode));
            } else if (OrderErrorCode.CUSTOMER_PAYMENT_CODE_NOT_MATCH.message.equals(errorMsg)) {
                getView().showError(App.getInstance().getString(R.string.error_CustomerPaymentCodeNotMatch));
            } else if (OrderErrorCode.INVALID_SALES_PRICE.message.equals(errorMsg)) {
                getView().showError(App.getInstance().getString(R.string.error_InvalidSalesPrice));
            } else if (OrderErrorCode.PERIODS_PER_HOUR_NOT_SET.message.equals(errorMsg)) {
                getView().showError(App.getInstance().getString(R.string.error_PeriodsPerHourNotSet));
            } else {
                return;
            }
        }
    }

    @Subscribe
    public void onEvent(DeleteQuotationLineErrorEvent evt) {
        this.checkViewAttached();
        getView().hideLoading();
        getView().showError(evt.getError());
    }

    @Subscribe
    public void onEvent(DeleteQuotationLineEvent evt) {
        this.checkViewAttached();
        getView().hideLoading();
        BaseResponseDto responseDto = evt.getData();
        if (null != responseDto && responseDto.isIsSuccessful()) {
            getView().refreshQuotationLines();
        } else {
            getView().showError(App.getInstance().getString(R.string.errorToBackend));
        }
    }

    @Subscribe
    public void onEvent(GetQuotationConfirmResponseEvent evt) {
        this.checkViewAttached();
        getView().hideLoading();
        BaseResponseDto responseDto = evt.getData();
        if (null != responseDto && responseDto.isIsSuccessful()) {
            getView().showMessage(App.getInstance().getString(R.string.successfulConfirm));
            getView().onQuotationConfirmed();
        } else {
            getView().showError(App.getInstance().getString(R.string.errorToConfirm));
        }
    }

    @Subscribe
    public void onEvent(GetQuotationLinesErrorEvent evt) {
        this.checkViewAttached();
        getView().hideLoading();
        getView().showError(evt.getError());
    }

    @Subscribe
    public void onEvent(GetQuotationLinesEvent evt) {
        this.checkViewAttached();
        getView().hideLoading();
        QuotationResult quotationResult = evt.getData();
        if (null != quotationResult) {
            getView().showQuotationResult(quotationResult);
            // getJobLines() must not be null. An empty list is shown too, so a new quotation or
            // one whose last line was deleted shows no lines and offers the new job.
            getView().showJobLines(quotationResult.getJobLines());
        } else {
            getView().showMessage(App.getInstance().getString(R.string.noQuotationLinesResult));
        }
    }

    @Subscribe
    public void onEvent(GetResponseErrorEvent evt) {
        this.checkViewAttached();
        getView().hideLoading();
        getView().showError(evt.getError());
    }

    @Subscribe
    public void onEvent(GetResponseEvent evt) {
        this.checkViewAttached();
        getView().hideLoading();
        BaseResponseDto responseDto = evt.getData();
        if (null != responseDto && responseDto.isIsSuccessful()) {
            getView().refreshQuotationLines();
        } else {
            getView().showError(App.getInstance().getString(R.string.errorToBackend));
        }
    }

    @Subscribe
    public void onEvent(GetSalesMenErrorEvent evt) {
        this.checkViewAttached();
        getView().hideLoading();
    }

    @Subscribe
    public void onEvent(GetSalesMenEvent evt) {
        this.checkViewAttached();
        getView().hideLoading();
        List<Salesman> salesmanList = evt.getData();
        if (null != salesmanList) {
            salesmanList.size();
        }
    }

    @Subscribe
    public void onEvent(GetSalesMenOptionCodeErrorEvent evt) {
        this.checkViewAttached();
        getView().hideLoading();
    }

    @Subscribe
    public void onEvent(GetSalesMenOptionCodeEvent evt) {
        String value = evt.getValue();
        if (!TextUtils.isEmpty(value) && "TRUE".equals(value)) {
            requestSalesMen();
        } else {
            this.checkViewAttached();
            getView().hideLoading();
        }
    }

    @Subscribe
    public void onEvent(QuotationConvertErrorEvent evt) {
        this.checkViewAttached();
        getView().hideLoading();
        getView().showError(evt.getError());
    }

    @Subscribe
    public void onEvent(QuotationConvertEvent evt) {
        this.checkViewAttached();
        getView().hideLoading();
        BaseResponseDto baseResponseDto = evt.getData();
        if (null != baseResponseDto && baseResponseDto.isIsSuccessful()) {
            String orderNumber = baseResponseDto.getInformation();
            if (OrderErrorCode.ZERO.message.equals(orderNumber)) {
                getView().showMessage(App.getInstance().getString(R.string.pleaseWait));
            } else {
                getView().showMessage(App.getInstance().getString(R.string.successfulConvert, orderNumber));
            }
            getView().onQuotationConverted(orderNumber);
        } else {
            // Same mapping as for added lines: a null response or an empty information text gives
            // the generic convert error, the four known codes give specific strings, and any other
            // message returns silently.
            String errorMsg = baseResponseDto == null ? "" : baseResponseDto.getInformation();
            if ("".equals(errorMsg) || errorMsg == null) {
                getView().showError(App.getInstance().getString(R.string.errorToConvert));
                return;
            }
            if (OrderErrorCode.LOCKEDCUSTOMER.message.equals(errorMsg)) {
                getView().showError(App.getInstance().getString(R.string.lockedCustomer));
            } else if (OrderErrorCode.INSUFFICIENTCREDIT.message.equals(errorMsg)) {
                getView().showError(App.getInstance().getString(R.string.insufficientCredit));
            } else if (OrderErrorCode.REGISTEREDFROMUCHP.message.equals(errorMsg)) {
                getView().showError(App.getInstance().getString(R.string.registeredFromUCHP));
            } else if (OrderErrorCode.CBOInCommercialPackage.message.equals(errorMsg)) {
                getView().showError(App.getInstance().getString(R.string.CBOInCommercialPackage));
            } else {
                return;
            }
        }
    }

    @Subscribe
    public void onEvent(UpdateJobDescErrorEvent evt) {
        checkViewAttached();
        getView().hideLoading();
        getView().showError(evt.getError());
    }

    @Subscribe
    public void onEvent(UpdateJobDescEvent evt) {
        checkViewAttached();
        getView().hideLoading();
        BaseResponseDto baseResponseDto = evt.getData();
        if (baseResponseDto != null && baseResponseDto.isIsSuccessful()) {
        } else {
            // Only the order-not-existing and cannot-modify codes get specific messages here; an
            // empty or null message shows the generic update-job error.
            String errorMsg = baseResponseDto == null ? "" : baseResponseDto.getInformation();
            if ("".equals(errorMsg) || errorMsg == null) {
                getView().showError(App.getInstance().getString(R.string.error_UpdateJob));
                return;
            }
            if (OrderErrorCode.ORDER_NOT_EXISTING.message.equals(errorMsg)) {
                getView().showError(App.getInstance().getString(R.string.error_OrderNotExisting));
            } else if (OrderErrorCode.ORDER_CANNOT_MODIFIED.message.equals(errorMsg)) {
                getView().showError(App.getInstance().getString(R.string.error_OrderCannotModified));
            } else {
                return;
            }
        }
    }

}
