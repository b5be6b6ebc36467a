/*
 * Marker view interface for the order screen, declaring nothing beyond BaseView.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist.order;

import com.evtanor.mdsonlineandroid.ui.base.BaseView;

public interface CreateOrderView extends BaseView {

}
