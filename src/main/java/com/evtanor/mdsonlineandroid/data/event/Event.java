package com.evtanor.mdsonlineandroid.data.event;

/**
 * Base of the events posted on EventBus.
 */
public class Event {

    public String getName() {
        return getClass().getSimpleName();
    }
}
