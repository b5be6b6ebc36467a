package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;

/**
 * Base of the events that report a failed server call with a message for the user.
 */
public class BaseErrorEvent extends Event {

    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
