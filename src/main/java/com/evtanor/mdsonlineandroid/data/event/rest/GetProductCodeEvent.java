package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;

/**
 * Product code load success event.
 */
public class GetProductCodeEvent extends Event {
}
