/*
 * Signals that a stock taking data synchronization has started. It carries a single flag, set by
 * the publisher, telling subscribers whether this is the initial sync.
 */
package com.evtanor.mdsonlineandroid.data.event.sync;

import com.evtanor.mdsonlineandroid.data.event.Event;

/**
 * Stock taking data synchronization started event.
 */
public class StockTakingDataSyncStartedEvent extends Event {
    // ============================================================================================
    // Fields
    // ============================================================================================

    private boolean initSync = false;

    // ============================================================================================
    // Accessors
    // ============================================================================================


    public boolean isInitSync() {
        return initSync;
    }

    /**
     * The field starts false, so only a publisher that passes true marks the event as an initial
     * sync.
     */
    public void setInitSync(boolean initSync) {
        this.initSync = initSync;
    }
}
