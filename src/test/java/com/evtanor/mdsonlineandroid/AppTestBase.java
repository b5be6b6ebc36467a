package com.evtanor.mdsonlineandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evtanor.mdsonlineandroid.ui.LaunchActivity;
import com.evtanor.mdsonlineandroid.ui.dealer.DealerActivity;
import com.evtanor.mdsonlineandroid.ui.login.LoginActivity;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;

import com.evtanor.mdsonlineandroid.data.Config;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.StartProgram;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server for each test and gives the app a fresh start: the app's singletons
 * live in static fields, which Robolectric keeps between the tests of one sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static final String[] SINGLETONS = {
            "com.evtanor.mdsonlineandroid.data.local.Db",
            "com.evtanor.mdsonlineandroid.data.remote.Rest",
            "com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager",
            "com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager",
            "com.evtanor.mdsonlineandroid.data.managers.network.NetworkManager",
            "com.evtanor.mdsonlineandroid.data.managers.checklist.CheckListDataManager",
            "com.evtanor.mdsonlineandroid.data.managers.customer.CustomerDataManager",
            "com.evtanor.mdsonlineandroid.data.managers.order.OrderDataManager",
            "com.evtanor.mdsonlineandroid.data.managers.parts.PartDataManager",
            "com.evtanor.mdsonlineandroid.data.managers.quotation.QuotationDataManager",
            "com.evtanor.mdsonlineandroid.data.managers.quotationlines.QuotationLinesDataManager",
            "com.evtanor.mdsonlineandroid.data.managers.stocktaking.StockTakingDataManager",
            "com.evtanor.mdsonlineandroid.data.managers.sync.SyncDataManager",
            "com.evtanor.mdsonlineandroid.data.managers.vehicle.VehicleDataManager",
            "com.evtanor.mdsonlineandroid.util.LanguageSettings",
    };

    protected StandInServer server;

    /** The screens that next() built, for destroyFinished(). */
    private static final List<ActivityController<?>> BUILT = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        StartProgram.likeADevice();
        for (String name : SINGLETONS) {
            reset(Class.forName(name), "instance");
        }
        reset(EventBus.class, "defaultInstance");
        // LiveEventBus keeps each key's last (sticky) value: an earlier test's part search would
        // reach this test's part search screens at once
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(
                com.jeremyliao.liveeventbus.core.LiveEventBusCore.get(), "bus")).clear();
        App.activities.clear();
        BUILT.clear();
        server = StandInServer.start(URI.create(Config.apiHost()).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void reset(Class<?> type, String fieldName) throws Exception {
        Field field = type.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds; server calls answer on other threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets pending work run for a while (for checks that something does NOT happen). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts, as the host would, the activity that the given one asked for. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent);
        BUILT.add(controller);
        return controller.setup().get();
    }

    /**
     * Destroys, as the host would, the screens built by next() that have finished: left alive they
     * stay registered on EventBus and still answer events (e.g. the first sign-in screen).
     */
    protected static void destroyFinished() {
        for (ActivityController<?> controller : BUILT) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Lets 3 s pass: CommonUtils.isDoubleClick drops a click within 2 s of the last (or of boot). */
    protected static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** From the program's start: signs in, picks the market and, the first time, the dealer. */
    protected MainActivity signIn(String user, String password, int market, String dealer) {
        LoginActivity login = next(Robolectric.buildActivity(LaunchActivity.class).setup().get(), LoginActivity.class);
        type(login, R.id.user_name, user);
        type(login, R.id.password, password);
        click(login, R.id.sign_in);
        waitUntil("the market list", () -> {
            ListView list = login.findViewById(R.id.market_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        ((ListView) login.findViewById(R.id.market_list)).performItemClick(null, market, market);
        waitUntil("the next screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        if (dealer == null) {
            return next(login, MainActivity.class);
        }
        DealerActivity dealers = next(login, DealerActivity.class);
        destroyFinished();
        waitUntil("the dealer list", () -> ((AutoCompleteTextView) dealers.findViewById(R.id.dealer)).getAdapter() != null);
        type(dealers, R.id.dealer, dealer);
        pause();
        click(dealers, R.id.dealer_next);
        waitUntil("the main screen", () -> shadowOf(dealers).peekNextStartedActivity() != null);
        MainActivity main = next(dealers, MainActivity.class);
        waitUntil("the menu", () -> !menu(main).isEmpty());
        return main;
    }

    /** The names of the main screen's menu, in order (the drawer that the mini drawer shows). */
    protected static List<String> menu(MainActivity main) {
        List<String> names = new ArrayList<>();
        try {
            Field field = MainActivity.class.getDeclaredField("tabNavigator");
            field.setAccessible(true);
            com.mikepenz.materialdrawer.Drawer drawer = (com.mikepenz.materialdrawer.Drawer) field.get(main);
            if (drawer != null) {
                for (com.mikepenz.materialdrawer.model.interfaces.IDrawerItem item : drawer.getDrawerItems()) {
                    names.add(((com.mikepenz.materialdrawer.model.interfaces.Nameable) item).getName().getText(main));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return names;
    }

    /** The toolbar's navigation button, which reloads the permissions (GET UserPermissions). */
    protected static View navigationButton(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
