package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Quotation details error event.
 */
public class GetQuotationLinesErrorEvent extends BaseErrorEvent {
}
