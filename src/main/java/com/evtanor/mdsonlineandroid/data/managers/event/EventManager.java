/*
 * Static helpers that write a debug line through Logger and then hand the event to the default
 * EventBus as a normal post, a sticky post or a sticky removal.
 */
package com.evtanor.mdsonlineandroid.data.managers.event;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the app's events on EventBus; the tag names the sender in the log.
 */
public class EventManager {

    public static void publishEvent(String tag, Object event) {
        // A null event fails here with a NullPointerException, before anything reaches the bus.
        Logger.d(tag + " publishes " + event.getClass().getSimpleName());
        EventBus.getDefault().post(event);
    }

    public static void publishStickyEvent(String tag, Object event) {
        Logger.d(tag + " publishes sticky " + event.getClass().getSimpleName());
        // A sticky event stays on the bus and is also delivered to subscribers that register
        // later, until it is removed.
        EventBus.getDefault().postSticky(event);
    }

    public static void removeStickyEvent(String tag, Object event) {
        Logger.d(tag + " removes sticky " + event.getClass().getSimpleName());
        EventBus.getDefault().removeStickyEvent(event);
    }
}
