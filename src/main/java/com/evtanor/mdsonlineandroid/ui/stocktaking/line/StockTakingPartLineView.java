/*
 * Callbacks the stock taking line presenter uses to drive its screen: the loading indicator, error
 * and info messages, and delivery of the fetched lines.
 */
package com.evtanor.mdsonlineandroid.ui.stocktaking.line;

import com.evtanor.mdsonlineandroid.data.model.StockTakingLine;
import com.evtanor.mdsonlineandroid.ui.base.BaseView;

import java.util.List;

public interface StockTakingPartLineView extends BaseView {
    void hideLoading();

    void showError(String error);

    void showInfo(String info);

    void showLoading();

    void showLines(List<StockTakingLine> data);
}
