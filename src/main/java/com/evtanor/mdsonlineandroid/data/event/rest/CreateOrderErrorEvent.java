package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Create order error event.
 */
public class CreateOrderErrorEvent extends BaseErrorEvent {
}
