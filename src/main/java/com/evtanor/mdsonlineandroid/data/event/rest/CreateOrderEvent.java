/*
 * Carries the response of a successful order creation to event subscribers; the poster fills it
 * with setData, and subscribers read it with getData.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.remote.dto.CreateOrderResponseDto;

/**
 * Create order success event.
 */

public class CreateOrderEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private CreateOrderResponseDto data;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public CreateOrderResponseDto getData() {
        // Null if the poster never called setData, so check it before reading its fields.
        return data;
    }

    /**
     * Stores the reference as given, so later changes to that DTO show through getData.
     */
    public void setData(CreateOrderResponseDto data) {
        this.data = data;
    }
}
