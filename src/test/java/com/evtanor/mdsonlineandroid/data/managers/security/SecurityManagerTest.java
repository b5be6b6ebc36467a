/*
 * Checks SecurityManager.authenticate against the server that the base class starts. For a known
 * user it expects UserAuthenticatedEvent and a user with an access token stored in Realm. For an
 * unknown user it expects UserAuthenticatedErrorEvent and no stored row. Each test registers an
 * Events holder on the default EventBus, which the base class resets before every test, and spins
 * the main looper until either event arrives.
 */
package com.evtanor.mdsonlineandroid.data.managers.security;

import com.evtanor.mdsonlineandroid.AppTestBase;
import com.evtanor.mdsonlineandroid.data.event.rest.UserAuthenticatedErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.UserAuthenticatedEvent;
import com.evtanor.mdsonlineandroid.data.local.Db;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class SecurityManagerTest extends AppTestBase {

    /**
     * Each field keeps the last event of its type. A field that stays null shows that the event
     * never came.
     */
    public static class Events {
        UserAuthenticatedEvent authenticated;
        UserAuthenticatedErrorEvent error;

        @Subscribe
        public void onEvent(UserAuthenticatedEvent event) {
            authenticated = event;
        }

        @Subscribe
        public void onEvent(UserAuthenticatedErrorEvent event) {
            error = event;
        }
    }

    /**
     * JUnit makes a new test instance for every test, so each test registers a fresh, empty
     * holder.
     */
    private final Events events = new Events();

    /**
     * Returns a detached copy so that the user can still be read after the Realm is closed in the
     * finally block, and returns null when no row has that id.
     */
    private User storedUser(String id) {
        Realm realm = Db.get().realm();
        try {
            User user = realm.where(User.class).equalTo("id", id).findFirst();
            return user == null ? null : realm.copyFromRealm(user);
        } finally {
            realm.close();
        }
    }

    @Test
    public void signsInAgainstTheStandInServer() {
        EventBus.getDefault().register(events);
        SecurityManager.get().authenticate("tester", "secret");
        // Waits for either outcome, so a wrong outcome fails on the assertions below and not on
        // the 60 s timeout.
        waitUntil("sign-in", () -> events.authenticated != null || events.error != null);

        assertNull(events.error);
        User user = storedUser("tester");
        assertNotNull(user);
        assertNotNull(user.getAccessToken());
        // The manager must also know the signed-in id, not only the Realm row.
        assertEquals("tester", SecurityManager.get().getUserId());
    }

    @Test
    public void anUnknownUserIsRefused() {
        EventBus.getDefault().register(events);
        SecurityManager.get().authenticate("nobody", "secret");
        waitUntil("refusal", () -> events.authenticated != null || events.error != null);

        assertNull(events.authenticated);
        assertNotNull(events.error.getError());
        assertNull(storedUser("nobody"));
    }
}
