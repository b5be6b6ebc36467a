// Stand-in for Doodle's DoodleParams (not served): the parcelable settings handed to a doodle screen.
package cn.hzw.doodle;

import android.os.Parcel;
import android.os.Parcelable;

public class DoodleParams implements Parcelable {

    /** Path of the image to doodle on. */
    public String mImagePath;
    /** Whether the doodle screen hides the status bar. */
    public boolean mIsFullScreen = false;
    /** Initial pen size in doodle units (about 1dp each); -1 keeps the view's default. */
    public float mPaintUnitSize = -1;

    public DoodleParams() {
    }

    protected DoodleParams(Parcel in) {
        mImagePath = in.readString();
        mIsFullScreen = in.readInt() != 0;
        mPaintUnitSize = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImagePath);
        dest.writeInt(mIsFullScreen ? 1 : 0);
        dest.writeFloat(mPaintUnitSize);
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
