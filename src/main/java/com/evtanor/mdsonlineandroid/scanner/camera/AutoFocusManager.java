/*
 * Keeps a camera in auto or macro focus mode refocusing. The constructor starts the first focus,
 * and each completed focus posts the next one 2 s later to a main-looper handler. stop() sets a
 * flag, drops any queued task and cancels focusing, which ends the cycle.
 */
package com.evtanor.mdsonlineandroid.scanner.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * 自动对焦：相机处于 auto/macro 对焦模式时，每次对焦完成后隔一段时间再对焦一次，直到 stop
 */
final class AutoFocusManager implements Camera.AutoFocusCallback {

	private static final long AUTO_FOCUS_INTERVAL_MS = 2000L;

	private final Camera camera;
	private final boolean useAutoFocus;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable focusTask = this::focus;
	private boolean stopped;

	AutoFocusManager(Camera camera) {
		this.camera = camera;
		String focusMode = camera.getParameters().getFocusMode();
		// Any other focus mode leaves this false, so focus() never calls autoFocus and stop()
		// skips cancelAutoFocus.
		useAutoFocus = Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)
				|| Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode);
		focus();
	}

	@Override
	public synchronized void onAutoFocus(boolean success, Camera theCamera) {
		if (!stopped) {
			handler.postDelayed(focusTask, AUTO_FOCUS_INTERVAL_MS);
		}
	}

	private synchronized void focus() {
		if (useAutoFocus && !stopped) {
			try {
				camera.autoFocus(this);
			} catch (RuntimeException re) {
				// The camera refuses to focus now (e.g. busy); the next frame still decodes.
				handler.postDelayed(focusTask, AUTO_FOCUS_INTERVAL_MS);
			}
		}
	}

	synchronized void stop() {
		stopped = true;
		handler.removeCallbacks(focusTask);
		if (useAutoFocus) {
			camera.cancelAutoFocus();
		}
	}
}
