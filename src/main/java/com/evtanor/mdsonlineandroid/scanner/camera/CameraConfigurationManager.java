package com.evtanor.mdsonlineandroid.scanner.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

/**
 * 相机参数：设备分辨率与预览尺寸。
 * CameraManager lays the scan box out in getCameraResolution() (the device's screen, which the
 * camera picture fills) and scales it into getScreenResolution() (the camera picture shown on
 * that screen, i.e. the preview frame size) to crop the frames.
 */
public final class CameraConfigurationManager {

	/** Larger preview frames only cost decode time. */
	private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

	private final Context context;
	private Point cameraResolution;
	private Point screenResolution;
	private Point previewSize;

	public CameraConfigurationManager(Context context) {
		this.context = context;
	}

	/** 读取设备分辨率，并从相机支持的预览尺寸中选出要用的一个 */
	public void initFromCameraParameters(Camera camera) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		cameraResolution = new Point(metrics.widthPixels, metrics.heightPixels);
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size best = parameters.getPreviewSize();
		// The largest supported size up to full HD.
		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
			int pixels = size.width * size.height;
			if (pixels <= MAX_PREVIEW_PIXELS && pixels > best.width * best.height) {
				best = size;
			}
		}
		screenResolution = new Point(best.width, best.height);
	}

	/** 设置预览尺寸，并读回相机实际使用的尺寸 */
	public void setDesiredCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(screenResolution.x, screenResolution.y);
		camera.setParameters(parameters);
		Camera.Size size = camera.getParameters().getPreviewSize();
		previewSize = new Point(size.width, size.height);
	}

	public Point getCameraResolution() {
		return cameraResolution;
	}

	public Point getScreenResolution() {
		return screenResolution;
	}

	/** The size of the frames the camera delivers; null until the parameters are set. */
	public Point getPreviewSize() {
		return previewSize;
	}
}
