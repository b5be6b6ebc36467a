// Stand-in for Doodle's core.IDoodle (not served): what a doodle surface offers to its screen.
package cn.hzw.doodle.core;

public interface IDoodle {

    /** Image pixels per doodle unit (one dp on screen at the current fit). */
    float getUnitSize();

    /** Pen size in image pixels. */
    void setSize(float paintSize);
}
