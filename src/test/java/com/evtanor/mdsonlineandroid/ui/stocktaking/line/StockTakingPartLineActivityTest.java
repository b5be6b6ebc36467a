/*
 * Robolectric tests of the lines screen of the open stock taking: counting a part while the server
 * is up, and the counted and not-counted filters. The filter labels carry line counts, so progress
 * is read from the radio buttons' text.
 */
package com.evtanor.mdsonlineandroid.ui.stocktaking.line;

import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.PartsTestBase;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StockTakingPartLineActivityTest extends PartsTestBase {

    @Test
    public void countingALineOnlineStoresTheCountOnTheServerAndShowsItCounted() {
        MainActivity main = clerkOn(STOCK_TAKING);
        StockTakingPartLineActivity lines = openLines(main);
        // The part starts uncounted, with an empty counted field.
        assertEquals("", text(lineRow(lines, "20998367"), R.id.tv_stock_line_counted_qty_value));

        count(lines, "20998367", 3);
        waitUntil("the count", () -> text(lines, R.id.rb_stock_line_counted).equals("Counted(2)"));
        assertEquals("3", text(lineRow(lines, "20998367"), R.id.tv_stock_line_counted_qty_value));
        // The difference is the counted quantity minus the system stock: 3 − 12 = −9.
        assertEquals("-9", text(lineRow(lines, "20998367"), R.id.tv_stock_line_diff_value));
        // An online count is not kept in the local store.
        assertTrue(stored().isEmpty());

        // the stand-in kept it: the lines asked for again come counted from the server
        StockTakingPartLineActivity again = openLines(main);
        assertEquals("3", text(lineRow(again, "20998367"), R.id.tv_stock_line_counted_qty_value));
        assertEquals("Not counted(3)", text(again, R.id.rb_stock_line_not_counted));
    }

    @Test
    public void theFiltersSplitCountedFromNotCountedLinesAndACountedLineLeavesTheNotCountedOnes() {
        StockTakingPartLineActivity lines = openLines(clerkOn(STOCK_TAKING));
        RecyclerView shown = lines.findViewById(R.id.rv_stock_line_list);

        ((RadioButton) lines.findViewById(R.id.rb_stock_line_counted)).setChecked(true);
        settle();
        // At the start only 85114045 is counted; the other four lines are not.
        assertEquals(1, shown.getAdapter().getItemCount());
        assertEquals("85114045", text(lineRow(lines, "85114045"), R.id.tv_stock_line_part_num_value));

        ((RadioButton) lines.findViewById(R.id.rb_stock_line_not_counted)).setChecked(true);
        settle();
        assertEquals(4, shown.getAdapter().getItemCount());
        count(lines, "21707134", 6);
        // Counting 21707134 moves it out of the not-counted list: four become three and the
        // counted label rises to two.
        waitUntil("the count", () -> shown.getAdapter().getItemCount() == 3);
        assertEquals("Not counted(3)", text(lines, R.id.rb_stock_line_not_counted));
        assertEquals("Counted(2)", text(lines, R.id.rb_stock_line_counted));
    }
}
