/*
 * Event describing a user's permissions through three values: a permission list, a total count and
 * a changed flag. The publisher sets each one separately and subscribers read them back; no setter
 * checks or derives another value.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.model.Permission;

import java.util.List;

public class UserPermissionEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private List<Permission> data;

    /**
     * False unless setChanged(true) is called.
     */
    private boolean changed;

    /**
     * Not computed from data, so it may differ from data.size(); reads 0 when never set.
     */
    private int totalCount;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public List<Permission> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setData(List<Permission> data) {
        this.data = data;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
