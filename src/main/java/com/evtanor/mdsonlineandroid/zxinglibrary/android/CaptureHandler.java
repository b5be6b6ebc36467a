/*
 * Runs the decode loop on the capture screen's thread: each frame request goes to the decode
 * thread, whose reply either asks for the next frame or stops the loop and hands the result to the
 * activity. The activity restarts the loop through restartPreviewAndDecode, and quitSynchronously
 * ends it for good.
 */
package com.evtanor.mdsonlineandroid.zxinglibrary.android;

import android.os.Handler;
import android.os.Message;

import com.evtanor.mdsonlineandroid.camera.decode.DecodeThread;
import com.evtanor.mdsonlineandroid.scanner.camera.CameraManager;
import com.google.zxing.Result;

/**
 * 扫描界面的消息循环：向解码线程要帧（1），处理解码失败（2）、成功（3），退出时通知解码线程（5）
 */
public final class CaptureHandler extends Handler {

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private final CameraManager cameraManager;
    private State state;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    public CaptureHandler(CaptureActivity activity, CameraManager cameraManager) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(activity, activity.getViewfinderView());
        decodeThread.start();
        // Starting in SUCCESS lets the restartPreviewAndDecode call below pass its guard and
        // request the first frame.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2:// decode failed: ask for the next frame
                state = State.PREVIEW;
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), 1);
                break;
            case 3:// decode succeeded
                state = State.SUCCESS;
                activity.handleDecode((Result) message.obj);
                break;
        }
    }

    /** 重新请求一帧并解码；只在上一次解码成功之后有效 */
    public void restartPreviewAndDecode() {
        // In PREVIEW a frame is already requested, and in DONE the loop has ended, so both ignore
        // the call.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), 1);
            activity.getViewfinderView().drawViewfinder();
        }
    }

    public void quitSynchronously() {
        // DONE turns any later restartPreviewAndDecode into a no-op.
        state = State.DONE;
        cameraManager.stopPreview();
        Message.obtain(decodeThread.getHandler(), 5).sendToTarget();
        // A timeout or interrupt only shortens the wait; the pending messages are still removed
        // after it.
        try {
            // Wait at most half a second for the decode thread to end.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Drop any result or failure the decode thread sent meanwhile.
        removeCallbacksAndMessages(null);
    }
}
