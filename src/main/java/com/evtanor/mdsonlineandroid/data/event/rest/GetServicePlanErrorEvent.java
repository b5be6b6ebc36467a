package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Get service plan error event.
 */
public class GetServicePlanErrorEvent extends BaseErrorEvent {
}
