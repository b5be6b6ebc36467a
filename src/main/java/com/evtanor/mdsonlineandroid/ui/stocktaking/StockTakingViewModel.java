/*
 * Fetches stock takings through the shared StockTakingDataManager; fetchStockTakings returns
 * nothing, so the fragment receives results only through its bus subscriptions.
 */
package com.evtanor.mdsonlineandroid.ui.stocktaking;

import com.evtanor.mdsonlineandroid.data.managers.stocktaking.StockTakingDataManager;
import com.evtanor.mdsonlineandroid.ui.base.BaseViewModel;

import com.orhanobut.logger.Logger;

public class StockTakingViewModel extends BaseViewModel {

    private StockTakingDataManager dataManager;

    public StockTakingViewModel() {
        Logger.d("init()");
        dataManager = StockTakingDataManager.get();
    }

    public void fetchStockTakings(boolean isSearch) {
        dataManager.getStockTakings(isSearch,null);
    }
}
