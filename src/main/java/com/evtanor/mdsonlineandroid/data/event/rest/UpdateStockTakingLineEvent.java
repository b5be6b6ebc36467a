/*
 * Event for a stock taking line update whose payload is the dedicated update response object. The
 * publisher attaches it with setData and each subscriber reads it back with getData.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.remote.dto.UpdateStockTakingLineResponseDto;

/**
 * Update stock taking line success event.
 */
public class UpdateStockTakingLineEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private UpdateStockTakingLineResponseDto data;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public UpdateStockTakingLineResponseDto getData() {
        return data;
    }

    /**
     * The reference is stored as passed with no null check, so getData may return null.
     */
    public void setData(UpdateStockTakingLineResponseDto data) {
        this.data = data;
    }
}
