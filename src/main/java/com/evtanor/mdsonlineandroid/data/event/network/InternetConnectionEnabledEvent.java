package com.evtanor.mdsonlineandroid.data.event.network;

import com.evtanor.mdsonlineandroid.data.event.Event;

/**
 * The network connection came back.
 */
public class InternetConnectionEnabledEvent extends Event {
}
