/*
 * Carries the repair history entries of a successful request to event subscribers; each entry is a
 * VehicleRepairHistory, the same type that GetRepairHistoryLineEvent carries singly.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.model.VehicleRepairHistory;

import java.util.List;

/**
 * Get repair history success event.
 */

public class GetRepairHistoryEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private List<VehicleRepairHistory> data;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public List<VehicleRepairHistory> getData() {
        // Null if no list was set, so test it before iterating.
        return data;
    }

    /**
     * Keeps the reference passed in.
     */
    public void setData(List<VehicleRepairHistory> data) {
        this.data = data;
    }
}
