/*
 * Supplies the photo fragment with data: recent camera images from the media store, the order
 * photo types stored in MMKV, and a PNG written from a bitmap for the doodle editor.
 * loadRecentImages queries on a new thread and calls showRecentImages from that thread.
 * loadPhotoTypes runs synchronously and calls back before returning. All results go through
 * getView() of the base presenter.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.data.event.network.InternetConnectionEnabledEvent;
import com.evtanor.mdsonlineandroid.data.model.PhotoType;
import com.evtanor.mdsonlineandroid.ui.base.BasePresenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PhotoPresenter extends BasePresenter<PhotoView> {

    /**
     * Returns null when the resolver gives no cursor. It keeps only paths under three DCIM folders
     * of primary storage whose modification time is after startTime and at or before endTime.
     */
    private List<String> queryImages(Activity activity, long startTime, long endTime, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String imagePath;
        List<String> result = new ArrayList<>();

        ContentResolver contentResolver = activity.getContentResolver();
        Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
        if (cursor == null) return null;

        String primaryStoragePath = Environment.getExternalStorageDirectory().toString();
        // The trailing separator makes each prefix match only files inside that folder, for
        // example .../DCIM/Camera/IMG.jpg but not .../DCIM/CameraX/.
        String cameraFolderPath = primaryStoragePath + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        String sdStorageFolderPath = primaryStoragePath + File.separator + Environment.DIRECTORY_DCIM + File.separator + "100MEDIA" + File.separator;
        String sdAndroStorageFolderPath = primaryStoragePath + File.separator + Environment.DIRECTORY_DCIM + File.separator + "100Andro" + File.separator;

        try {
        while (cursor.moveToNext()) {
            // DATA holds the file path. Both columns read here must be in the projection, and
            // loadRecentImages includes them.
            imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            // DATE_MODIFIED is stored in seconds; it is converted so it compares with the
            // millisecond timestamps from System.currentTimeMillis.
            long imageModifiedTime = CommonUtils.toMillis(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)));

            if ((imagePath.startsWith(cameraFolderPath) || imagePath.startsWith(sdStorageFolderPath) || imagePath.startsWith(sdAndroStorageFolderPath))
                    && imageModifiedTime > startTime && imageModifiedTime <= endTime) {
                try {
                    result.add(imagePath);
                } catch (Exception e) {
                    Log.e("exception","getContentProvider: " + e.toString());
                }
            }
        }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }

        return result;
    }

    String saveDoodleBitmap(Activity activity, Bitmap bitmap, boolean createNewFile) {
        // A plain file with the folder's name is deleted first so that mkdir can create the
        // directory.
        File dirFile = new File(Environment.getExternalStorageDirectory(), "ldsCheckInDoodle");
        if (dirFile.exists() && dirFile.isFile()) {
            dirFile.delete();
        }
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }

        // Named by the current millisecond time, so successive saves get distinct names.
        String fileName = System.currentTimeMillis() + ".png";
        File myCaptureFile = new File(dirFile, fileName);
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }

        try {
            FileOutputStream fos = new FileOutputStream(myCaptureFile);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only when asked is the image also added to the gallery; the doodle flow passes false.
        if (createNewFile) {
            try {
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), myCaptureFile.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The path is returned even if writing failed, since the write errors above are only
        // printed.
        return myCaptureFile.getAbsolutePath();
    }

    void loadRecentImages(Activity activity, long startTime, long endTime) {
        final String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.DATA
        };
        final String selection = MediaStore.Images.Media.MIME_TYPE + "=? OR " + MediaStore.Images.Media.MIME_TYPE + "=?";
        final String[] selectionArgs = {"image/jpeg", "image/png"};
        // The limit rides in the sort-order string, so at most the 16 newest JPEG or PNG rows are
        // read.
        final String orderBy = MediaStore.Images.Media.DATE_MODIFIED + " desc limit 16";
        final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> images = queryImages(activity, startTime, endTime, imagesUri, IMAGE_PROJECTION, selection, selectionArgs, orderBy);
                if (images != null) {
                    if (images.size() > 17) {
                        images = images.subList((images.size() - 16 - 1), images.size());
                    }

                    // Called on the worker thread; the fragment posts the update to the UI thread.
                    getView().showRecentImages(images);
                }
            }
        }).start();
    }

    void loadPhotoTypes(String placeType) {
        MMKV storage = MMKV.defaultMMKV();
        // An empty default sends a missing key into the error branch, which passes null and then
        // shows a toast.
        String photoTypeJson = storage.decodeString("MASTER_PHOTO_TYPE_FOR_ORDER", "");
        if (photoTypeJson == null || photoTypeJson.isEmpty()) {
            getView().showPhotoTypes(null);
            getView().showToast(App.getInstance().getString(R.string.noPhotoTypesError));
        } else {
            // The TypeToken keeps the generic element type, so Gson builds PhotoType objects
            // rather than maps.
            Type type = new com.google.gson.reflect.TypeToken<List<PhotoType>>() {}.getType();
            List<PhotoType> photoTypes = new com.google.gson.Gson().fromJson(photoTypeJson, type);
            getView().showPhotoTypes(photoTypes);
        }
    }

    @Subscribe
    public void onEvent(InternetConnectionEnabledEvent event) {

    }
}
