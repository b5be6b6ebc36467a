/*
 * Logout event that can carry one message string for the user. The producer sets it with
 * setUserMsg and subscribers read it with getUserMsg; it is null unless set.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;

/**
 * Logout event.
 */
public class LogoutEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private String userMsg;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public String getUserMsg() {
        return userMsg;
    }

    /**
     * Any string, including null or empty, is stored unchanged.
     */
    public void setUserMsg(String userMsg) {
        this.userMsg = userMsg;
    }
}
