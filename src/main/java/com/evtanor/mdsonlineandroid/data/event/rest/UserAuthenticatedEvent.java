/*
 * Carries the user that signed in as an Event. The sender fills it with setUser before publishing
 * it, and receivers read it with getUser.
 */
package com.evtanor.mdsonlineandroid.data.event.rest;

import com.evtanor.mdsonlineandroid.data.event.Event;
import com.evtanor.mdsonlineandroid.data.managers.security.User;

/**
 * Authentication success event, carrying a detached copy of the signed-in user row.
 */
public class UserAuthenticatedEvent extends Event {

    // ============================================================================================
    // Fields
    // ============================================================================================

    private User user;

    // ============================================================================================
    // Accessors
    // ============================================================================================

    public User getUser() {
        // Returns null until setUser has been called, because the field has no initial value.
        return user;
    }

    public void setUser(User user) {
        // Stores the reference exactly as it is passed in.
        this.user = user;
    }
}
