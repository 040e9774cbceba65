/*
 * Adapts a CameraCaptureResult to ImageInfoSource by forwarding the tag bundle, the timestamp and
 * EXIF filling to it, while getRotationDegrees reports 0 whatever the capture.
 */
package camera.impl;

import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.TagBundle;

import androidx.camera.core.impl.utils.ExifData;

import camera.pipeline.ImageInfoSource;

public final class DelegatingCameraInfo implements ImageInfoSource {
  public final CameraCaptureResult delegate;

  public DelegatingCameraInfo(CameraCaptureResult delegate) {
    this.delegate = delegate;
  }

  @Override
  public final int getRotationDegrees() {
    return 0;
  }

  @Override
  public final TagBundle getTagBundle() {
    return delegate.getTagBundle();
  }

  @Override
  public final void addCallback(ExifData.Builder callback) {
    delegate.populateExifData(callback);
  }

  @Override
  public final long getTimestamp() {
    return delegate.getTimestamp();
  }
}
