package com.evtanor.mdsonlineandroid.camera.decode;

import d.e.c.m;

/**
 * 解码结果回调接口
 *
 */
public interface DecodeListener {
    /**
     * 解码成功回调
     *
     */
    void onDecodeSucceeded(m result);

    /**
     * 解码失败回调
     */
    void onDecodeFailed();
}
