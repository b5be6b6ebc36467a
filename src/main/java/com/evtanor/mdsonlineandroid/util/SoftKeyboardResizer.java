/*
 * Resizes an Activity's content view to the part of the window not covered by the soft keyboard,
 * driven by layout callbacks.
 */
package com.evtanor.mdsonlineandroid.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {

    private View contentView;
    private int previousVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;

    /**
     * The listener added to the view tree holds this instance, so attach needs to keep no
     * reference to it.
     */
    private SoftKeyboardResizer(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView= content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        // The cast holds because the child's parent is the content FrameLayout.
        contentLayoutParams= (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private int computeVisibleHeight() {
        // Computes an estimate of the the visible height of the window
        Rect visibleFrame=new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleFrame);
        return(visibleFrame.bottom - visibleFrame.top);

    }

    public static void attach(Activity activity){
        new SoftKeyboardResizer(activity);
    }

    private void adjustContentHeight() {

        int visibleHeight = computeVisibleHeight();
        // Skips the work when the visible height is unchanged, which also stops the requestLayout
        // below from retriggering itself.
        if (visibleHeight == previousVisibleHeight) return;
        int rootViewHeight = contentView.getRootView().getHeight();
        int heightDifference = rootViewHeight - visibleHeight;
        // A gap over a quarter of the root height is taken as the keyboard: with root 2000 and
        // visible 1200 the gap 800 exceeds 500, so height becomes 1200; with visible 1900 the gap
        // 100 leaves height at 2000.
        if (heightDifference > (rootViewHeight / 4)) {
            contentLayoutParams.height = rootViewHeight - heightDifference;
        }
        else {
            contentLayoutParams.height = rootViewHeight;
        }
        contentView.requestLayout();
        previousVisibleHeight = visibleHeight;
    }
}
