package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Create quotation error event.
 */
public class CreateQuotationErrorEvent extends BaseErrorEvent {
}
