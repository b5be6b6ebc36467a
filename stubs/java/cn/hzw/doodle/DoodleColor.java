// Stand-in for Doodle's DoodleColor (not served): a plain pen color.
package cn.hzw.doodle;

public class DoodleColor {

    private final int mColor;

    public DoodleColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }
}
