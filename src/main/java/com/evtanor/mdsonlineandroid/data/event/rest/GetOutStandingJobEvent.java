/*
 * Carries the outstanding jobs of a successful request to event subscribers, as remote-layer
 * OutStandingJobDto objects rather than model types.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.remote.dto.OutStandingJobDto;

import java.util.List;

/**
 * Get outstanding job success event.
 */

public class GetOutStandingJobEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private List<OutStandingJobDto> data;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public List<OutStandingJobDto> getData() {
        // Null until setData runs.
        return data;
    }

    /**
     * Stores the caller's list itself, so the list must not be changed after posting if
     * subscribers are to see what was sent.
     */
    public void setData(List<OutStandingJobDto> data) {
        this.data = data;
    }
}
