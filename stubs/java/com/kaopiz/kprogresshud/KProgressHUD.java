// Stand-in for KProgressHUD (not served): a dimmed dialog with a spinning indicator, a label and a detail label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog dialog;
    private final SpinView spinView;
    private final TextView labelText;
    private final TextView detailsText;
    private float dimAmount = 0f;

    public KProgressHUD(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#b0000000"));
        background.setCornerRadius(10 * density);
        box.setBackground(background);

        spinView = new SpinView(context);
        box.addView(spinView, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        labelText = newText(context, 16f, padding / 2);
        box.addView(labelText);
        detailsText = newText(context, 12f, padding / 4);
        box.addView(detailsText);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
    }

    private static TextView newText(Context context, float sizeSp, int topMargin) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(sizeSp);
        text.setGravity(Gravity.CENTER);
        text.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        text.setLayoutParams(params);
        return text;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** Only the indeterminate spinner exists here. */
    public KProgressHUD setStyle(Style style) {
        // The style argument is ignored. The real KProgressHUD also offers pie, annular and bar
        // progress styles, each with its own indicator view.
        return this;
    }

    public KProgressHUD setLabel(String label) {
        labelText.setText(label);
        labelText.setVisibility(label != null ? View.VISIBLE : View.GONE);
        return this;
    }

    public KProgressHUD setDetailsLabel(String detailsLabel) {
        detailsText.setText(detailsLabel);
        detailsText.setVisibility(detailsLabel != null ? View.VISIBLE : View.GONE);
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        dialog.setCancelable(isCancellable);
        dialog.setCanceledOnTouchOutside(isCancellable);
        return this;
    }

    /** 1 is the normal spin speed; 2 spins twice as fast. */
    public KProgressHUD setAnimationSpeed(int scale) {
        spinView.frameTime = 83 / scale;
        return this;
    }

    /** How much the window behind is darkened, from 0 to 1. */
    public KProgressHUD setDimAmount(float dimAmount) {
        // Any value is stored as given. The real library keeps the previous amount when the value
        // is outside 0 to 1.
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * This shows the dialog at once on every call. The real show() does nothing while the dialog
     * is already showing, and it can wait out a grace time first.
     */
    public KProgressHUD show() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = dimAmount;
        window.setAttributes(attributes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Twelve-step spinning arc; each step lasts frameTime ms. */
    private static class SpinView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bounds = new RectF();
        private int frameTime = 83;
        private int step;
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                step = (step + 1) % 12;
                invalidate();
                postDelayed(this, frameTime);
            }
        };

        SpinView(Context context) {
            super(context);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            postDelayed(tick, frameTime);
        }

        @Override
        protected void onDetachedFromWindow() {
            removeCallbacks(tick);
            super.onDetachedFromWindow();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float stroke = getWidth() / 10f;
            paint.setStrokeWidth(stroke);
            bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
            // The real SpinView rotates a bundled spinner image by 30 degrees per step. This one
            // draws a 270-degree arc that starts at step × 30 degrees, so step 3 starts at 90.
            canvas.drawArc(bounds, step * 30f, 270f, false, paint);
        }
    }
}
