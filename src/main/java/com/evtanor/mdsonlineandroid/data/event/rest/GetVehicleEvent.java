/*
 * Event payload for a vehicle query that pairs a list of vehicles with a separate total count.
 * Both values start empty, as a null list and a zero count, and are filled only through the
 * setters before the event is handed on.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.model.Vehicle;

import java.util.List;

/**
 * Get vehicle success event.
 */

public class GetVehicleEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private List<Vehicle> data;

    /**
     * Stored independently of data, so nothing ties it to data.size(); it reads 0 if never set.
     */
    private int totalCount;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public List<Vehicle> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setData(List<Vehicle> data) {
        this.data = data;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
