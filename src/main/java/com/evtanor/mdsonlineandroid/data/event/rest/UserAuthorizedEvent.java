package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;

/**
 * Authorization success event.
 */
public class UserAuthorizedEvent extends Event {
}
