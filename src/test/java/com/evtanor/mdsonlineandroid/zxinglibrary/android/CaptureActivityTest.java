/*
 * Robolectric tests of the barcode scanner opened from the stock-taking lines screen. The first
 * test grants the camera and storage permissions and opens the scanner. It then makes the
 * scanner's camera exist by firing the preview surface callbacks and feeds it preview frames drawn
 * with ZXing's writer. Only a frame with the barcode of a line in the taking sends a count and
 * closes the scanner. The second test makes both permissions look refused before and checks the
 * dialog that explains them.
 */
package com.evtanor.mdsonlineandroid.zxinglibrary.android;

import android.Manifest;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.PartsTestBase;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.scanner.camera.CameraManager;
import com.evtanor.mdsonlineandroid.ui.stocktaking.line.StockTakingPartLineActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CaptureActivityTest extends PartsTestBase {

    /**
     * Matched whole with equals and contains, so only a request recorded exactly as this string
     * counts.
     */
    private static final String PATCH = "PATCH /v1/StockTakings";

    @Test
    public void aFrameWithAPartsBarcodeCountsThatPartOnTheLinesScreenWhileOtherFramesCountNothing() throws Exception {
        StockTakingPartLineActivity lines = openLines(clerkOn(STOCK_TAKING));
        // Both permissions are granted before the scan icon is pressed, so the permission check
        // lets the scanner start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        pause();
        click(lines, R.id.iv_stock_line_scan);
        // the permission check answers from a background task
        waitUntil("the scanner", () -> shadowOf(lines).peekNextStartedActivity() != null);
        CaptureActivity capture = next(lines, CaptureActivity.class);
        // openCamera must run before any frame is fed, since the camera is taken only after the
        // surface callbacks fire.
        Camera camera = openCamera(capture);

        // a frame without a code, then a code of no line of this stock taking: nothing is counted
        shadowOf(camera).invokePreviewCallback(frame(null));
        settle();
        shadowOf(camera).invokePreviewCallback(frame("99999999"));
        settle();
        assertEquals("Part 99999999 is not in this stock taking.", lastToast());
        assertFalse(capture.isFinishing());
        assertFalse(server.requests().contains(PATCH));
        assertEquals("Counted(1)", text(lines, R.id.rb_stock_line_counted));

        // after the toast the scanner asks for frames again: the part's barcode counts it once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(camera).invokePreviewCallback(frame("20998367"));
        waitUntil("the scanner to close", capture::isFinishing);
        // The scan sends exactly one PATCH and the scanner closes.
        assertEquals(1, server.requests().stream().filter(PATCH::equals).count());
        assertEquals("Counted(2)", text(lines, R.id.rb_stock_line_counted));
        // The scanned number is written into the lines screen's search field, which filters the
        // list to that part.
        assertEquals("20998367", text(lines, R.id.et_stock_line_search));
        // the list shows the scanned part only: counted 1 of the system's 12
        assertEquals(1, ((RecyclerView) lines.findViewById(R.id.rv_stock_line_list)).getAdapter().getItemCount());
        assertEquals("1", text(lineRow(lines, "20998367"), R.id.tv_stock_line_counted_qty_value));
        // 1 − 12 = −11.
        assertEquals("-11", text(lineRow(lines, "20998367"), R.id.tv_stock_line_diff_value));
    }

    @Test
    public void afterARefusalTheScanIconExplainsThePermissionsAndCancelOpensNoScanner() {
        StockTakingPartLineActivity lines = openLines(clerkOn(STOCK_TAKING));
        // the user has refused both before, without "don't ask again"
        shadowOf(lines.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        shadowOf(lines.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        pause();
        click(lines, R.id.iv_stock_line_scan);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The app needs these permissions:\n\nCamera\nStorage",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Cancel, the negative button, starts no activity, the scanner included.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertNull(shadowOf(lines).getNextStartedActivity());
    }

    /** Robolectric never creates the preview surface: tell the scanner it exists, then take its camera. */
    private static Camera openCamera(CaptureActivity capture) throws ReflectiveOperationException {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.previewView)).getFakeSurfaceHolder();
        // A copy of the callback list is walked so that a callback which changes the holder's
        // callbacks does not disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The camera is read from CameraManager's private field camera; renaming that field breaks
        // this helper.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(capture.getCameraManager());
    }

    /** A 640x480 NV21 preview frame, white, with a Code 128 barcode in its middle when code is given. */
    private static byte[] frame(String code) throws Exception {
        int width = 640;
        int height = 480;
        // NV21 holds width × height luma bytes followed by half as many chroma bytes: 640 × 480 =
        // 307,200 plus 153,600 gives 460,800.
        byte[] data = new byte[width * height * 3 / 2];
        // Luma 255 makes every pixel white, and chroma 128 is neutral, so the frame has no colour.
        Arrays.fill(data, 0, width * height, (byte) 255);
        Arrays.fill(data, width * height, data.length, (byte) 128);
        if (code != null) {
            // For these 8-digit codes the writer keeps the requested 400 × 120, so left is (640 −
            // 400) / 2 = 120 and top is (480 − 120) / 2 = 180.
            BitMatrix matrix = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 400, 120);
            int left = (width - matrix.getWidth()) / 2;
            int top = (height - matrix.getHeight()) / 2;
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    if (matrix.get(x, y)) {
                        // Only luma changes: each dark module sets the pixel at row top + y and
                        // column left + x to 0.
                        data[(top + y) * width + left + x] = 0;
                    }
                }
            }
        }
        return data;
    }
}
