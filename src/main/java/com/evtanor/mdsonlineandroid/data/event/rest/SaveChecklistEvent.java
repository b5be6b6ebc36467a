/*
 * Event published by CheckListDataManager after the checklist save request gets an HTTP response,
 * carrying the server's create-order response as its payload.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.remote.dto.CreateOrderResponseDto;

/**
 * Save check list success event.
 */

public class SaveChecklistEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private CreateOrderResponseDto data;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public CreateOrderResponseDto getData() {
        return data;
    }

    /**
     * CheckListDataManager calls this only for a successful HTTP status with a non-null body, so a
     * non-2xx reply reaches subscribers with getData returning null.
     */
    public void setData(CreateOrderResponseDto data) {
        this.data = data;
    }
}
