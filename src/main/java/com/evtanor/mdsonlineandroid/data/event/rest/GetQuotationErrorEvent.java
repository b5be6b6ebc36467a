package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Quotation search error event.
 */
public class GetQuotationErrorEvent extends BaseErrorEvent {
}
