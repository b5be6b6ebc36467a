package com.evtanor.mdsonlineandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import java.util.function.BooleanSupplier;

import standin.StandInServer;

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
    };

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        for (String name : SINGLETONS) {
            reset(Class.forName(name), "instance");
        }
        reset(EventBus.class, "defaultInstance");
        App.activities.clear();
        server = StandInServer.start(URI.create(Config.apiHost()).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void reset(Class<?> type, String fieldName) throws Exception {
        try {
            Field field = type.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, null);
        } catch (NoSuchFieldException ignored) {
            // a class without a singleton field keeps nothing between tests
        }
    }

    /** Runs the main looper until the condition holds; server calls answer on other threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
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
        return controller.setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
