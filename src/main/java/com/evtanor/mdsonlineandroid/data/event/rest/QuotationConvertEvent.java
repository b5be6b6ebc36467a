/*
 * Quotation conversion event whose payload is a generic base response object. The object is stored
 * through setData and returned unchanged by getData to whoever receives the event.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.remote.dto.BaseResponseDto;

/**
 * Quotation convert success event.
 */

public class QuotationConvertEvent extends Event {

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
     * Receivers get null from getData whenever the publisher skips this call.
     */
    public void setData(BaseResponseDto data) {
        this.data = data;
    }
}
