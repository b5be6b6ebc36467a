package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Get warranty error event.
 */
public class GetWarrantyErrorEvent extends BaseErrorEvent {
}
