/*
 * Decodes a barcode from an image file on a background thread and reports through DecodeListener.
 * run loads a downscaled bitmap from the path and decodes it with a MultiFormatReader limited to
 * 1D, QR and Data Matrix formats. It then calls onDecodeSucceeded with the Result, or
 * onDecodeFailed. Both callbacks run on this thread, not the main thread.
 */
package com.evtanor.mdsonlineandroid.camera.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 解析图片线程与录像解析结果处理
 */
public class ImageDecodeThread extends Thread {

    private String imagePath;
    private DecodeListener listener;

    /**
     * 构造函数
     *
     * @param imagePath 所要解析的图片路径
     * @param listener  图片解析结果接口
     */
    public ImageDecodeThread(String imagePath, DecodeListener listener) {
        super();
        this.imagePath = imagePath;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();

        // With an empty path or no listener, the thread ends without any callback.
        if (!TextUtils.isEmpty(imagePath) && listener != null) {
            // 400 by 400 is the smallest size kept after downsampling; see calculateInSampleSize.
            Bitmap bitmap = decodeSampledBitmap(imagePath, 400, 400);
            Result result = null;
            MultiFormatReader reader = new MultiFormatReader();
            Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
            Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
            decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
            decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            reader.setHints(hints);
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap))));
                Log.i("解析结果", result.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result != null) {
                listener.onDecodeSucceeded(result);
            } else {
                listener.onDecodeFailed();
            }
        }
    }

    /**
     * 从path中获取图片，并按所需足够的大小获取bitmap
     *
     * @param path      图片路径
     * @param reqWidth  需要的宽度
     * @param reqHeight 需要的高度
     */
    private static Bitmap decodeSampledBitmap(String path, int reqWidth,
                                              int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and loads no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        // The second pass decodes the real pixels, scaled down by inSampleSize.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 计算实际大小
     *
     * @param options   Options对象，主要是decodeFile(String pathName, Options opts)方法中获得
     * @param reqWidth  需要的宽度
     * @param reqHeight 需要的高度
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                             int reqHeight) {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Each pass halves both sides and doubles the sample size while both halves still reach
        // the request; the height is halved only when the width check passes. For 1600 by 1200
        // with a 400 by 400 request, 800 and 600 pass, giving 2. Then 400 passes but 300 fails, so
        // 2 is returned and the image decodes at 800 by 600. An image already below the request
        // keeps 1.
        while ((width >>= 1) >= reqWidth && (height >>= 1) >= reqHeight) {
            inSampleSize <<= 1;
        }
        return inSampleSize;
    }
}
