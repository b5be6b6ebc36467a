// Stand-in for Doodle's IDoodleListener (not served): callbacks of a DoodleView.
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {

    /**
     * The doodled image after save(); call callback to go on doodling.
     */
    void onSaved(IDoodle doodle, Bitmap doodleBitmap, Runnable callback);

    /** The view is laid out: size and color can be set now. */
    void onReady(IDoodle doodle);
}
