/*
 * Drives the quotation edit screen. Its methods start quotation updates, line retrieval and
 * salesman fetches through the data managers, and the EventBus handlers below receive the outcomes
 * and pass them to the attached view. Every handler first checks that the view is attached and
 * hides progress before it shows data or a message. Salesmen are always shown from the
 * LDS_SALES_MEN cache, either directly through loadSalesmen or after a fetch completes.
 */
package com.evtanor.mdsonlineandroid.ui.quotation.modify;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.event.rest.GetQuotationLinesErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetQuotationLinesEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetResponseErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetResponseEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetSalesMenErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetSalesMenEvent;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.managers.quotationlines.QuotationLinesDataManager;
import com.evtanor.mdsonlineandroid.data.model.QuotationResult;
import com.evtanor.mdsonlineandroid.data.model.Salesman;
import com.evtanor.mdsonlineandroid.data.remote.dto.BaseResponseDto;
import com.evtanor.mdsonlineandroid.ui.base.BasePresenter;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QuotationModifyPresenter extends BasePresenter<QuotationModifyView> {

    public void updateQuotation(long quotationId, String notes, boolean reservationRequired, String salesmanCode) {

        // Only sends the update; the outcome comes back as GetResponseEvent or
        // GetResponseErrorEvent.
        QuotationLinesDataManager.get().updateQuotation(quotationId, notes, reservationRequired, salesmanCode);
    }

    public void retrieveQuotationLines(boolean isProgressDisplayed, String quotationID) {
        // The lines arrive as GetQuotationLinesEvent, or as GetQuotationLinesErrorEvent on
        // failure.
        QuotationLinesDataManager.get().quotationLinesRetrieve(isProgressDisplayed, quotationID);
    }

    public void loadSalesmen() {
        checkViewAttached();

        MMKV mmkv = MMKV.defaultMMKV();
        // The cache holds the salesmen as a JSON list, parsed below with Gson; an absent or empty
        // entry shows the noSalesman message instead of an empty list.
        String salesmenJSON = mmkv.decodeString("LDS_SALES_MEN", "");

        if (salesmenJSON != null && !salesmenJSON.isEmpty()) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<Salesman>>(){}.getType();
            List<Salesman> salesmen = gson.fromJson(salesmenJSON, type);

            getView().showSalesmen(salesmen);
        } else {
            getView().showMessage(App.getInstance().getString(R.string.noSalesman));
        }
    }

    /**
     * Only starts a fetch; the GetSalesMenEvent handler shows the list once it has arrived.
     */
    public void requestSalesmen() {
        ConfigDataManager.get().getSalesMen();
    }

    @Subscribe
    public void onEvent(GetSalesMenErrorEvent event) {
        checkViewAttached();
        getView().hideProgress();
        getView().showMessage(event.getError());
    }

    /**
     * The fetched salesmen are cached under LDS_SALES_MEN before this event arrives, so the list
     * is shown from there.
     */
    @Subscribe
    public void onEvent(GetSalesMenEvent event) {
        checkViewAttached();
        getView().hideProgress();
        loadSalesmen();
    }

    @Subscribe
    public void onEvent(GetQuotationLinesErrorEvent event) {
        checkViewAttached();
        getView().hideProgress();
        getView().showMessage(event.getError());
    }

    @Subscribe
    public void onEvent(GetQuotationLinesEvent event) {
        checkViewAttached();
        getView().hideProgress();

        QuotationResult quotation = event.getData();

        // A successful event without data is reported through showInfo, not as an error message.
        if (quotation != null) {
            getView().showQuotation(quotation);
        } else {
            getView().showInfo(App.getInstance().getString(R.string.noQuotationResult));
        }
    }

    @Subscribe
    public void onEvent(GetResponseErrorEvent event) {
        checkViewAttached();
        getView().hideProgress();

        getView().showMessage(event.getError());
    }

    @Subscribe
    public void onEvent(GetResponseEvent event) {
        checkViewAttached();
        getView().hideProgress();

        BaseResponseDto response = event.getData();

        // A response counts as success only when it exists and isIsSuccessful is true; the view is
        // then closed right after the success info is shown.
        if (response != null && response.isIsSuccessful()) {
            getView().showInfo(App.getInstance().getString(R.string.successfulMsg));
            getView().close();
        } else {
            getView().showMessage(App.getInstance().getString(R.string.errorToBackend));
        }
    }
}
