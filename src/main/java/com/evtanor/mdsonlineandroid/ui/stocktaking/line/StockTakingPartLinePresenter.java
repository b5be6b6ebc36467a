/*
 * Forwards line requests and updates to StockTakingDataManager and turns its result events back
 * into view calls. requestLines shows the loading indicator first. The onEvent handlers hide it,
 * then pass non-empty data to showLines, show an info message for a null or empty list, or show
 * the event's error text.
 */
package com.evtanor.mdsonlineandroid.ui.stocktaking.line;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.event.rest.GetStockTakingPartLineErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetStockTakingPartLineEvent;
import com.evtanor.mdsonlineandroid.data.managers.stocktaking.StockTakingDataManager;
import com.evtanor.mdsonlineandroid.data.model.StockTakingLine;
import com.evtanor.mdsonlineandroid.data.remote.dto.UpdateStockTakingLineDto;
import com.evtanor.mdsonlineandroid.ui.base.BasePresenter;

import app.util.logging.Logger2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StockTakingPartLinePresenter extends BasePresenter<StockTakingPartLineView> {
    /**
     * No handler in this presenter receives the outcome; the activity observes the update events
     * on LiveEventBus instead.
     */
    void submitLineUpdate(UpdateStockTakingLineDto update,boolean updateAndSubmit  ) {
        StockTakingDataManager.get().updateStockTakingLineFromScan(update,false);
    }

    void requestLines(String stockTakingId) {
        getView().showLoading();
        StockTakingDataManager.get().getStockTakingLine(false, stockTakingId);
    }

    @Subscribe
    public void onEvent(GetStockTakingPartLineErrorEvent event) {
        Logger2.log("Received event " + event.getName());
        // Each handler checks the view is attached before any getView call.
        checkViewAttached();
        getView().hideLoading();
        getView().showError(event.getError());
    }

    @Subscribe
    public void onEvent(GetStockTakingPartLineEvent event) {
        Logger2.log("Received event " + event.getName());
        checkViewAttached();
        getView().hideLoading();
        List<StockTakingLine> data = event.getData();
        if (data != null && data.size() > 0) {
            getView().showLines(data);
        } else {
            getView().showInfo(App.getInstance().getString(R.string.noStockTakingResult));
        }
    }

}
