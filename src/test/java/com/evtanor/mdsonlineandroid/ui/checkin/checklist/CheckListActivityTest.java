/*
 * Drives the checklist screen under Robolectric, reached from the MH12AB1234 vehicle detail either
 * as a new order or through an open order's checklist button. The tests answer questions by
 * tapping the labels on screen, add a photo by faking the camera's result, and optionally mark it
 * in the doodle screen. They then check the outcome in three places: the toast, the activity's
 * result code or next start, and the order JSON that Stored reads from the test server. The
 * helpers run in a fixed order: answerMandatoryQuestions, then two Next taps to the photo page,
 * then takePhoto, then stroke when doodling.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.ui.checkin.CheckInTestBase;
import com.evtanor.mdsonlineandroid.ui.checkin.checklist.answer.AnswerFragment;
import com.evtanor.mdsonlineandroid.ui.checkin.checklist.photo.PhotoAdapter;
import com.evtanor.mdsonlineandroid.ui.checkin.detail.CheckInVehicleActivity;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;
import com.evtanor.mdsonlineandroid.ui.view.CustomDoodleActivity;
import com.evtanor.mdsonlineandroid.ui.view.CustomImagePreviewDelActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.Stored;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckListActivityTest extends CheckInTestBase {

    @Test
    public void aNewOrderStoresTheOrderItsPhotoAndItsChecklistWithTheDoodle() throws Exception {
        CheckInVehicleActivity detail = detailOf("MH12AB1234");
        type(detail, R.id.edtTxt_current_mileage, "160000");
        tap(detail, "New order");
        // the vehicle has an open quotation: the app offers to convert it instead
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button is clicked directly, not through tap(), so settle() is called here as tap()
        // does after its own click, before next() reads the started checklist.
        settle();
        CheckListActivity checklist = next(detail, CheckListActivity.class);
        // Two Next taps lead from the answered questions to the photo page that takePhoto waits
        // for.
        answerMandatoryQuestions(checklist);
        tap(checklist, "Next");
        tap(checklist, "Next");

        takePhoto(checklist);
        tap(checklist, "Mark damage on the picture");
        // The same intent is used to build the doodle screen, so it gets the extras the checklist
        // sent, and is passed back in receiveResult so the result matches this request.
        Intent doodling = shadowOf(checklist).getNextStartedActivity();
        CustomDoodleActivity doodle = Robolectric.buildActivity(CustomDoodleActivity.class, doodling).setup().get();
        // The doodle container's first child is the view the stroke is drawn on; saving without a
        // stroke would not show that a marked picture reaches the order.
        stroke(((ViewGroup) doodle.findViewById(R.id.doodle_container)).getChildAt(0));
        doodle.findViewById(R.id.doodle_save).performClick();
        shadowOf(checklist).receiveResult(doodling, shadowOf(doodle).getResultCode(), shadowOf(doodle).getResultIntent());
        tap(checklist, "Next");

        // The new order page's views may not be in the layout yet, so the id is checked for null
        // before isShown().
        waitUntil("the new order page", () -> checklist.findViewById(R.id.tv_serviceType) != null
                && checklist.findViewById(R.id.tv_serviceType).isShown());
        AutoCompleteTextView serviceType = checklist.findViewById(R.id.tv_serviceType);
        // Sets the first entry of the service-type dropdown as its text, whatever that entry is,
        // rather than hard-coding a type.
        serviceType.setText(serviceType.getAdapter().getItem(0).toString());
        type(checklist, R.id.tv_jobDescription, "Annual service");
        type(checklist, R.id.tv_description, "Check brakes");
        checklist.findViewById(R.id.tv_hours).requestFocus();
        type(checklist, R.id.tv_hours, "1.5");
        tap(checklist, "Add line");
        // The row count is checked before submitting, so a failed Add line shows up here rather
        // than as a missing job line later.
        assertEquals(1, rows(checklist, R.id.rv_order_line_list));
        tap(checklist, "Create order");
        waitUntil("the order done", checklist::isFinishing);

        // 1101 is the result code the checklist hands back to the detail after it creates an
        // order.
        assertEquals(1101, shadowOf(checklist).getResultCode());
        assertEquals("Order 700200 has been created.", lastToast());
        JsonObject order = Stored.order(server, "700200");
        JsonObject job = order.getAsJsonArray("jobs").get(0).getAsJsonObject();
        assertEquals("Annual service", job.get("description").getAsString());
        assertEquals("Check brakes", job.getAsJsonArray("lines").get(0).getAsJsonObject().get("description").getAsString());
        assertEquals(1, order.getAsJsonArray("photos").size());
        assertEquals("1", order.getAsJsonArray("photos").get(0).getAsJsonObject().get("photoType").getAsString());
        JsonObject saved = order.getAsJsonObject("checklist");
        // The free-text answer is stored as a one-element array under "answer", which is why the
        // check matches the bracketed form.
        assertTrue(saved.get("answers").toString().contains("\"answer\":[\"Squeaks when braking\"]"));
        // The checklist's file name ending in _doodle.jpg shows that the marked picture, not only
        // the plain photo, was saved with it.
        assertTrue(saved.get("fileName").getAsString().endsWith("_doodle.jpg"));
    }

    @Test
    public void aMandatoryQuestionLeftEmptyStopsTheSubmit() {
        CheckListActivity checklist = checklistOfOrder("700102");
        // The chip group has one chip per checklist, two in the default data, so waiting for two
        // means both have loaded.
        waitUntil("the checklist", () -> ((ViewGroup) checklist.findViewById(R.id.checklist_chip_group)).getChildCount() == 2);
        // Only question 1 is answered, so the mandatory 3, 5 and 6 stay empty; the toast lists
        // their ids joined by commas without spaces.
        tap(checklist, "None");
        tap(checklist, "Next");
        assertEquals("Please fill in: 3,5,6", lastToast());
        // No AnswerFragment was added, which shows the submit stopped before going on.
        assertNull(checklist.getSupportFragmentManager().findFragmentByTag(AnswerFragment.class.getName()));
    }

    @Test
    public void aMandatoryQuestionOnAPageNotYetOpenedStopsTheSubmitToo() {
        // Adds a third checklist whose only question, 7, is mandatory; its page is never opened,
        // yet 7 still appears in the toast below, so every checklist is checked, not only the open
        // one.
        Stored.checklists(server).add(JsonParser.parseString("{\"title\": \"Handover\", \"checklist\": [{\"subtitle\": \"Keys\", \"questions\": "
                + "[{\"id\": 7, \"subject\": \"Keys handed over\", \"type\": 0, \"mandatoryFlg\": 1, \"answers\": [{\"answer\": \"Yes\", \"checked\": 0}]}]}]}"));
        CheckListActivity checklist = checklistOfOrder("700102");
        // Three chips now: the two defaults plus the added Handover checklist.
        waitUntil("the checklist", () -> ((ViewGroup) checklist.findViewById(R.id.checklist_chip_group)).getChildCount() == 3);
        tap(checklist, "None");
        tap(checklist, "Next");
        assertEquals("Please fill in: 3,5,6,7", lastToast());
    }

    @Test
    public void theChecklistOfAnOpenOrderIsSavedWithoutTheNewOrderPageAndAPhotoDeletedInThePreviewIsNotSent() throws Exception {
        // 700102 is an open order, so its checklist ends with Save instead of the new order page.
        CheckListActivity checklist = checklistOfOrder("700102");
        answerMandatoryQuestions(checklist);
        tap(checklist, "Next");
        tap(checklist, "Next");
        takePhoto(checklist);
        // This click skips tap(), so pause() is called first to let the double-click guard's 2 s
        // pass since takePhoto's own click.
        pause();
        ((RecyclerView) checklist.findViewById(R.id.photoList)).getChildAt(0).performClick();
        Intent previewing = shadowOf(checklist).getNextStartedActivity();
        CustomImagePreviewDelActivity preview = Robolectric.buildActivity(CustomImagePreviewDelActivity.class, previewing).setup().get();
        tap(preview, "Delete");
        shadowOf(checklist).receiveResult(previewing, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // The preview's Delete result removed the photo from the adapter, so none is sent; the
        // stored order below has no photos at all.
        assertEquals(0, ((PhotoAdapter) ((RecyclerView) checklist.findViewById(R.id.photoList)).getAdapter()).getItems().size());
        tap(checklist, "Save");
        waitUntil("the checklist saved", checklist::isFinishing);

        assertEquals("Order 700102 has been saved.", lastToast());
        // After saving, the checklist starts the main screen rather than returning a result to the
        // detail as the new-order path does.
        assertEquals(MainActivity.class.getName(), shadowOf(checklist).getNextStartedActivity().getComponent().getClassName());
        JsonObject order = Stored.order(server, "700102");
        assertTrue(order.get("hasChecklist").getAsBoolean());
        assertNull(order.get("photos"));
        assertTrue(order.getAsJsonObject("checklist").get("answers").toString().contains("Squeaks when braking"));
    }

    /**
     * Opens the detail, clicks the row's convert-or-checklist button for that order number, and
     * returns the CheckListActivity it starts; workRow fails if the number is not among the loaded
     * rows.
     */
    private CheckListActivity checklistOfOrder(String orderNumber) {
        CheckInVehicleActivity detail = detailOf("MH12AB1234");
        workRow(detail, orderNumber).findViewById(R.id.convert_or_check_list).performClick();
        return next(detail, CheckListActivity.class);
    }

    /** Questions 1, 3, 5 and 6 are mandatory; 2 and 4 are left empty. */
    private static void answerMandatoryQuestions(CheckListActivity checklist) {
        // Waits for both checklists, since tap() fails as soon as no shown view carries the label.
        waitUntil("the checklist", () -> ((ViewGroup) checklist.findViewById(R.id.checklist_chip_group)).getChildCount() == 2);
        tap(checklist, "None");
        tap(checklist, "Full");
        tap(checklist, "Road test");
        tap(checklist, "OK");
        // The question label includes its number prefix as shown on screen; its answer field is
        // found in the label's parent, not by id in the whole window, because other questions may
        // use the same id.
        View question = labelled(checklist.getWindow().getDecorView(), "6、 Noise description");
        ((TextView) ((View) question.getParent()).findViewById(R.id.edit)).setText("Squeaks when braking");
    }

    /** The camera app saves a photo into DCIM/Camera, where the page looks for new ones. */
    private static void takePhoto(CheckListActivity checklist) throws Exception {
        // Both permissions are granted up front so the photo button goes straight to the camera
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = checklist.findViewById(R.id.photoList);
        // The photo list's first child is the button that opens the camera; it is there once the
        // photo page has laid out.
        waitUntil("the photo page", () -> photos.getChildCount() > 0);
        // pause() lets the double-click guard's 2 s pass since the last tap.
        pause();
        photos.getChildAt(0).performClick();
        Intent camera = shadowOf(checklist).getNextStartedActivity();
        // DATE_MODIFIED below is in whole seconds, so sleeping over one second makes the new
        // picture's time later than the second in which the camera was opened.
        Thread.sleep(1100);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera/");
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_1.jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        // Inserting the row makes the media provider assign a file path, which the query below
        // reads from the DATA column; the picture is then written to that path.
        Uri uri = checklist.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor row = checklist.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            File file = new File(row.getString(0));
            // The DCIM/Camera directory may not exist yet, and the copy would fail without it.
            file.getParentFile().mkdirs();
            copyPlatePhoto(file);
        }
        // No data intent is returned: the page finds the picture by looking in DCIM/Camera, not
        // from the result.
        shadowOf(checklist).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil("the photo", () -> ((PhotoAdapter) photos.getAdapter()).getItems().size() == 1);
    }

    /**
     * One straight line from (10, 10) to (50, 60): down, move and up share the down time t, and
     * their event times are 10 ms apart.
     */
    private static void stroke(View doodle) {
        long t = SystemClock.uptimeMillis();
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 60, 0));
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 60, 0));
    }
}
