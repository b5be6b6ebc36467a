package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Customer search error event.
 */
public class GetCustomerErrorEvent extends BaseErrorEvent {
}
