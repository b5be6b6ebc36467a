/*
 * Gives the image picker a Glide-based loader. It turns a local file path into a file Uri, loads
 * it into an ImageView and caches on disk. Thumbnails get a placeholder and an error drawable,
 * previews get neither. The width and height arguments are ignored in both methods.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist.photo;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.evtanor.mdsonlineandroid.R;

import java.io.File;

public class GlideImageLoader implements com.lzy.imagepicker.loader.ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(Uri.fromFile(new File(path)));
        // The error drawable below is the same add icon PhotoAdapter shows for empty cells, so an
        // unreadable file looks like an empty slot.
        requestBuilder.placeholder(R.drawable.ic_default_image);
        requestBuilder.error(R.drawable.ic_image_add_small);
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder.into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(Uri.fromFile(new File(path)));
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder.into(imageView);
    }
}
