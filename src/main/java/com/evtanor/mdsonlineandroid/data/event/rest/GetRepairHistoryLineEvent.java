/*
 * Carries a single VehicleRepairHistory, rather than a list, from a successful repair history
 * lines request to event subscribers.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.model.VehicleRepairHistory;

/**
 * Get repair history lines success event.
 */

public class GetRepairHistoryLineEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private VehicleRepairHistory data;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public VehicleRepairHistory getData() {
        // Null until setData is called, so subscribers should test it before use.
        return data;
    }

    /**
     * Stores the object as given, not a copy.
     */
    public void setData(VehicleRepairHistory data) {
        this.data = data;
    }
}
