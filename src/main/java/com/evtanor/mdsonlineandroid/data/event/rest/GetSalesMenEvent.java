/*
 * Hands the salesmen list of a finished request to event subscribers; the poster calls setData and
 * subscribers read getData.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.model.Salesman;

import java.util.List;

/**
 * Salesmen load success event; the data stays null when no list arrived.
 */
public class GetSalesMenEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private List<Salesman> data;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public List<Salesman> getData() {
        // Check for null first; a null list and an empty one are separate results.
        return data;
    }

    /**
     * Passing null leaves the same state as never calling this.
     */
    public void setData(List<Salesman> data) {
        this.data = data;
    }
}
