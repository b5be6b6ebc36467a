package com.evtanor.mdsonlineandroid.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

public class NetworkUtils {

    public interface OnKeyboardListener {
        void onKeyboardHeightChanged(int height);
    }

    public static int getStatusBarHeight() {
        return getSystemDimension("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getSystemDimension("navigation_bar_height");
    }

    private static int getSystemDimension(String name) {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Height of the window part that the soft keyboard covers: the root view's height less the
     * visible frame's height.
     */
    private static int getKeyboardHeight(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        Rect visibleFrame = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        return Math.max(0, rootView.getHeight() - (visibleFrame.bottom - visibleFrame.top));
    }

    /**
     * A covered part over a quarter of the root view counts as a shown keyboard, as in
     * SoftKeyboardResizer.
     */
    public static boolean isKeyboardShown(Activity activity) {
        return getKeyboardHeight(activity) > activity.getWindow().getDecorView().getHeight() / 4;
    }

    /**
     * Calls the listener with the keyboard height each time that height changes.
     */
    public static void setKeyboardListener(Activity activity, OnKeyboardListener listener) {
        View rootView = activity.getWindow().getDecorView();
        final int[] lastHeight = {-1};
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int height = getKeyboardHeight(activity);
            if (height != lastHeight[0]) {
                lastHeight[0] = height;
                listener.onKeyboardHeightChanged(height);
            }
        });
    }
}
