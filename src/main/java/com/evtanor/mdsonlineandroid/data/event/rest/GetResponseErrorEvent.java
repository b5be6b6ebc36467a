package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Error event of a quotation update, line update or confirm.
 */
public class GetResponseErrorEvent extends BaseErrorEvent {
}
