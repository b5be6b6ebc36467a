package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;

/**
 * Carries the value of the requested system option; null when the option was not returned.
 */
public class GetSalesMenOptionCodeEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private String value;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
