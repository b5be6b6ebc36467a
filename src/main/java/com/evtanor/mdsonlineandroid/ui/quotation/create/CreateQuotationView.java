package com.evtanor.mdsonlineandroid.ui.quotation.create;

import com.evtanor.mdsonlineandroid.ui.base.BaseView;

/**
 * Adds nothing to BaseView. The presenter is typed to the activity itself.
 */
public interface CreateQuotationView extends BaseView {
}
