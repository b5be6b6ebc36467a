/*
 * Decodes the image named in the DoodleParams passed by startForResult, hosts a DoodleView on it,
 * and always ends with a result. Save asks the view to save; its onSaved callback hands the drawn
 * bitmap to saveAndFinish, which writes the JPEG and returns its path. An unreadable image or a
 * failed write ends the screen as cancelled, as Cancel does.
 */
package com.evtanor.mdsonlineandroid.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.ui.base.BaseActivity;
import com.evtanor.mdsonlineandroid.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;

/**
 * Doodle screen of the check-in: shows the image of the DoodleParams, takes finger strokes and,
 * on save, writes the doodled image next to the original and returns its path under
 * "key_image_path" with RESULT_OK. Cancel or back returns RESULT_CANCELED.
 */
public class CustomDoodleActivity extends BaseActivity {

    public static final String KEY_PARAMS = "key_doodle_params";
    public static final String KEY_IMAGE_PATH = "key_image_path";

    private DoodleParams params;
    private DoodleView doodleView;

    public static void startForResult(Activity activity, DoodleParams params, int requestCode) {
        Intent intent = new Intent(activity, CustomDoodleActivity.class);
        intent.putExtra(KEY_PARAMS, params);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = getIntent().getParcelableExtra(KEY_PARAMS);
        Bitmap bitmap = BitmapFactory.decodeFile(params.mImagePath);
        // decodeFile returns null for a missing or undecodable file; the screen then closes before
        // any layout is set.
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (params.mIsFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_custom_doodle);

        doodleView = new DoodleView(this, bitmap, new IDoodleListener() {
            @Override
            public void onSaved(IDoodle doodle, Bitmap doodleBitmap, Runnable callback) {
                saveAndFinish(doodleBitmap);
            }

            @Override
            public void onReady(IDoodle doodle) {
                // The pen size is given in doodle units, one unit being about 1dp on screen.
                if (params.mPaintUnitSize > 0) {
                    // E.g. a unit size of 5 with a doodle unit of 2 gives a pen size of 10; a
                    // value of 0 or less leaves the pen size untouched.
                    doodle.setSize(params.mPaintUnitSize * doodle.getUnitSize());
                }
            }
        });
        FrameLayout container = findViewById(R.id.doodle_container);
        // The view fills the container, so the doodle area is whatever room the layout gives it.
        container.addView(doodleView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void onSaveClick(View view) {
        // Nothing is written here; the DoodleView reports the drawn bitmap to onSaved, which
        // writes it and finishes the screen.
        doodleView.save();
    }

    public void onCancelClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Writes the JPEG beside the original image as "<name>_doodle.jpg".
     */
    private void saveAndFinish(Bitmap doodleBitmap) {
        File source = new File(params.mImagePath);
        // A file of that name already there is overwritten, as FileOutputStream truncates it.
        File target = new File(source.getParentFile(), FileUtils.stripExtension(source.getName()) + "_doodle.jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            // Quality 95 out of 100; try-with-resources closes the stream before the result is
            // set.
            doodleBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent data = new Intent();
        // The absolute path goes back under KEY_IMAGE_PATH for the caller's onActivityResult.
        data.putExtra(KEY_IMAGE_PATH, target.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
