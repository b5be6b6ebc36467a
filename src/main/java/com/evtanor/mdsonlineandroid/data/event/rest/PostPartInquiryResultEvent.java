/*
 * Event carrying the list of part inquiry results as its payload. The publisher stores the list
 * with setData, and subscribers read the same reference back with getData.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.model.PartInquiryResult;

import java.util.List;

/**
 * Post part inquiry success event.
 */

public class PostPartInquiryResultEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private List<PartInquiryResult> data;


    // ============================================================================================
    // Accessors
    // ============================================================================================

    public List<PartInquiryResult> getData() {
        return data;
    }

    /**
     * No null or empty check is made, so receivers must handle a null list when no results were
     * set.
     */
    public void setData(List<PartInquiryResult> data) {
        this.data = data;
    }
}
