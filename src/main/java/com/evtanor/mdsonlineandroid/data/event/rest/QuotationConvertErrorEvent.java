package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Quotation convert error event.
 */
public class QuotationConvertErrorEvent extends BaseErrorEvent {
}
