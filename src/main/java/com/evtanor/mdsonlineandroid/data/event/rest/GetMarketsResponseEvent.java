/*
 * Delivers the market list from a finished request to event subscribers; the poster fills it with
 * setData.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.model.Market;

import java.util.List;

/**
 * Market list event; the data is null when the server sent no list.
 */
public class GetMarketsResponseEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private List<Market> data;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public List<Market> getData() {
        // Check for null before iterating; an empty list and null are separate outcomes.
        return data;
    }

    /**
     * The reference is stored as passed; no copy is taken.
     */
    public void setData(List<Market> data) {
        this.data = data;
    }
}
