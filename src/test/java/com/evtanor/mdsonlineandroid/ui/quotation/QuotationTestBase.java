package com.evtanor.mdsonlineandroid.ui.quotation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtanor.mdsonlineandroid.AppTestBase;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.model.QuotationResult;
import com.evtanor.mdsonlineandroid.ui.customer.CustomerSearchActivity;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;
import com.evtanor.mdsonlineandroid.ui.quotation.create.CreateQuotationActivity;
import com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity;
import com.mikepenz.materialdrawer.Drawer;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The quotation tests' way in: the quotation tab of tester at 11001, its list, a quotation's lines. */
public abstract class QuotationTestBase extends AppTestBase {

    /** Signs in and opens the quotation tab (menu id 4058) from the drawer; waits for its first list. */
    protected MainActivity quotationTab() {
        MainActivity main = signIn("tester", "secret", 0, "11001 Pune Motors");
        Drawer drawer = ReflectionHelpers.getField(main, "tabNavigator");
        drawer.setSelection(4058, true);
        waitUntil("the quotation list", () -> server.requests().stream().anyMatch(r -> r.contains("/Quotation/Retrieve"))
                && !rows(main).isEmpty());
        return main;
    }

    /**
     * Lets calls still in flight finish before the server stops: one cut off there would report
     * its failure into the next test's screens.
     */
    @After
    public void letCallsFinish() {
        settle();
    }

    /**
     * The host pauses and stops the main screen under a screen it starts, and its tabs' presenters
     * let go of their events (else the hidden check-in tab answers the vehicle search too);
     * Robolectric leaves it resumed.
     */
    protected static void leave(MainActivity main) {
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performStop",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "covered"));
    }

    /** The main screen comes back when the screens over it have finished (and are destroyed). */
    protected static void comeBack(MainActivity main) {
        destroyFinished();
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performRestart", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static CreateQuotationActivity createScreen(MainActivity main) {
        pause();
        click(main, R.id.ib_create_quotation);
        leave(main);
        return next(main, CreateQuotationActivity.class);
    }

    protected static CustomerSearchActivity customerSearch(CreateQuotationActivity create) {
        pause();
        click(create, R.id.ll_search_customer);
        return next(create, CustomerSearchActivity.class);
    }

    /** Searches the customers for the keyword and picks the first one found. */
    protected static void pickCustomer(CreateQuotationActivity create, String keyword) {
        CustomerSearchActivity customers = customerSearch(create);
        type(customers, R.id.search_input, keyword);
        pause();
        click(customers, R.id.iv_search);
        RecyclerView customerList = customers.findViewById(R.id.customer_list);
        waitUntil("the customers", () -> data(customerList) > 0);
        layOut(customerList);
        row(customerList, 0).performClick();
        returnResult(customers, create);
    }

    protected static int data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Opens the listed quotation with this number, as a tap on its row does, and waits for its lines. */
    protected static QuotationLinesActivity open(MainActivity main, String number) {
        RecyclerView list = main.findViewById(R.id.quotation_list);
        layOut(list);
        pause();
        row(list, numbers(main).indexOf(number)).performClick();
        leave(main);
        QuotationLinesActivity lines = next(main, QuotationLinesActivity.class);
        waitUntil("the lines of " + number, () -> lineList(lines).getExpandableListAdapter() != null);
        return lines;
    }

    @SuppressWarnings("unchecked")
    protected static List<QuotationResult> rows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.quotation_list);
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<QuotationResult, ?>) list.getAdapter()).getData();
    }

    protected static List<String> numbers(MainActivity main) {
        List<String> numbers = new ArrayList<>();
        for (QuotationResult quotation : rows(main)) {
            numbers.add(quotation.getQuotationNumber());
        }
        return numbers;
    }

    /** The status text of the listed quotation with this number. */
    protected static String status(MainActivity main, String number) {
        RecyclerView list = main.findViewById(R.id.quotation_list);
        layOut(list);
        return text(row(list, numbers(main).indexOf(number)), R.id.quotationStatus);
    }

    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1200, 4000);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static ExpandableListView lineList(QuotationLinesActivity lines) {
        return lines.findViewById(R.id.expandableListView);
    }

    /** What the lines list shows: each job's header, then its lines' descriptions and totals. */
    protected static List<String> shown(QuotationLinesActivity lines) {
        ExpandableListView list = lineList(lines);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> shown = new ArrayList<>();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            View header = adapter.getGroupView(group, true, null, list);
            shown.add(text(header, R.id.tv_group) + text(header, R.id.tv_group_dsc));
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                View line = adapter.getChildView(group, child, false, null, list);
                shown.add("  " + text(line, R.id.line_desc_num) + " = " + text(line, R.id.total_num));
            }
        }
        return shown;
    }

    /** The view the lines list shows for this job (group) or, with a line index, this line. */
    protected static View lineRow(QuotationLinesActivity lines, int group, int child) {
        ExpandableListView list = lineList(lines);
        layOut(list);
        long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child);
        return list.getChildAt(list.getFlatListPosition(packed) - list.getFirstVisiblePosition());
    }

    /** Taps a line, as the user does to edit it; returns the edit popup's content. */
    protected static View tapLine(QuotationLinesActivity lines, int group, int child) {
        ExpandableListView list = lineList(lines);
        View line = lineRow(lines, group, child);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(line, flat, list.getItemIdAtPosition(flat));
        return popup().getContentView();
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks a row of the list-picker dialog showing now (its list is the dialog's own view). */
    protected static void pick(int position) {
        ViewGroup custom = ShadowDialog.getLatestDialog().findViewById(android.R.id.custom);
        ListView list = (ListView) custom.getChildAt(0);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** Hands the caller what the finished screen it started for a result set. */
    protected static void returnResult(Activity finished, Activity caller) {
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Brings back the main screen (single task) with the intent the given screen started. */
    protected static void backToMain(Activity from, MainActivity main, String navigationTo) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("MainActivity" + navigationTo, intent.getStringExtra("NAVIGATION_TO"));
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        comeBack(main);
    }

    /** Taps the quotation tab's search button. */
    protected static void search(MainActivity main) {
        pause();
        click(main, R.id.iv_search);
    }
}
