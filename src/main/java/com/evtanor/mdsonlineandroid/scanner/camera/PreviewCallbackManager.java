/*
 * Forwards one camera preview frame to a handler as a message carrying the bytes and the preview
 * width and height.
 */
package com.evtanor.mdsonlineandroid.scanner.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

final class PreviewCallbackManager implements Camera.PreviewCallback {
  private static final String TAG = PreviewCallbackManager.class.getSimpleName();

  private final CameraConfigurationManager sizeProvider;
  private Handler handler;
  private int messageWhat;

  PreviewCallbackManager(final CameraConfigurationManager sizeProvider) {
    this.sizeProvider = sizeProvider;
  }

  void setHandler(final Handler handler, final int what) {
    this.handler = handler;
    this.messageWhat = what;
  }

  @Override
  public void onPreviewFrame(final byte[] data, final Camera camera) {
    final Point previewSize = sizeProvider.getPreviewSize();
    // Read once into a local, so the null check and the send use the same handler.
    final Handler thePreviewHandler = handler;
    if (previewSize != null && thePreviewHandler != null) {
      Message message = thePreviewHandler.obtainMessage(messageWhat, previewSize.x, previewSize.y, data);
      message.sendToTarget();
      // Clearing the handler means each setHandler delivers at most one frame; later frames are
      // dropped until setHandler is called again.
      handler = null;
    }
  }
}
