/*
 * Carries the combined list of active orders and quotations in one event, along with the split
 * point that lets a subscriber tell the two parts apart.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.model.ActiveWork;

import java.util.List;

/**
 * Get active work (orders and quotations) success event.
 */

public class GetActiveWorkEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private List<ActiveWork> data;

    /**
     * Index of the first quotation in data: the orders come first.
     */
    private int positation;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public List<ActiveWork> getData() {
        return data;
    }

    /**
     * With 3 orders and 2 quotations, the list holds orders at 0 to 2 and quotations at 3 and 4,
     * so this returns 3.
     */
    public int getPositation() {
        return positation;
    }

    public void setData(List<ActiveWork> data) {
        this.data = data;
    }

    /**
     * If this is never called, the value stays 0, which reads as the list starting with
     * quotations.
     */
    public void setPositation(int positation) {
        this.positation = positation;
    }
}
