package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Delete quotation line error event.
 */
public class DeleteQuotationLineErrorEvent extends BaseErrorEvent {
}
