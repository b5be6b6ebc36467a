package com.evtanor.mdsonlineandroid.data.event.rest;

/**
 * User permission load error event.
 */
public class UserPermissionErrorEvent extends BaseErrorEvent {
}
