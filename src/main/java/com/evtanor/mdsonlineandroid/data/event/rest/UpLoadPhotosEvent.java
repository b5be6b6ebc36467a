/*
 * Event published by CheckListDataManager once a photo upload request gets any HTTP response,
 * holding the create-order response returned by the server.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.remote.dto.CreateOrderResponseDto;

/**
 * Up load photos success event.
 */

public class UpLoadPhotosEvent extends Event {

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
     * Called only for a successful status with a body; otherwise the event still goes out with
     * null data.
     */
    public void setData(CreateOrderResponseDto data) {
        this.data = data;
    }
}
