/*
 * Tests the main screen: its menu of granted tabs, tab fragments tagged by the permission codes
 * that are also the menu ids, and reloading permissions from the server. It also tests the
 * connectivity receiver, which posts network events through EventBus and sends stored stock-taking
 * lines on reconnect, and the sync icon's states. Stored lines are written through
 * StockTakingDataManager, and sends are counted from the PATCH requests the test server records.
 * The last test checks that NAVIGATION_TO extras and result 1400 pick tabs.
 */
package com.evtanor.mdsonlineandroid.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evtanor.mdsonlineandroid.AppTestBase;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.event.network.InternetConnectionEnabledEvent;
import com.evtanor.mdsonlineandroid.data.event.network.NoNetworkConnectionEvent;
import com.evtanor.mdsonlineandroid.data.managers.stocktaking.StockTakingDataManager;
import com.evtanor.mdsonlineandroid.data.remote.dto.UpdateStockTakingLineDto;
import com.evtanor.mdsonlineandroid.ui.config.SystemInfoActivity;
import com.evtanor.mdsonlineandroid.ui.view.SegmentControl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /**
     * EventBus subscriber that records both network events in the order they arrive; it and its
     * methods are public, as EventBus requires.
     */
    public static class NetworkEvents {
        final List<Object> received = new ArrayList<>();

        @Subscribe
        public void onEvent(InternetConnectionEnabledEvent event) {
            received.add(event);
        }

        @Subscribe
        public void onEvent(NoNetworkConnectionEvent event) {
            received.add(event);
        }
    }

    @Test
    public void theMenuHoldsTheGrantedTabsAndSettingsLastAndATapSwitchesTheTab() {
        MainActivity main = signIn("clerk", "parts123", 0, "11001 Pune Motors");
        assertEquals(Arrays.asList("Part inquiry", "Stock taking", "Settings"), menu(main));
        assertEquals("Part inquiry", title(main));
        assertEquals("clerk, Parts Clerk, 11001-Pune Motors", text(main, R.id.userInfo));
        // No fragment is created for a tab the user lacks: clerk has no 4059, the Check-in tab.
        assertNull(fragment(main, "4059"));

        // Menu ids are the permission codes: 4061 opens Stock taking, whose fragment is shown
        // while Part inquiry's (4060) is hidden.
        click(main, 4061);
        assertEquals("Stock taking", title(main));
        assertFalse(fragment(main, "4061").isHidden());
        assertTrue(fragment(main, "4060").isHidden());

        click(main, 9999);
        next(main, SystemInfoActivity.class);
        // Settings opens as its own activity and leaves the current tab and title as they were.
        assertEquals("Stock taking", title(main));
    }

    @Test
    public void aPermissionChangeOnTheServerChangesTheMenuOnReload() {
        MainActivity main = signIn("clerk", "parts123", 0, "11001 Pune Motors");
        // Changes clerk's permissions in market "1" on the server only; the open screen keeps its
        // menu until it reloads.
        server.setPermission("clerk", "1", 4059, true);
        server.setPermission("clerk", "1", 4061, false);

        // The navigation button reloads the permissions; the wait checks both the size and the
        // first entry, since the old menu also had three entries.
        navigationButton(main).performClick();
        waitUntil("the new menu", () -> menu(main).size() == 3 && menu(main).get(0).equals("Check-in"));
        assertEquals(Arrays.asList("Check-in", "Part inquiry", "Settings"), menu(main));
        assertEquals("Check-in", title(main));
        // Losing 4061 removes the Stock taking fragment, not only its menu entry.
        assertNull(fragment(main, "4061"));
        assertFalse(fragment(main, "4059").isHidden());

        // coming back from another screen reloads them too
        server.setPermission("clerk", "1", 4061, true);
        main.onRestart();
        waitUntil("the menu again", () -> menu(main).size() == 4);
        assertEquals(Arrays.asList("Check-in", "Part inquiry", "Stock taking", "Settings"), menu(main));
        // The Stock taking fragment comes back hidden, because Check-in stays the current tab.
        assertTrue(fragment(main, "4061").isHidden());

        // a screen that comes back before its permissions arrive waits for the reload
        server.setDown(true);
        // Built directly while the server is down, so its permissions never arrive.
        MainActivity early = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        early.onRestart();
        // A restart before any permissions have loaded leaves the menu empty.
        assertTrue(menu(early).isEmpty());
        server.setDown(false);
        // With the server up again, the next restart loads all four entries.
        early.onRestart();
        waitUntil("its menu", () -> menu(early).size() == 4);
    }

    @Test
    public void theNetworkReceiverPostsTheStateAndSendsStoredLinesOnReconnect() {
        MainActivity main = signIn("clerk", "parts123", 0, "11001 Pune Motors");
        NetworkEvents events = new NetworkEvents();
        EventBus.getDefault().register(events);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The receiver ignores the first broadcast, as it gets one on registering; nothing is
        // posted.
        broadcast(); // the first one, as on registering, is ignored
        assertTrue(events.received.isEmpty());

        // back online with nothing stored: no sync
        shadowOf(connectivity).setActiveNetworkInfo(null);
        broadcast();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        broadcast();
        // Going offline and back online posts NoNetworkConnectionEvent then
        // InternetConnectionEnabledEvent, and with nothing stored no PATCH is sent.
        assertEquals(2, events.received.size());
        assertTrue(events.received.get(0) instanceof NoNetworkConnectionEvent);
        assertTrue(events.received.get(1) instanceof InternetConnectionEnabledEvent);
        assertEquals(0, patches());

        // One pending line is stored, so the next reconnect has something to send.
        storeLine("20998367");
        shadowOf(connectivity).setActiveNetworkInfo(null);
        broadcast();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        broadcast();
        // The sent line is removed from the database, which ends the wait.
        waitUntil("the stored line sent", () -> !StockTakingDataManager.get().hasStockTakingLinesInDB());
        assertEquals(1, patches());
        View icon = main.findViewById(R.id.syncStatusIcon);
        // The icon ends hidden and clickable again after a successful send.
        waitUntil("the sync icon to end", () -> icon.getVisibility() == View.INVISIBLE && icon.isClickable());
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void theSyncIconTurnsWhileSyncingAndEndsInErrorOrInSync() {
        MainActivity main = signIn("clerk", "parts123", 0, "11001 Pune Motors");
        // Part 99999999 is not in the stock taking, so the server refuses it.
        storeLine("99999999"); // not in the stock taking: the server refuses it
        // Opening the Stock taking tab leads to the first PATCH.
        click(main, 4061);
        View icon = main.findViewById(R.id.syncStatusIcon);
        // The wait needs both the request and a clickable icon, which shows the attempt has ended.
        waitUntil("the refusal", () -> patches() == 1 && icon.isClickable());
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(color(main, R.color.dataSyncError), tint(icon));

        // Tapping the icon retries: while it runs the icon is not clickable, turns, and uses the
        // in-sync colour.
        icon.performClick();
        assertFalse(icon.isClickable());
        assertNotNull(icon.getAnimation());
        assertEquals(color(main, R.color.dataInSync), tint(icon));
        // The retry is refused too and the icon turns back to the error colour.
        waitUntil("the second refusal", () -> patches() == 2 && icon.isClickable());
        assertEquals(color(main, R.color.dataSyncError), tint(icon));

        // a later scan sent the line: nothing is left to send, and the icon still ends its turn
        StockTakingDataManager.get().deleteStockTakingLinesFromDB(Collections.singletonList("11001ST-11001-001VP99999999"));
        icon.performClick();
        // With nothing left to send, the icon still ends hidden and clickable.
        waitUntil("the end of the turn", () -> icon.getVisibility() == View.INVISIBLE && icon.isClickable());
        // Still two PATCHes: the last tap sent nothing.
        assertEquals(2, patches());
    }

    @Test
    public void navigationTargetsAndResult1400LeadToTheirTabs() {
        MainActivity main = signIn("tester", "secret", 0, "11001 Pune Motors");
        assertEquals("Check-in", title(main));
        // NAVIGATION_TO picks the tab; MainActivityHistoryQuotationList opens Quotation (4058)
        // with the second segment of sc_status selected.
        main.onNewIntent(new Intent().putExtra("NAVIGATION_TO", "MainActivityHistoryQuotationList"));
        // Idling the main looper runs the work the new intent posted before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Quotation", title(main));
        assertFalse(fragment(main, "4058").isHidden());
        assertTrue(((SegmentControl) main.findViewById(R.id.sc_status)).getChildAt(1).isSelected());

        // Result code 1400 brings the screen back to Check-in and hides the Quotation fragment.
        main.onActivityResult(0, 1400, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Check-in", title(main));
        assertTrue(fragment(main, "4058").isHidden());

        main.onNewIntent(new Intent().putExtra("NAVIGATION_TO", "MainActivityActiveQuotationList"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Quotation", title(main));
        main.onNewIntent(new Intent().putExtra("NAVIGATION_TO", "MainActivityCheckInVehicle"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Check-in", title(main));
    }

    static String title(MainActivity main) {
        return String.valueOf(((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
    }

    private static Fragment fragment(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Sends the connectivity broadcast and idles the main looper so the receiver has run when this
     * returns.
     */
    private static void broadcast() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the nested DTO for one line of stock taking ST-11001-001 at dealer 11001 and stores
     * it as a pending line.
     */
    private static void storeLine(String partNumber) {
        UpdateStockTakingLineDto.StockTakingsBean.LinesBean line = new UpdateStockTakingLineDto.StockTakingsBean.LinesBean();
        line.setProductCode("VP");
        line.setPartNumber(partNumber);
        line.setNewStock("12");
        line.setNewLocation("A-01-01");
        UpdateStockTakingLineDto.StockTakingsBean stockTaking = new UpdateStockTakingLineDto.StockTakingsBean();
        stockTaking.setStockTakingId("ST-11001-001");
        stockTaking.setLines(Collections.singletonList(line));
        UpdateStockTakingLineDto dto = new UpdateStockTakingLineDto();
        dto.setDealerId("11001");
        dto.setStockTakings(Collections.singletonList(stockTaking));
        StockTakingDataManager.get().createOrUpdateStockTakingLineInDB(dto, "");
    }

    private long patches() {
        // Counts the recorded requests that start with "PATCH /v1/StockTakings", one per attempt
        // to send stored lines.
        return server.requests().stream().filter(r -> r.startsWith("PATCH /v1/StockTakings")).count();
    }

    private static int color(MainActivity main, int id) {
        return ContextCompat.getColor(main, id);
    }

    private static int tint(View icon) {
        // The icon's tint is compared by its default colour, which the tests read as the sync
        // state.
        return ((ImageView) icon).getImageTintList().getDefaultColor();
    }
}
