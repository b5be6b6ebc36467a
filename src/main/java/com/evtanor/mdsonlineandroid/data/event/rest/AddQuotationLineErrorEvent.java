package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Add quotation line error event.
 */
public class AddQuotationLineErrorEvent extends BaseErrorEvent {
}
