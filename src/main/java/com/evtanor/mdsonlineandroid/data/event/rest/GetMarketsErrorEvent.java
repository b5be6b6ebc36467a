/*
 * Unlike most error events in this package, it is not a BaseErrorEvent: the message sits in reason
 * and is read through getReason.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;

/**
 * Market list load error event.
 */
public class GetMarketsErrorEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private String reason;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public String getReason() {
        // Null if setReason was never called.
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
