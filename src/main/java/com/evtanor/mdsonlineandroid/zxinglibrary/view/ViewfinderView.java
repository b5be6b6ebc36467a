/*
 * Draws the scanning overlay over a camera preview: it dims everything outside the framing
 * rectangle that the CameraManager supplies, outlines that rectangle if a border colour is set,
 * moves a scan line down it, and marks the result points the decoder reports. onDraw draws nothing
 * until setCameraManager has been given a manager that returns both framing rectangles, and
 * setConfig must be called before then because config is read with no null check.
 * foundPossibleResultPoint runs on the decode thread and adds to a list that onDraw reads and then
 * empties on the UI thread, so each point is shown for one frame. Each onDraw schedules the next
 * one, which drives the animation.
 */
package com.evtanor.mdsonlineandroid.zxinglibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evtanor.mdsonlineandroid.scanner.camera.CameraManager;
import com.evtanor.mdsonlineandroid.scanner.config.ScanConfig;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描框：遮罩、边框、移动的扫描线，以及解码时找到的可能的结果点
 */
public final class ViewfinderView extends View implements ResultPointCallback {

    /**
     * Each frame asks for the next one 80 ms later, about 12 frames a second, so the 6 px step
     * moves the line about 75 px a second.
     */
    private static final long ANIMATION_DELAY = 80L;
    private static final int SCAN_LINE_STEP = 6;
    private static final int SCAN_LINE_HEIGHT = 4;
    /**
     * Used as the circle radius in pixels, not as a diameter.
     */
    private static final int POINT_SIZE = 6;

    /**
     * One Paint is shared by every shape in onDraw, so each block sets the style and colour it
     * needs before it draws.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The list's own monitor guards it, because the decode thread writes it while the UI thread
     * draws and clears it.
     */
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>();
    private CameraManager cameraManager;
    private ScanConfig config;
    /**
     * Kept in view coordinates across frames. Its starting value of 0 becomes 6 on the first draw
     * and is reset to frame.top whenever that is above the frame.
     */
    private int scanLineTop;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void setConfig(ScanConfig config) {
        this.config = config;
    }

    /** 清除结果点并重画 */
    public void drawViewfinder() {
        // Takes the same lock as the decode thread, so a point added during the clear is not lost
        // halfway.
        synchronized (possibleResultPoints) {
            possibleResultPoints.clear();
        }
        invalidate();
    }

    /** Called on the decode thread. */
    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
        }
        // The post variant is needed because this runs off the UI thread, where invalidate() may
        // not be called.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until a manager is set there is no frame to draw, and no redraw is scheduled, so the
        // animation starts only from a later invalidate.
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        Rect previewFrame = cameraManager.getFramingRectInPreview();
        if (frame == null || previewFrame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        // Together the four rectangles cover everything outside the frame: a full-width band above
        // it, strips to its left and right, and a full-width band below it.
        paint.setColor(ContextCompat.getColor(getContext(), config.getMaskColor()));
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // -1 means no border colour was chosen.
        if (config.getBorderColor() != -1) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ContextCompat.getColor(getContext(), config.getBorderColor()));
            canvas.drawRect(frame, paint);
            // Puts the style back to FILL so that the scan line and the point circles are filled,
            // not outlined.
            paint.setStyle(Paint.Style.FILL);
        }

        paint.setColor(ContextCompat.getColor(getContext(), config.getScanLineColor()));
        scanLineTop += SCAN_LINE_STEP;
        // With frame.top 100 and frame.bottom 300, the line runs 100, 106, … 292; the next step to
        // 298 passes 296 (300 − 4), so it goes back to 100 and the 4 px line never crosses the
        // bottom edge.
        if (scanLineTop < frame.top || scanLineTop > frame.bottom - SCAN_LINE_HEIGHT) {
            scanLineTop = frame.top;
        }
        canvas.drawRect(frame.left, scanLineTop, frame.right, scanLineTop + SCAN_LINE_HEIGHT, paint);

        // The points are in the cropped frame's coordinates.
        float scaleX = frame.width() / (float) previewFrame.width();
        // A frame 600 px wide over a preview crop 300 px wide gives scaleX 2, so a point at x 50
        // is drawn at frame.left + 100.
        float scaleY = frame.height() / (float) previewFrame.height();
        synchronized (possibleResultPoints) {
            for (ResultPoint point : possibleResultPoints) {
                canvas.drawCircle(frame.left + point.getX() * scaleX, frame.top + point.getY() * scaleY, POINT_SIZE, paint);
            }
            // Clearing after drawing keeps only the points reported since the last frame.
            possibleResultPoints.clear();
        }

        // Only the frame area is invalidated, because the mask outside it does not change between
        // frames.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
