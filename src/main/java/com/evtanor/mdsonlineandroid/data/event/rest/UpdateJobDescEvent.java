/*
 * Event for a job description update, carrying a base response object. The publisher sets it with
 * setData and subscribers fetch it with getData.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.remote.dto.BaseResponseDto;

/**
 * Update job description success event.
 */
public class UpdateJobDescEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private BaseResponseDto data;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public BaseResponseDto getData() {
        return data;
    }

    /**
     * Without this call the payload stays null, so subscribers need to check it before reading it.
     */
    public void setData(BaseResponseDto data) {
        this.data = data;
    }
}
