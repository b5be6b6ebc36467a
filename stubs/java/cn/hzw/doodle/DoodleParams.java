// Stand-in for Doodle's DoodleParams (not served): the parcelable settings handed to a doodle screen.
package cn.hzw.doodle;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public class DoodleParams implements Parcelable {

    /** Path of the image to doodle on. */
    public String mImagePath;
    /** Where the result is saved; null lets the doodle screen choose. */
    public String mSavePath;
    /** Whether the doodle screen hides the status bar. */
    public boolean mIsFullScreen = false;
    /** Initial pen size in doodle units (about 1dp each); -1 keeps the view's default. */
    public float mPaintUnitSize = -1;
    /** Initial pen color. */
    public int mPaintColor = Color.RED;

    public DoodleParams() {
    }

    protected DoodleParams(Parcel in) {
        mImagePath = in.readString();
        mSavePath = in.readString();
        mIsFullScreen = in.readInt() != 0;
        mPaintUnitSize = in.readFloat();
        mPaintColor = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImagePath);
        dest.writeString(mSavePath);
        dest.writeInt(mIsFullScreen ? 1 : 0);
        dest.writeFloat(mPaintUnitSize);
        dest.writeInt(mPaintColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DoodleParams> CREATOR = new Creator<DoodleParams>() {
        @Override
        public DoodleParams createFromParcel(Parcel in) {
            return new DoodleParams(in);
        }

        @Override
        public DoodleParams[] newArray(int size) {
            return new DoodleParams[size];
        }
    };
}
