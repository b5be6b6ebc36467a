package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * Authentication error event.
 */
public class UserAuthenticatedErrorEvent extends BaseErrorEvent {
}
