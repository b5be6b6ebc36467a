package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Get check list error event.
 */
public class GetCheckListErrorEvent extends BaseErrorEvent {
}
