/*
 * Loads the dealers for the market through ConfigDataManager and reacts to the EventBus events
 * that come back. It keeps the dealer list, builds its labels and tells the view to show them or
 * an error. selectDealer finds the dealer whose label equals the chosen text, saves its name, id
 * and license key in preferences under keys built from the user id, and then requests system
 * master data. A UserAuthorizedEvent makes the view hide progress and go to the main screen.
 */
package com.evtanor.mdsonlineandroid.ui.dealer;

import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.event.network.NoNetworkConnectionEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetDealersErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetDealersResponseEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UserAuthorizedEvent;
import com.evtanor.mdsonlineandroid.data.local.Prefs;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.model.Dealer;
import com.evtanor.mdsonlineandroid.ui.AppConstants;
import com.evtanor.mdsonlineandroid.ui.base.BasePresenter;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Dealer presenter class
 */

public class DealerPresenter extends BasePresenter<DealerView> {

    /**
     * Null until the first response; if a later response has null data, dealerLabels is also
     * set to null.
     */
    private List<Dealer> dealers;
    private List<String> dealerLabels;

    /**
     * Build the labels of all dealers
     *
     * @return dealer labels
     */
    private List<String> getDealerLabels() {
        // Labels come out in the same order as dealers. Callers only invoke this once dealers is
        // non-null.
        List<String> result = new ArrayList<>();
        for (Dealer dealer : dealers) {
            result.add(dealer.getDealerLabel());
        }
        return result;
    }

    public void selectDealer(String dealerLabel) {

        Dealer selectedDealer = null;

        //Find matching dealer
        if (dealers != null) {
            // The loop does not stop at the first hit, so if two dealers share a label the last
            // one wins.
            for (Dealer dealer : dealers) {
                if (dealer.getDealerLabel().equals(dealerLabel)) {
                    selectedDealer = dealer;
                }
            }
        }

        //Save
        if (dealers != null && selectedDealer != null) {
            String userId = com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager.get().getUserId();
            // Each value is committed on its own, under the user id joined with a fixed name.
            Prefs.getEdit().putString(AppConstants.joinWithUnderscore(userId, "LAST_DEALER_NAME"), selectedDealer.getDealerName()).commit();
            Prefs.getEdit().putString(AppConstants.joinWithUnderscore(userId, "LAST_DEALER_ID"), selectedDealer.getDealerId()).commit();
            Prefs.getEdit().putString(AppConstants.joinWithUnderscore(userId, "LAST_LICENSE_KEY"), selectedDealer.getLicenseKey()).commit();
            ConfigDataManager.get().getAndSaveSystemMasterDataIntoKV();
        }

        else {
            // Reached when dealers are not loaded or no label matches; the view adds its own
            // prefix to the message.
            getView().showError(App.getInstance().getString(R.string.noDealersError));
        }
    }

    public void loadDealers() {
        // The answer arrives later as a GetDealersResponseEvent or a GetDealersErrorEvent.
        ConfigDataManager.get().getDealersForMarket();
    }

    @Subscribe
    public void onEvent(NoNetworkConnectionEvent event) {
        // A lost connection is only logged here.
        Logger.d("Received event " + event.getName());
    }

    /**
     * Listen to get dealer API error
     *
     * @param event event
     */
    @Subscribe
    public void onEvent(GetDealersErrorEvent event) {
        Logger.d("Received event " + event.getName());
        getView().hideLoading();
        getView().showDealerError(App.getInstance().getString(R.string.noDealersError));
    }

    @Subscribe
    public void onEvent(GetDealersResponseEvent event) {
        Logger.d("Received event " + event.getName());
        getView().hideLoading();
        dealers = event.getData();
        if (dealers != null) {
            dealerLabels = getDealerLabels();
        } else {
            dealerLabels = null;
        }

        // A null or empty list shows the no-dealers error. Otherwise the same list object goes to
        // the view, which sorts it in place.
        if ((dealerLabels == null) || (dealerLabels.size() <= 0)) {
            getView().showDealerError(App.getInstance().getString(R.string.noDealersError));
        } else {
            getView().showDealers(dealerLabels);
        }
    }

    @Subscribe
    public void onEvent(UserAuthorizedEvent event) {
        Logger.d("Received event " + event.getName());
        getView().hideLoading();
        getView().navigateToMain();
    }
}
