package com.evtanor.mdsonlineandroid.ui.stocktaking;

import com.evtanor.mdsonlineandroid.ui.base.BaseView;

/**
 * Declares nothing beyond BaseView for the stock-taking list screen.
 */
public interface StockTakingView extends BaseView {
}
