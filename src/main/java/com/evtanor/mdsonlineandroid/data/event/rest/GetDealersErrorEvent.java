/*
 * Extends Event directly rather than BaseErrorEvent, so its message travels in reason, and a
 * subscriber must call getReason, not getError.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;

/**
 * Dealer list load error event.
 */
public class GetDealersErrorEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private String reason;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public String getReason() {
        // Null when the poster set no reason.
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
