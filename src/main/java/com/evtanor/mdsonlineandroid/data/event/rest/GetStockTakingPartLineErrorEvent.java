package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Get stock taking lines error event.
 */
public class GetStockTakingPartLineErrorEvent extends BaseErrorEvent {
}
