package com.evtanor.mdsonlineandroid.ui.stocktaking;

import com.evtanor.mdsonlineandroid.data.managers.stocktaking.StockTakingDataManager;
import com.evtanor.mdsonlineandroid.ui.base.BaseViewModel;

import d.h.a.f_2;

public class StockTakingViewModel extends BaseViewModel {

    private StockTakingDataManager dataManager;

    public StockTakingViewModel() {
        f_2.a("init()");
        dataManager = StockTakingDataManager.get();
    }

    /**
     * Always passes null as the second argument; the list screen passes isSearch false.
     */
    public void fetchStockTakings(boolean isSearch) {
        dataManager.getStockTakings(isSearch,null);
    }
}
