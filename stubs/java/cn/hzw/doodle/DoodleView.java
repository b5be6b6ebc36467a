// Stand-in for Doodle's DoodleView (not served): shows a bitmap fitted in the view and draws finger strokes over it.
package cn.hzw.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;

/**
 * Strokes here are only freehand lines in one fixed red pen. The real DoodleView also offers pen
 * and shape choice, colour setting, undo and zoom through IDoodle.
 */
public class DoodleView extends View implements IDoodle {

    /** Default pen size in doodle units. */
    private static final int DEFAULT_SIZE = 6;

    private static class Stroke {
        final Path path = new Path();
        final float size;

        Stroke(float size) {
            this.size = size;
        }
    }

    private final Bitmap mBitmap;
    private final IDoodleListener mListener;
    private final List<Stroke> mStrokes = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Stroke mCurrent;
    private float mScale = 1f;
    private float mTransX;
    private float mTransY;
    private float mSize;
    private boolean mReady;

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
        super(context);
        mBitmap = bitmap;
        mListener = listener;
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        mScale = Math.min(w / (float) mBitmap.getWidth(), h / (float) mBitmap.getHeight());
        mTransX = (w - mBitmap.getWidth() * mScale) / 2f;
        mTransY = (h - mBitmap.getHeight() * mScale) / 2f;
        if (!mReady) {
            mReady = true;
            mSize = DEFAULT_SIZE * getUnitSize();
            mListener.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(mTransX, mTransY);
        canvas.scale(mScale, mScale);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        drawStrokes(canvas);
        canvas.restore();
    }

    private void drawStrokes(Canvas canvas) {
        for (Stroke stroke : mStrokes) {
            mPaint.setStrokeWidth(stroke.size);
            canvas.drawPath(stroke.path, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch points are kept in image coordinates so the saved image gets the same strokes.
        float x = (event.getX() - mTransX) / mScale;
        float y = (event.getY() - mTransY) / mScale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrent = new Stroke(mSize);
                mCurrent.path.moveTo(x, y);
                mCurrent.path.lineTo(x, y);
                mStrokes.add(mCurrent);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) {
                    mCurrent.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrent = null;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    public float getUnitSize() {
        return getResources().getDisplayMetrics().density / mScale;
    }

    @Override
    public void setSize(float paintSize) {
        mSize = paintSize;
    }

    /** Renders the image with its strokes and hands it to IDoodleListener.onSaved. */
    public void save() {
        Bitmap result = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawStrokes(new Canvas(result));
        mListener.onSaved(this, result, this::invalidate);
    }
}
