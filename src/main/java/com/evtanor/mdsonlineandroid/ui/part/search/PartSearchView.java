/*
 * Marker view type for the part search screen; it adds nothing to BaseView.
 */
package com.evtanor.mdsonlineandroid.ui.part.search;

import com.evtanor.mdsonlineandroid.ui.base.BaseView;

public interface PartSearchView extends BaseView {
}
