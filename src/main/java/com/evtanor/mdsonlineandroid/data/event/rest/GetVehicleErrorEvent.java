package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Get vehicle error event.
 */
public class GetVehicleErrorEvent extends BaseErrorEvent {
}
