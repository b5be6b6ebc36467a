package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Get repair history error event.
 */
public class GetRepairHistoryErrorEvent extends BaseErrorEvent {
}
