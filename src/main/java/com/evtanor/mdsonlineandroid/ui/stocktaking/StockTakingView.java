package com.evtanor.mdsonlineandroid.ui.stocktaking;

import com.evtanor.mdsonlineandroid.ui.base.BaseView;

/**
 * The stock-taking list screen: progress and the pull-to-refresh indicator.
 */
public interface StockTakingView extends BaseView {
    void hideProgress();

    void showProgress();

    void finishRefresh();
}
