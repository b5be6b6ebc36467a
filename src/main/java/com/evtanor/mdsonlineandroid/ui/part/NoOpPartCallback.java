/*
 * Shared single PopupItemListener adding no behaviour; the private constructor keeps INSTANCE the
 * only one.
 */
package com.evtanor.mdsonlineandroid.ui.part;

public final class NoOpPartCallback implements PartInquiryPopupAdapter.PopupItemListener {
    public static final NoOpPartCallback INSTANCE = new NoOpPartCallback();

    private NoOpPartCallback() {

    }
}
