// Stand-in for Luban (not served): compresses images above a size threshold into re-encoded, downscaled copies in a target directory.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Luban {

    /** Longest side, in pixels, that a compressed image keeps. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final List<File> sources = new ArrayList<>();
        private String mTargetDir;
        private int mLeastCompressSize = 100;
        private boolean focusAlpha;
        private CompressionPredicate mCompressionPredicate;
        private OnRenameListener mRenameListener;
        private OnCompressListener mCompressListener;

        /** Adds the inputs; the app gives Files. */
        public <T> Builder load(List<T> list) {
            for (T item : list) {
                sources.add((File) item);
            }
            return this;
        }

        public Builder load(File file) {
            sources.add(file);
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.mTargetDir = targetDir;
            return this;
        }

        /** Files of this many KB or less are left as they are. */
        public Builder ignoreBy(int size) {
            this.mLeastCompressSize = size;
            return this;
        }

        /** True keeps transparency (PNG output); false writes JPEG. */
        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder filter(CompressionPredicate compressionPredicate) {
            this.mCompressionPredicate = compressionPredicate;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            this.mRenameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.mCompressListener = listener;
            return this;
        }

        /** Compresses every input on the calling thread, in input order. */
        public List<File> get() throws IOException {
            List<File> results = new ArrayList<>();
            for (File source : sources) {
                results.add(compress(source));
            }
            return results;
        }

        /** Compresses on a worker thread and reports to the listener on the main thread. */
        public void launch() {
            final Handler handler = new Handler(Looper.getMainLooper());
            final OnCompressListener listener = mCompressListener;
            handler.post(listener::onStart);
            new Thread(() -> {
                for (File source : sources) {
                    try {
                        final File result = compress(source);
                        handler.post(() -> listener.onSuccess(result));
                    } catch (final IOException | RuntimeException e) {
                        handler.post(() -> listener.onError(e));
                    }
                }
            }, "luban").start();
        }

        private File compress(File source) throws IOException {
            String path = source.getAbsolutePath();
            // Unlike the library, which compresses every large file when no filter is set, this
            // stub calls the filter without a null check, so filter() must be set.
            if (!mCompressionPredicate.apply(path)) {
                return source;
            }
            if (source.length() <= (long) mLeastCompressSize * 1024) {
                return source;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("Not a readable image: " + path);
            }

            // The library writes PNG whenever focusAlpha is set, but this stub also needs the
            // decoded bitmap to have alpha. It does not rotate JPEGs by their EXIF orientation as
            // the library does.
            boolean png = focusAlpha && bitmap.hasAlpha();
            File target = targetFile(path, png ? ".png" : ".jpg");
            OutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            return target;
        }

        private File targetFile(String sourcePath, String suffix) {
            String name = mRenameListener != null ? mRenameListener.rename(sourcePath) : null;
            if (TextUtils.isEmpty(name)) {
                name = System.currentTimeMillis() + "" + new Random().nextInt(1000) + suffix;
            }
            // With no target directory this stub builds a relative path, while the library falls
            // back to its own cache directory.
            return new File(mTargetDir, name);
        }
    }
}
