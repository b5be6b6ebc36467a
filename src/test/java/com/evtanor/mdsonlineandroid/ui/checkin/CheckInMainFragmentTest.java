/*
 * Tests the vehicle search on the check-in tab by tapping its controls and then checking the rows
 * shown, the toasts, the activity started next and the server's request log. A partial
 * registration lists its matches, and a full registration opens CheckInVehicleActivity with its
 * lists filled. Empty or half-filled input shows a message and sends nothing. The chassis search
 * joins its series and number with a hyphen. A plate photo from the gallery is read and the plate
 * is searched, while an unreadable file ends the loading with a message.
 */
package com.evtanor.mdsonlineandroid.ui.checkin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.model.Vehicle;
import com.evtanor.mdsonlineandroid.ui.checkin.detail.CheckInVehicleActivity;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckInMainFragmentTest extends CheckInTestBase {

    @Test
    public void aRegistrationSearchListsTheMatchesAndOneMatchOpensTheVehicleWithItsLists() {
        MainActivity main = checkInTab();
        search(main, "MH12AB");
        waitUntil("the vehicles", () -> rows(main, R.id.vehicle_list) == 2);
        assertEquals("Total: 2", text(main, R.id.tv_total));
        assertNull(shadowOf(main).peekNextStartedActivity());

        // A full registration with exactly one match opens the detail screen directly, without the
        // list.
        search(main, "MH12AB1234");
        waitUntil("the detail", () -> shadowOf(main).peekNextStartedActivity() != null);
        CheckInVehicleActivity detail = next(main, CheckInVehicleActivity.class);
        // 3 open orders, 2 quotations and the first 5 of the repair history
        waitUntil("the lists", () -> rows(detail, R.id.rv_on_going) == 10 && rows(detail, R.id.rv_campaign) == 1
                && rows(detail, R.id.rv_outstanding_job) == 1 && rows(detail, R.id.rv_service_plan) == 2
                && rows(detail, R.id.rv_warranty) == 2);
        // The header fields come from the matched vehicle, and SA-501-01 is the first open order's
        // number.
        assertEquals("MH12AB1234", text(detail, R.id.tv_header_reg_number));
        assertEquals("Sharma Logistics", text(detail, R.id.tv_header_using_customer));
        assertEquals("SA-501-01", text(detail, R.id.tv_sa_no));
    }

    @Test
    public void anEmptyRegistrationShowsTheMessageAndSendsNothing() {
        MainActivity main = checkInTab();
        tap(main, "Search");
        assertEquals("Please enter a registration number.", lastToast());
        // Checks the whole request log as text, so any call to a /Vehicles path would fail the
        // test.
        assertFalse(server.requests().toString().contains("/Vehicles"));
    }

    @Test
    public void theChassisSearchChecksItsTwoFieldsAndSendsThemJoined() {
        MainActivity main = checkInTab();
        // Switches the search to chassis mode, which uses two fields.
        tap(main, "Chassis");
        type(main, R.id.edtTxt_chassisSeries, "FH");
        tap(main, "Search");
        // The series alone is refused, and the search needs the number as well.
        assertEquals("Please enter the chassis number.", lastToast());

        type(main, R.id.edtTxt_chassisNo, "123456");
        tap(main, "Search");
        waitUntil("the detail", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The detail screen is given the found Vehicle as the serializable extra "VEHICLE".
        Vehicle vehicle = (Vehicle) shadowOf(main).getNextStartedActivity().getSerializableExtra("VEHICLE");
        assertEquals("MH12AB1234", vehicle.getRegistrationNumber());
        // The two fields are sent joined as "FH-123456" in ChassisId, with RegNo left empty.
        assertTrue(server.requests().toString().contains("SpecificVehicles?ChassisId=FH-123456&RegNo=&"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGalleryPhotoOfAKnownPlateSearchesThatPlate() throws Exception {
        MainActivity main = checkInTab();
        // The permission is granted first so that the tap opens the picker directly, without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(main, "Plate from gallery");
        Intent pick = shadowOf(main).getNextStartedActivity();
        // The tap must start a content picker, whose result the test then sends back by hand.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // a picked file that can't be read ends the loading with the message
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(main.getCacheDir(), "missing.png"))));
        assertEquals("The plate could not be recognised. Please try again or enter it by hand.", lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A second pick proves that the screen still works after the failed attempt.
        tap(main, "Plate from gallery");
        pick = shadowOf(main).getNextStartedActivity();
        File photo = new File(main.getCacheDir(), "plate.png");
        copyPlatePhoto(photo);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitUntil("the detail", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("MH12AB1234", text(main, R.id.edtTxt_regNumber));
        assertTrue(server.requests().toString().contains("RegNo=MH12AB1234&"));
        next(main, CheckInVehicleActivity.class);
    }
}
