package com.evtanor.mdsonlineandroid.ui.checkin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.AppTestBase;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.ui.checkin.detail.CheckInVehicleActivity;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.Predicate;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The check-in tests' way in: the check-in tab, a search, a vehicle's detail, and views found by their label. */
public abstract class CheckInTestBase extends AppTestBase {

    /** tester's first tab is check-in. */
    protected MainActivity checkInTab() {
        return signIn("tester", "secret", 0, "11001 Pune Motors");
    }

    protected static void search(MainActivity main, String registration) {
        type(main, R.id.edtTxt_regNumber, registration);
        tap(main, "Search");
    }

    /** Searches a registration with one match and waits until the detail's lists are loaded. */
    protected CheckInVehicleActivity detailOf(String registration) {
        MainActivity main = checkInTab();
        search(main, registration);
        waitUntil("the detail", () -> shadowOf(main).peekNextStartedActivity() != null);
        CheckInVehicleActivity detail = next(main, CheckInVehicleActivity.class);
        waitUntil("the active work", () -> rows(detail, R.id.rv_on_going) == 10);
        return detail;
    }

    /** The detail's active-work row that shows this order, quotation or history number. */
    protected static View workRow(CheckInVehicleActivity detail, String number) {
        RecyclerView list = detail.findViewById(R.id.rv_on_going);
        for (int k = 0; k < list.getChildCount(); k++) {
            View row = list.getChildAt(k);
            TextView shownNumber = row.findViewById(R.id.on_going_number);
            if (shownNumber != null && number.contentEquals(shownNumber.getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + number);
    }

    protected static int rows(Activity activity, int listId) {
        return ((RecyclerView) shown(activity, listId)).getAdapter().getItemCount();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) shown(activity, id)).getText().toString();
    }

    /** The shown view of this id: the main screen's hidden tabs use some of the same ids. */
    protected static View shown(Activity activity, int id) {
        View view = find(activity.getWindow().getDecorView(), v -> v.getId() == id);
        if (view == null) {
            throw new AssertionError("no shown view " + activity.getResources().getResourceEntryName(id));
        }
        return view;
    }

    /**
     * Taps, after the double-click guard's 2 s, the shown view whose text or description is the
     * label: the click reaches the first of it and its parents that takes clicks.
     */
    protected static void tap(Activity activity, String label) {
        pause();
        View view = labelled(activity.getWindow().getDecorView(), label);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    protected static View labelled(View root, String label) {
        View view = find(root, v -> label.contentEquals(String.valueOf(v.getContentDescription()))
                || v instanceof TextView && label.contentEquals(((TextView) v).getText()));
        if (view == null) {
            fail("nothing shows " + label);
        }
        return view;
    }

    /** The first shown view, in layout order, that matches. */
    private static View find(View view, Predicate<View> match) {
        if (!view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                View found = find(((ViewGroup) view).getChildAt(k), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Writes the stand-in's picture of plate MH12AB1234 to this file. */
    protected static void copyPlatePhoto(File file) throws IOException {
        try (InputStream in = CheckInTestBase.class.getResourceAsStream("/standin/plate_red.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
