/*
 * Tests the settings screen, opened from the main screen's menu. It shows the market and dealer,
 * and its rows lead to the dealer and market pickers; choosing another market signs the user into
 * it. A language change recreates the screens, which is seen by recording each created activity
 * through lifecycle callbacks. Logout leaves the user signed out, so a fresh launch goes to
 * sign-in.
 */
package com.evtanor.mdsonlineandroid.ui.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Spinner;

import com.evtanor.mdsonlineandroid.AppTestBase;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.ui.LaunchActivity;
import com.evtanor.mdsonlineandroid.ui.dealer.DealerActivity;
import com.evtanor.mdsonlineandroid.ui.login.LoginActivity;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SystemInfoActivityTest extends AppTestBase {

    @Test
    public void showsDealerAndMarketAndChangingTheMarketMovesTheUserThere() {
        SystemInfoActivity settings = settings(signIn("tester", "secret", 0, "11001 Pune Motors"));
        assertEquals("1 - India", text(settings, R.id.market_text));
        assertEquals("11001 - Pune Motors", text(settings, R.id.dealer_text));
        // The dealer row only opens DealerActivity; next() fails if something else was started.
        click(settings, R.id.dealer_layout);
        next(settings, DealerActivity.class);

        click(settings, R.id.market_layout);
        LoginActivity login = next(settings, LoginActivity.class);
        // tester has two markets; the list fills after the screen opens, hence the wait.
        waitUntil("the market list", () -> ((ListView) login.findViewById(R.id.market_list)).getCount() == 2);
        assertEquals("tester", text(login, R.id.market_user));
        ((ListView) login.findViewById(R.id.market_list)).performItemClick(null, 1, 1);

        // Position 1, the second market, was chosen: the main screen that follows shows a dealer
        // of that market and settings show 40 - Japan.
        waitUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        assertEquals("tester, Service Manager, 40001-Tokyo Service", text(main, R.id.userInfo));
        assertEquals("40 - Japan", text(settings(main), R.id.market_text));
    }

    @Test
    public void aLanguageChangeRestartsTheScreensInJapanese() {
        List<Activity> created = new ArrayList<>();
        // Created keeps every activity in creation order, so a recreated screen shows up as a new,
        // later instance.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Created(created));
        SystemInfoActivity settings = settings(signIn("clerk", "parts123", 0, "11001 Pune Motors"));

        ((Spinner) settings.findViewById(R.id.languageSpinner)).setSelection(1);
        // Choosing position 1 in the language spinner recreates settings; the identity check makes
        // sure the last created one is not the old instance.
        waitUntil("the restart", () -> last(created) instanceof SystemInfoActivity && last(created) != settings);
        SystemInfoActivity restarted = (SystemInfoActivity) last(created);
        assertEquals(Locale.JAPAN, restarted.getResources().getConfiguration().getLocales().get(0));
        assertEquals("設定", String.valueOf(restarted.getSupportActionBar().getTitle()));

        // Going back from the recreated settings creates a new main screen, whose three menu
        // entries are clerk's and now in Japanese.
        restarted.onBackPressed();
        waitUntil("the main screen again", () -> last(created) instanceof MainActivity);
        MainActivity main = (MainActivity) last(created);
        // The menu is filled after the main screen is created, so the test waits until it is not
        // empty.
        waitUntil("the menu", () -> !menu(main).isEmpty());
        assertEquals(Arrays.asList("部品照会", "棚卸", "設定"), menu(main));
    }

    @Test
    public void logoutLandsOnTheSignInScreen() {
        SystemInfoActivity settings = settings(signIn("clerk", "parts123", 0, "11001 Pune Motors"));
        // pause() before the click, as tap() does, lets the double-click guard's time pass since
        // the last click.
        pause();
        click(settings, R.id.logout_button);
        waitUntil("the sign-in screen", () -> shadowOf(settings).peekNextStartedActivity() != null);
        LoginActivity login = next(settings, LoginActivity.class);
        // The sign-in screen opens with an empty user name field.
        assertEquals("", text(login, R.id.user_name));
        assertTrue(settings.isFinishing());

        // the user is signed out: the next start asks for sign-in again
        next(Robolectric.buildActivity(LaunchActivity.class).setup().get(), LoginActivity.class);
    }

    private static SystemInfoActivity settings(MainActivity main) {
        // 9999 is the menu id that opens settings, the last menu entry.
        click(main, 9999);
        return next(main, SystemInfoActivity.class);
    }

    /**
     * Returns null on an empty list, so the wait conditions can call it before anything has been
     * created.
     */
    private static Activity last(List<Activity> activities) {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Records only creations; the other callbacks are left empty because the tests only need to
     * know which activity was created last.
     */
    private static final class Created implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> created;

        Created(List<Activity> created) {
            this.created = created;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            created.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
