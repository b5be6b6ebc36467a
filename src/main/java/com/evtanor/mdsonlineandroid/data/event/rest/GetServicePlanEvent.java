/*
 * Carries the service plan of a successful request to event subscribers, as a ServicePlanDto
 * straight from the remote layer.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.remote.dto.ServicePlanDto;

/**
 * Get service plan success event.
 */

public class GetServicePlanEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private ServicePlanDto data;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public ServicePlanDto getData() {
        // Null when the poster set nothing.
        return data;
    }

    /**
     * Stores the object itself, not a copy, so later edits to it are seen by subscribers.
     */
    public void setData(ServicePlanDto data) {
        this.data = data;
    }
}
