/*
 * Carries the check list results of a successful request to event subscribers; the poster sets
 * them once and subscribers read them.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.model.CheckListResult;

import java.util.List;

/**
 * Get check list success event.
 */

public class GetCheckListEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private List<CheckListResult> data;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public List<CheckListResult> getData() {
        // Null when setData was not called.
        return data;
    }

    /**
     * Holds the caller's list itself, so changes made to it afterwards are seen through getData.
     */
    public void setData(List<CheckListResult> data) {
        this.data = data;
    }
}
