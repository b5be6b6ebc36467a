/*
 * Static file helpers: building a Uri for a file that other apps can open, finding the app's
 * external pictures folder and a TMP folder inside it, reading an asset as UTF-8 text, removing a
 * name's extension, and copying one stream into another. getTmpDir builds on getPicturesDir, and
 * getPicturesDir reads its Context from App.getInstance().
 */
package com.evtanor.mdsonlineandroid.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.evtanor.mdsonlineandroid.App;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public  class FileUtils {

    public static Uri getFileUri(Context context, File file){
        if(context==null||file==null){
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 (API 24) on, passing a file: Uri to another app throws an exception,
            // so a content: Uri is made through the FileProvider registered under this authority;
            // older versions use the plain file Uri.
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.evtanor.mdsonlineandroid.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
    public static File getPicturesDir() {
        return App.getInstance().context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    public static String  readAssetText(Context ctx, String fileName){
        try {
            InputStream is = ctx.getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read; on IOException the
            // trace is printed and null returned, so callers get null rather than an exception.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }
    /**
     * Only the last dot counts, for example "photo.tar.gz" gives "photo.tar" and ".hidden" gives
     * an empty string.
     */
    public static String stripExtension(String str) {
        // Handle null case specially.

        if (str == null) return null;

        // Get position of last '.'.

        int pos = str.lastIndexOf(".");

        // If there wasn't any '.' just return the string as is.

        if (pos == -1) return str;

        // Otherwise return the string, up to the dot.

        return str.substring(0, pos);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is flushed or closed here,
     * so the caller keeps ownership of both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int size;
        while ((size = input.read(buffer)) != -1) {
            output.write(buffer, 0, size);
        }
    }

    /**
     * The TMP folder is created on first use, with any missing parents; the File is returned
     * whether or not mkdirs succeeded.
     */
    public static File getTmpDir(){
        File file = new File(getPicturesDir(), "TMP");
        if(!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
