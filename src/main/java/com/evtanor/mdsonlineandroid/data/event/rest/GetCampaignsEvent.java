/*
 * Carries the outstanding campaigns found by a successful request to event subscribers; the poster
 * sets the list and subscribers read it.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.model.OutstandingCampaign;

import java.util.List;

/**
 * Get outstanding campaigns success event.
 */

public class GetCampaignsEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private List<OutstandingCampaign> data;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public List<OutstandingCampaign> getData() {
        // Null until setData is called; to a subscriber, an empty list and a null one are
        // different cases.
        return data;
    }

    /**
     * Keeps the list passed in, not a copy.
     */
    public void setData(List<OutstandingCampaign> data) {
        this.data = data;
    }
}
