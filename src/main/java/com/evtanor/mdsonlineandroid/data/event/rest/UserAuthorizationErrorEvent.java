/*
 * An Event that reports a failed authorization, with a free-text reason set by the sender. Unlike
 * its sibling error events, it extends Event directly, not BaseErrorEvent.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;

/**
 * Authorization error event.
 */
public class UserAuthorizationErrorEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private String reason;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public String getReason() {
        // Null when the sender set no reason.
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
