/*
 * Shared single PopupItemListener adding no behaviour; the private constructor keeps INSTANCE the
 * only one.
 */
package com.evtanor.mdsonlineandroid.ui.part;

public final class EmptyPartCallback implements PartInquiryPopupAdapter.PopupItemListener {
    public static final EmptyPartCallback INSTANCE = new EmptyPartCallback();

    private EmptyPartCallback() {

    }
}
