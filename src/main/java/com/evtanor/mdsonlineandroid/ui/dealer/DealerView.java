package com.evtanor.mdsonlineandroid.ui.dealer;

import com.evtanor.mdsonlineandroid.ui.base.BaseView;

import java.util.List;

/**
 * View contract for the dealer screen; navigateToMain may be called off the UI thread.
 */
public interface DealerView extends BaseView {

    /**
     * Listen to show dealer error
     *
     * @param message error message
     */
    void showDealerError(String message);

    /**
     * Listen to on error
     *
     * @param message error message
     */
    void showError(String message);

    /**
     * Listen to navigate to main page
     */
    void navigateToMain();

    /**
     * Listen to hide loading
     */
    void hideLoading();

    /**
     * Listen to show dealers
     *
     * @param dealerLabels list of dealer labels
     */
    void showDealers(List<String> dealerLabels);

}
