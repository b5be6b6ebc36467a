package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Get outstanding job error event.
 */
public class GetOutStandingJobErrorEvent extends BaseErrorEvent {
}
