package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Get active work error event.
 */
public class GetActiveWorkErrorEvent extends BaseErrorEvent {
}
