package com.evtanor.mdsonlineandroid.util;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

/**
 * All three variants center the toast with no offset and differ only in which factory call builds
 * it; the final true argument is the same in each.
 */
public class ToastHelper {
    public static void showShortToast(final Activity context, String content, int icon) {
        Toast toast;

        toast = e.a.a.e_2.a(context, content, icon, true);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLongToast(final Activity context, String content, int icon) {
        Toast toast;

        toast = e.a.a.e_2.c(context, content, icon, true);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showMediumToast(final Activity context, String content, int icon) {
        Toast toast;

        toast = e.a.a.e_2.b(context, content, icon, true);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
