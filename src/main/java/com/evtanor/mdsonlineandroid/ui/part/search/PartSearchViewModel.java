/*
 * ViewModel that passes part searches to PartDataManager and returns nothing itself.
 */
package com.evtanor.mdsonlineandroid.ui.part.search;

import com.evtanor.mdsonlineandroid.data.managers.parts.PartDataManager;
import com.evtanor.mdsonlineandroid.ui.base.BaseViewModel;

import com.orhanobut.logger.Logger;

public class PartSearchViewModel extends BaseViewModel {
    private PartDataManager dataManager;

    public PartSearchViewModel() {
        Logger.d("init()");
        dataManager = PartDataManager.get();
    }

    /**
     * Passes keyword and product code through, with a fixed 100 as the third argument.
     */
    void searchParts(String keyword, String productCode) {
        dataManager.getFuzzyPartsSearch(keyword, productCode, 100);
    }

}
