/*
 * Shows centered toasts in Toasty's styles, with the caller's duration passed through unchanged.
 */
package com.evtanor.mdsonlineandroid.util;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public class ToastHelper {
    /**
     * Uses Toasty's error style with its icon, centered on screen.
     */
    public static void showShortToast(final Activity context, String content, int duration) {
        Toast toast;

        toast = Toasty.error(context, content, duration, true);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Uses Toasty's info style with its icon.
     */
    public static void showLongToast(final Activity context, String content, int duration) {
        Toast toast;

        toast = Toasty.info(context, content, duration, true);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Uses Toasty's success style with its icon.
     */
    public static void showMediumToast(final Activity context, String content, int duration) {
        Toast toast;

        toast = Toasty.success(context, content, duration, true);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // showToast and show are the names some screens call; both give the short toast.
    public static void showToast(final Activity context, String content, int duration) {
        showShortToast(context, content, duration);
    }

    public static void show(final Activity context, String content, int duration) {
        showShortToast(context, content, duration);
    }
}
