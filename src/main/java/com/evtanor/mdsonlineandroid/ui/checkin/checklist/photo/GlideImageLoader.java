package com.evtanor.mdsonlineandroid.ui.checkin.checklist.photo;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.evtanor.mdsonlineandroid.R;

import java.io.File;

/**
 * Both methods load the local file at path into imageView through a file Uri. Width and height are
 * never used. Only the first also sets the two drawables.
 */
public class GlideImageLoader implements com.lzy.imagepicker.k.a {

    @Override
    public void a(Activity activity, String path, ImageView imageView, int width, int height) {
        d.a.a.a requestBuilder = d.a.a.e_2.a(activity).a(Uri.fromFile(new File(path)));
        requestBuilder.a_5(R.drawable.ic_default_image);
        requestBuilder.b_4(R.drawable.ic_image_add_small);
        requestBuilder.a_10(d.a.a.l.i.b.ALL);
        requestBuilder.a(imageView);
    }

    @Override
    public void b(Activity activity, String path, ImageView imageView, int width, int height) {
        d.a.a.a requestBuilder = d.a.a.e_2.a(activity).a(Uri.fromFile(new File(path)));
        requestBuilder.a_10(d.a.a.l.i.b.ALL);
        requestBuilder.a(imageView);
    }
}
