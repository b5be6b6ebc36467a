// Stand-in for Crossfader's util.UIUtils (not served): dp to pixel conversion.
package com.mikepenz.crossfader.util;

import android.content.Context;

public class UIUtils {

    private UIUtils() {
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().densityDpi / 160f;
    }
}
