/*
 * View callbacks a presenter uses to report errors and fill the product-code dropdown.
 */
package com.evtanor.mdsonlineandroid.ui.part;

import com.evtanor.mdsonlineandroid.ui.base.BaseView;

import java.util.List;

public interface PartInquiryView extends BaseView {
    void showError(String errorMsg);
    void populateDropdown(List items, String selectedItem);
}
