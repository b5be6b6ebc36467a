package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Update job description error event.
 */
public class UpdateJobDescErrorEvent extends BaseErrorEvent {
}
