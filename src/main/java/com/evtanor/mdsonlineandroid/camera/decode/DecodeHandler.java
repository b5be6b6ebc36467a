/*
 * Decodes camera preview frames into barcodes on the decode thread's looper. A message with what 1
 * carries the frame bytes in obj and the width and height in arg1 and arg2. decode builds a
 * luminance source through the activity's camera manager and runs the shared MultiFormatReader. It
 * sends the Result with what 3 to the activity's handler, or what 2 on failure. A message with
 * what 5 stops all further handling and quits the looper.
 */
package com.evtanor.mdsonlineandroid.camera.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanor.mdsonlineandroid.zxinglibrary.android.CaptureActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * 解码图片结果处理 Handler
 */
public final class DecodeHandler extends Handler {

    private final CaptureActivity activity;
    private final MultiFormatReader multiFormatReader;
    /**
     * Cleared by the quit message; from then on every message is ignored, even ones already
     * queued.
     */
    private boolean running = true;

    DecodeHandler(CaptureActivity activity, Map<DecodeHintType,Object> hints) {
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        switch (message.what) {
            case 1:// decode request
                //解析
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case 5:// quit
                running = false;
                // Quits the looper of the thread running this handler, which lets Looper.loop in
                // DecodeThread.run return.
                Looper.myLooper().quit();
                break;
        }
    }

    /**
     * 解析图片
     *
     * @param data   相机扫描的图片数据
     * @param width  摄像头图片格式宽
     * @param height 摄像头图片格式高
     */
    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        PlanarYUVLuminanceSource source = activity.getCameraManager().buildLuminanceSource(data, width, height);
        // A null source skips decoding and leaves rawResult null, so a failure is reported.
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = multiFormatReader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // continue
            } finally {
                // Reset after each attempt, success or not, so no reader state from one frame
                // carries into the next.
                multiFormatReader.reset();
            }
        }
        Handler handler = activity.getHandler();
        if (rawResult != null) {
            if (handler != null) {
                // decode succeeded
                Message message = Message.obtain(handler, 3, rawResult);
                message.sendToTarget();
            } else return;
        } else {
            if (handler != null) {
                // decode failed
                Message message = Message.obtain(handler, 2);
                message.sendToTarget();
            } else return;
        }
    }
}
