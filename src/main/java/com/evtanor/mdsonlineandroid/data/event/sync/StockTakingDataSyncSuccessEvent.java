/*
 * Signals a successful stock taking data synchronization and carries one flag marking whether that
 * run was the initial sync, mirroring the flag on the started event.
 */
package com.evtanor.mdsonlineandroid.data.event.sync;

import com.evtanor.mdsonlineandroid.data.event.Event;

/**
 * Stock taking data synchronization success event.
 */
public class StockTakingDataSyncSuccessEvent extends Event {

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
     * Defaults to false; publishers must set it explicitly for an initial sync.
     */
    public void setInitSync(boolean initSync) {
        this.initSync = initSync;
    }
}
