/*
 * Robolectric tests of the stock-taking tab on the main screen: its list of open stock takings
 * with its search, and counts made while the server is down. A count made offline goes to the
 * local store that stored() reads. Switching to another tab and back shows the stock-taking tab
 * again, and that sends the stored counts to the server. A count the server accepts leaves the
 * store. A refused one stays there with the server's message and keeps the sync icon showing.
 */
package com.evtanor.mdsonlineandroid.ui.stocktaking;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.PartsTestBase;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.managers.stocktaking.StockTakingLineDb;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;
import com.evtanor.mdsonlineandroid.ui.stocktaking.line.StockTakingPartLineActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class StockTakingFragmentTest extends PartsTestBase {

    @Test
    public void theTabListsTheOpenStockTakingsAndItsSearchMatchesLocationIdAndDate() {
        MainActivity main = clerkOn(STOCK_TAKING);
        RecyclerView list = main.findViewById(R.id.rv_stock_taking_list);
        // ST-11001-002 is closed
        assertEquals(1, list.getAdapter().getItemCount());
        View taking = row(main, R.id.rv_stock_taking_list, 0);
        assertEquals("ST-11001-001", text(taking, R.id.tv_stock_taking_no_value));
        // One of the taking's five lines is counted and four are not.
        assertEquals("1", text(taking, R.id.tv_counted_value));
        assertEquals("4", text(taking, R.id.tv_not_counted_value));

        // Each term (a letter, part of the number and the taking's date) must keep the one open
        // taking listed, while a search for another date must leave the list empty.
        for (String found : new String[]{"a", "11001-001", "20250501"}) {
            type(main, R.id.et_stock_search, found);
            settle();
            assertEquals(found, 1, list.getAdapter().getItemCount());
        }
        type(main, R.id.et_stock_search, "20250301");
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aCountMadeWithTheServerDownIsStoredAndShowingTheTabAgainSendsItAndEmptiesTheStore() {
        MainActivity main = clerkOn(STOCK_TAKING);
        StockTakingPartLineActivity lines = openLines(main);
        // With the server down the count cannot be sent, so it is kept locally with its new stock
        // and still shown as counted on the lines screen.
        server.setDown(true);
        count(lines, "21707134", 4);
        waitUntil("the stored count", () -> stored().size() == 1);
        assertEquals("4", stored().get(0).getNewStock());
        assertEquals("4", text(lineRow(lines, "21707134"), R.id.tv_stock_line_counted_qty_value));

        server.setDown(false);
        // The lines screen is closed and destroyed so that the main screen is the one whose tab is
        // switched.
        lines.onBackPressed();
        destroyFinished();
        main.updateTitle(PART_INQUIRY);
        main.updateTitle(STOCK_TAKING);
        waitUntil("the sync", () -> stored().isEmpty());
        // Exactly one PATCH is sent for the single stored count.
        assertEquals(1, server.requests().stream().filter(r -> r.startsWith("PATCH /v1/StockTakings")).count());
        waitUntil("the sync icon to hide", () -> main.findViewById(R.id.syncStatusIcon).getVisibility() != View.VISIBLE);
        assertEquals("4", text(lineRow(openLines(main), "21707134"), R.id.tv_stock_line_counted_qty_value));
    }

    @Test
    public void aStoredCountTheServerRefusesStaysStoredWithItsMessageAndStillShows() {
        MainActivity main = clerkOn(STOCK_TAKING);
        StockTakingPartLineActivity lines = openLines(main);
        server.setDown(true);
        // the stand-in refuses parts with a zero average price
        count(lines, "20405824", 2);
        waitUntil("the stored count", () -> stored().size() == 1);

        server.setDown(false);
        lines.onBackPressed();
        destroyFinished();
        main.updateTitle(PART_INQUIRY);
        main.updateTitle(STOCK_TAKING);
        // The refused count stays stored, and its message field holds the server's reason.
        waitUntil("the sync", () -> stored().stream().anyMatch(line -> "invalidZeroAveragePrice".equals(line.getMessage())));
        List<StockTakingLineDb> kept = stored();
        assertEquals(1, kept.size());
        assertEquals("20405824", kept.get(0).getPartNumber());
        assertEquals(View.VISIBLE, main.findViewById(R.id.syncStatusIcon).getVisibility());
        // the lines screen shows the kept count over the server's uncounted line
        assertEquals("2", text(lineRow(openLines(main), "20405824"), R.id.tv_stock_line_counted_qty_value));
    }
}
