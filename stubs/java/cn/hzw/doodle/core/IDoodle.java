// Stand-in for Doodle's core.IDoodle (not served): what a doodle surface offers to its screen.
package cn.hzw.doodle.core;

import android.graphics.Bitmap;

import cn.hzw.doodle.DoodleColor;

public interface IDoodle {

    /** Image pixels per doodle unit (one dp on screen at the current fit). */
    float getUnitSize();

    /** Pen size in image pixels. */
    void setSize(float paintSize);

    float getSize();

    void setColor(DoodleColor color);

    DoodleColor getColor();

    /** Removes the last stroke; false when there is none. */
    boolean undo();

    void clear();

    /** Renders the image with its strokes and hands it to IDoodleListener.onSaved. */
    void save();

    Bitmap getBitmap();
}
