package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.model.QuotationResult;

/**
 * Quotation details (header and lines) event; data is null when the server gave no usable answer.
 */
public class GetQuotationLinesEvent extends Event {

    private QuotationResult data;

    public QuotationResult getData() {
        return data;
    }

    public void setData(QuotationResult data) {
        this.data = data;
    }
}
