/*
 * Runs a looper thread that owns the DecodeHandler, and builds the decode hints it uses. The
 * constructor builds the hints from the activity's config. run prepares the looper, creates the
 * handler bound to it and opens the latch, so getHandler blocks callers until the handler exists.
 */
package com.evtanor.mdsonlineandroid.camera.decode;

import android.os.Handler;
import android.os.Looper;

import com.evtanor.mdsonlineandroid.zxinglibrary.android.CaptureActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程，打开Loop循环，配合Handler，解析消息
 */
public final class DecodeThread extends Thread {

    private final CaptureActivity activity;
    private final Hashtable<DecodeHintType, Object> hints;
    private Handler handler;
    private final CountDownLatch handlerLatch;

    public DecodeThread(CaptureActivity activity, ResultPointCallback resultPointCallback) {
        this.activity = activity;
        handlerLatch = new CountDownLatch(1);

        hints = new Hashtable<DecodeHintType, Object>();
        Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();

        // One-dimensional formats are added only when the config asks for multiple formats; Data
        // Matrix and QR are always included.
        if (activity.config.isMultiFormat()) {
            decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
        }
        decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);

        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    public Handler getHandler() {
        try {
            // Waits until run has assigned handler; if the wait is interrupted, the current value,
            // possibly null, is returned.
            handlerLatch.await();
        } catch (InterruptedException ie) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        // prepare must come before the handler is created, because the handler binds to this
        // thread's looper.
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerLatch.countDown();
        Looper.loop();
    }

}
