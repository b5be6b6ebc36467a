package com.evtanor.mdsonlineandroid;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtanor.mdsonlineandroid.data.managers.stocktaking.StockTakingDataManager;
import com.evtanor.mdsonlineandroid.data.managers.stocktaking.StockTakingLineDb;
import com.evtanor.mdsonlineandroid.data.model.StockTakingLine;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;
import com.evtanor.mdsonlineandroid.ui.stocktaking.line.StockTakingPartLineActivity;
import com.evtanor.smartview.AddSubtractView;

import org.junit.After;

import java.util.List;

/** Steps the part-inquiry and stock-taking tests share: the parts clerk's tabs, list rows, counting a line. */
public abstract class PartsTestBase extends AppTestBase {

    protected static final long PART_INQUIRY = 4060;
    protected static final long STOCK_TAKING = 4061;

    /** Runs the screens' pending frames while the app is up; left over, they would run in the next test's start. */
    @After
    public void runPendingFrames() {
        pause();
    }

    /** Signs the parts clerk in to dealer 11001 and shows one of the clerk's two tabs. */
    protected MainActivity clerkOn(long tab) {
        MainActivity main = signIn("clerk", "parts123", 0, "11001 Pune Motors");
        main.updateTitle(tab);
        if (tab == STOCK_TAKING) {
            waitUntil("the stock takings", () -> ((RecyclerView) main.findViewById(R.id.rv_stock_taking_list)).getAdapter().getItemCount() > 0);
        }
        return main;
    }

    /** The row at the position of a list, laid out as on a tablet's screen. */
    protected static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1200, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the first stock taking of the tab (ST-11001-001) and waits for its lines. */
    protected static StockTakingPartLineActivity openLines(MainActivity main) {
        row(main, R.id.rv_stock_taking_list, 0).performClick();
        StockTakingPartLineActivity lines = next(main, StockTakingPartLineActivity.class);
        waitUntil("the lines", () -> ((RecyclerView) lines.findViewById(R.id.rv_stock_line_list)).getAdapter().getItemCount() > 0);
        return lines;
    }

    /** The shown row of a part number in the lines screen. */
    protected static View lineRow(StockTakingPartLineActivity lines, String partNumber) {
        List<?> shown = ((BaseQuickAdapter<?, ?>) ((RecyclerView) lines.findViewById(R.id.rv_stock_line_list)).getAdapter()).getData();
        for (int i = 0; i < shown.size(); i++) {
            if (partNumber.equals(((StockTakingLine) shown.get(i)).getPartNumber())) {
                return row(lines, R.id.rv_stock_line_list, i);
            }
        }
        throw new AssertionError(partNumber + " is not shown");
    }

    /** Selects the line, types the counted quantity and submits it. */
    protected static void count(StockTakingPartLineActivity lines, String partNumber, double quantity) {
        lineRow(lines, partNumber).performClick();
        ((AddSubtractView) lines.findViewById(R.id.asv_stock_line_edit_counted)).setNumber(quantity);
        pause();
        click(lines, R.id.btn_stock_line_edit_submit);
    }

    /** The counts kept in the app's local store for the signed-in dealer. */
    protected static List<StockTakingLineDb> stored() {
        return StockTakingDataManager.get().getStockTakingLinesFromDB();
    }
}
