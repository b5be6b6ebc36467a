/*
 * Checks where LaunchActivity sends the user. With no stored user it opens LoginActivity and
 * finishes itself. After signIn has stored the clerk, a second LaunchActivity in the same test,
 * built with the network off, opens MainActivity and builds its menu from the stored permissions
 * alone.
 */
package com.evtanor.mdsonlineandroid.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.evtanor.mdsonlineandroid.AppTestBase;
import com.evtanor.mdsonlineandroid.ui.login.LoginActivity;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchActivityTest extends AppTestBase {

    @Test
    public void withNoSignedInUserTheSignInScreenOpens() {
        // This test never signs in, and the base class resets the singletons before each test, so
        // no user is stored.
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        next(launch, LoginActivity.class);
        // back from the next screen leaves the app, not a blank launch screen
        assertTrue(launch.isFinishing());
    }

    @Test
    public void aStoredAuthorizedUserGoesStraightToTheTabsItsPermissionsAllow() {
        // clerk may use part inquiry and stock taking only
        signIn("clerk", "parts123", 0, "11001 Pune Motors");
        // offline, the menu comes from the stored permissions alone
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // A new LaunchActivity reads the user that signIn stored, because the Db singleton is
        // reset only at the start of each test.
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        MainActivity main = next(launch, MainActivity.class);
        waitUntil("the menu", () -> !menu(main).isEmpty());
        // Only the clerk's two permitted tabs and Settings appear, in this order.
        assertEquals(Arrays.asList("Part inquiry", "Stock taking", "Settings"), menu(main));
    }
}
