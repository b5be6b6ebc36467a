/*
 * Holds a list of warranties as the payload of an event. The producer fills it through setData and
 * receivers read it through getData.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.model.Warranty;

import java.util.List;

/**
 * Get warranty success event.
 */

public class GetWarrantyEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private List<Warranty> data;


    // ============================================================================================
    // Accessors
    // ============================================================================================

    public List<Warranty> getData() {
        return data;
    }

    /**
     * Stores the list reference as given, so a receiver sees null if the producer never calls
     * this.
     */
    public void setData(List<Warranty> data) {
        this.data = data;
    }
}
