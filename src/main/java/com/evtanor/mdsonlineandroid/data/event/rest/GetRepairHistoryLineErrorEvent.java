package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Get repair history lines error event.
 */
public class GetRepairHistoryLineErrorEvent extends BaseErrorEvent {
}
