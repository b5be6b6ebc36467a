package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Get service agreement error event.
 */
public class GetServiceAgreementErrorEvent extends BaseErrorEvent {
}
