package com.evtanor.mdsonlineandroid.scanner.camera;

import android.hardware.Camera;

/**
 * 打开相机：默认打开第一个后置摄像头，或打开指定编号的摄像头
 */
final class OpenCameraInterface {

	private OpenCameraInterface() {
	}

	/** Returns null when the device has no back-facing camera. */
	static Camera open() {
		return Camera.open();
	}

	static Camera open(int cameraId) {
		return Camera.open(cameraId);
	}
}
