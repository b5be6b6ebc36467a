package com.evtanor.mdsonlineandroid.data.event.network;

import com.evtanor.mdsonlineandroid.data.event.Event;

/**
 * The network connection was lost.
 */
public class NoNetworkConnectionEvent extends Event {
}
