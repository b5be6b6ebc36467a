package com.evtanor.mdsonlineandroid.camera.decode;

import com.google.zxing.Result;

/**
 * 解码结果回调接口
 *
 */
public interface DecodeListener {
    /**
     * 解码成功回调
     *
     */
    void onDecodeSucceeded(Result result);

    /**
     * 解码失败回调
     */
    void onDecodeFailed();
}
