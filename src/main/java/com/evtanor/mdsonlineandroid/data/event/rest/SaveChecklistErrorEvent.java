package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Save check list error event.
 */
public class SaveChecklistErrorEvent extends BaseErrorEvent {
}
