/*
 * Owns the Android Camera used for scanning: openDriver opens and configures it, startPreview and
 * stopPreview run preview and autofocus, and closeDriver releases it. A scan rectangle is sized
 * from the camera resolution, scaled by the screen-to-camera ratio, and used by
 * buildLuminanceSource to cut that area, or the whole frame, out of a preview buffer for ZXing.
 * requestPreviewFrame registers a one-shot callback that passes a single frame to a Handler. Open
 * the driver before starting preview, and stop preview before closing. Most methods are
 * synchronized on the instance; buildLuminanceSource and setTorch are not.
 */
package com.evtanor.mdsonlineandroid.scanner.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.scanner.config.ScanConfig;
import com.evtanor.mdsonlineandroid.zxinglibrary.android.CaptureHandler;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * cameramanager 这个类用来管理相机的硬件设备连接
 */
public final class CameraManager {

	/**
	 * Log tag for the parameter fallback warnings in openDriver.
	 */
	private static final String TAG = "c";

	private final Context context;
	private final CameraConfigurationManager configManager;
	private Camera camera;
	/**
	 * Created by each startPreview, then stopped and dropped by stopPreview.
	 */
	private AutoFocusManager autoFocusManager;
	private Rect framingRect;
	/**
	 * Cached scaled copy of framingRect, reset to null whenever framingRect changes so it is
	 * recomputed.
	 */
	private Rect framingRectInPreview;
	/**
	 * Set by the first openDriver and never cleared, so parameters are read once per manager and
	 * later manual sizes apply at once.
	 */
	private boolean initialized;
	private boolean previewing;
	private final PreviewCallbackManager previewCallbackManager;
	/**
	 * At -1, openDriver uses the default open(); a value of 0 or more opens that camera id.
	 */
	private int requestedCameraId = -1;
	/**
	 * Size parked by setManualFramingRect before initialization, then applied and zeroed by
	 * openDriver.
	 */
	private int requestedWidth;
	private int requestedHeight;
	/**
	 * May be null; buildLuminanceSource replaces null with a default ScanConfig.
	 */
	private ScanConfig scanConfig;

	/**
	 * Only builds helpers, and PreviewCallbackManager receives this same configManager; no camera
	 * is opened until openDriver.
	 */
	public CameraManager(Context context, ScanConfig scanConfig) {
		this.context = context;
		this.configManager = new CameraConfigurationManager(context);
		previewCallbackManager = new PreviewCallbackManager(configManager);
		this.scanConfig = scanConfig;
	}

	/**
	 * 设置手动扫描框
	 * 
	 * @param width
	 *            预览框的宽度
	 * @param height
	 *            预览框的高度
	 */
	public synchronized void setManualFramingRect(int width, int height) {
		// Before openDriver the resolution is unknown, so the size is stored and applied during
		// initialization.
		if (initialized) {
			Point screenResolution = configManager.getCameraResolution();
			// Each side is capped at the camera resolution, so the rectangle never exceeds it.
			if (width > screenResolution.x) {
				width = screenResolution.x;
			}
			if (height > screenResolution.y) {
				height = screenResolution.y;
			}
			// Centered horizontally but placed one fifth of the spare height from the top: at
			// 1920x1080 a 1200x675 frame gives left 360 and top 81.
			int leftOffset = (screenResolution.x - width) / 2;
			int topOffset = (screenResolution.y - height) / 5;
			framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
			// Forces getFramingRectInPreview to rescale the new frame.
			framingRectInPreview = null;
		} else {
			requestedWidth = width;
			requestedHeight = height;
		}
	}

	/**
	 * 请求一帧预览数据，结果通过 handler 以指定消息返回
	 *
	 * @param handler
	 *            接收预览帧的消息处理器
	 * @param message
	 *            消息类型
	 */
	public synchronized void requestPreviewFrame(Handler handler, int message) {
		// Does nothing unless the camera is open and previewing; the callback is one-shot, so call
		// this again for each frame wanted.
		Camera theCamera = camera;
		if (theCamera != null && previewing) {
			previewCallbackManager.setHandler(handler, message);
			theCamera.setOneShotPreviewCallback(previewCallbackManager);
		}
	}

	public synchronized Rect getFramingRect() {
		// Computed lazily and cached until closeDriver or setManualFramingRect replaces it.
		if (framingRect == null) {
			if (camera == null) {
				return null;
			}
			/* 获取设备分辨率 */
			Point screenResolution = configManager.getCameraResolution();
			if (screenResolution == null) {
				// Called early, before init even finished
				return null;
			}
			/* 修改此处，使其符合项目的分辨率 */
			int width = clamp(screenResolution.x, 240, 1200);
			// With the width above, each side is 5/8 of the camera resolution kept within bounds:
			// 1280x720 gives 800x450, and 2560x1440 gives 1600x900 capped to 1200x675.
			int height = clamp(screenResolution.y, 240, 675);
			int leftOffset = (screenResolution.x - width) / 2;
			// At 1280x720 an 800x450 frame yields left 240 and top 54.
			int topOffset = (screenResolution.y - height) / 5;

			framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
		}
		return framingRect;
	}

	/**
	 * 将scanRect转换为previewrect
	 * 
	 * @return 转换后的scanrect.
	 */
	public synchronized Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			Rect framingRect = getFramingRect();
			if (framingRect == null) {
				return null;
			}
			// Scaled on a copy so the cached framingRect keeps camera-resolution values.
			Rect rect = new Rect(framingRect);
			Point screenResolution = configManager.getScreenResolution();
			Point cameraResolution = configManager.getCameraResolution();
			if (screenResolution == null || cameraResolution == null) {
				// Called early, before init even finished
				return null;
			}
			// Each edge is scaled per axis by screen/camera, multiplying before integer division:
			// left 240 with screen width 1080 and camera width 1280 becomes 202.
			rect.left = rect.left * screenResolution.x / cameraResolution.x;
			rect.right = rect.right * screenResolution.x / cameraResolution.x;
			rect.top = rect.top * screenResolution.y / cameraResolution.y;
			rect.bottom = rect.bottom * screenResolution.y / cameraResolution.y;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

	/**
	 * 截取指定区域的图片
	 * 
	 * @param data
	 * 
	 * @param width
	 * @param height
	 * @return 返回图片数据
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		// Null means the camera is not open or the resolutions are not known yet.
		Rect rect = getFramingRectInPreview();
		if (rect == null) {
			return null;
		}

		// The default config has flashAllowed true, so it decodes the whole frame.
		if (null == scanConfig) {
			scanConfig = new ScanConfig();
		}
		/* 开启时截取整张图片 */
		if (scanConfig.isFlashAllowed()) {
			return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		} else {
			// The crop is moved down by the toolbar height; top plus height must fit in the frame
			// height, or PlanarYUVLuminanceSource throws IllegalArgumentException.
			int toolbarHeight = context.getResources().getDimensionPixelSize(R.dimen.toolBarHeight);
			return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top + toolbarHeight, rect.width(),
					rect.height(), false);
		}
	}

	/**
	 * 打开相机驱动
	 * 
	 * @param holder
	 *            表面持有者
	 * @throws IOException
	 *             无法打开相机时抛出
	 */
	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		// Reuses an open camera, so only the first call opens one.
		Camera theCamera = camera;
		if (theCamera == null) {
			if (requestedCameraId >= 0) {
				theCamera = OpenCameraInterface.open(requestedCameraId);
			} else {
				theCamera = OpenCameraInterface.open();
			}
			if (theCamera == null) {
				// Thrown when no camera could be opened.
				throw new IOException();
			}
			camera = theCamera;
		}
		// The surface is attached on every call, so calling again with a new holder rebinds the
		// preview.
		theCamera.setPreviewDisplay(holder);

		// Runs once per manager. initialized is set first so the call below computes the rect
		// instead of storing the size again, and it needs the resolution read just before.
		if (!initialized) {
			initialized = true;
			configManager.initFromCameraParameters(theCamera);
			if (requestedWidth > 0 && requestedHeight > 0) {
				setManualFramingRect(requestedWidth, requestedHeight);
				requestedWidth = 0;
				requestedHeight = 0;
			}
		}

		// The current parameters are flattened first so they can be restored if the desired
		// settings are rejected.
		Camera.Parameters parameters = theCamera.getParameters();
		String parametersFlattened = parameters == null ? null : parameters.flatten(); // Save
																						// these,
																						// temporarily
		try {
			configManager.setDesiredCameraParameters(theCamera);
		} catch (RuntimeException re) {
			Log.w(TAG, "Camera rejected parameters. Setting only minimal safe-mode parameters");
			Log.i(TAG, "Resetting to saved camera params: " + parametersFlattened);
			// Reset:
			if (parametersFlattened != null) {
				// Restores the snapshot and retries the desired settings once; if no snapshot
				// exists, nothing is restored.
				parameters = theCamera.getParameters();
				parameters.unflatten(parametersFlattened);
				try {
					theCamera.setParameters(parameters);
					configManager.setDesiredCameraParameters(theCamera);
				} catch (RuntimeException re2) {
					// Well, darn. Give up
					Log.w(TAG, "Camera rejected even safe-mode parameters! No configuration");
				}
			}
		}
	}

	/** 关闭相机驱动程序，如果仍然在使用 */
	public synchronized void closeDriver() {
		// Only the camera and the rects are reset; initialized and previewing keep their values,
		// so a close without stopPreview leaves later startPreview calls doing nothing.
		if (camera != null) {
			camera.release();
			camera = null;
			// Make sure to clear these each time we close the camera, so that
			// any requested scanning rect is forgotten.
			framingRect = null;
			framingRectInPreview = null;
		}
	}

	/** 请求摄像机开始预览。 如果Preview已经启动，就是无操作。 */
	public synchronized void startPreview() {
		// Repeated calls while previewing do nothing, so only one AutoFocusManager exists at a
		// time.
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
			autoFocusManager = new AutoFocusManager(camera);
		}
	}

	/** 要告诉相机停止绘制预览帧(如果它们是活动的话)。 */
	public synchronized void stopPreview() {
		// Autofocus is stopped even when the camera is already closed.
		if (autoFocusManager != null) {
			autoFocusManager.stop();
			autoFocusManager = null;
		}
		if (camera != null && previewing) {
			camera.stopPreview();
			// The handler is cleared with the preview, so a later requestPreviewFrame must supply
			// one again.
			previewCallbackManager.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * 切换闪光灯，注意，必须等待相机打开才能设置成功
	 * 
	 * @param handler
	 *            这里传递一个 消息处理器，以便在后续的时候修改 当前的闪光灯状态
	 */
	public void setTorch(CaptureHandler handler) {
		// Returns quietly when the camera is closed or the device reports no flash mode; handler
		// must be non-null.
		Camera theCamera = camera;
		if (theCamera == null) {
			return;
		}
		// 获取相机参数
		Camera.Parameters parameters = theCamera.getParameters();
		String flashMode = parameters.getFlashMode();
		if (flashMode == null) {
			return;
		}
		Message message = new Message();
		// 切换闪光灯
		if (flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			message.what = 9;
		} else {
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			message.what = 8;
		}
		theCamera.setParameters(parameters);
		// Sent only after the new parameters are applied.
		handler.sendMessage(message);
	}

	/** Returns {@code true} if the camera is open. */
	public synchronized boolean isOpen() {
		return camera != null;
	}

	/** 取 5/8 并限制在 [min, max] 范围内 */
	private static int clamp(int x, int min, int max) {
		// Integer 5/8 of x: 1280 gives 800, while any x below 384 gives under 240 and is raised to
		// min.
		x = 5 * x / 8;
		if (x < min) {
			return min;
		}
		return x > max ? max : x;
	}

}
