package camera.impl;

import capture.CaptureResult;
import capture.TagBundle;

import exif.ExifData;

import camera.pipeline.ImageInfoSource;

/**
 * Forwards tag bundle, timestamp and callbacks to the capture result. Rotation is always reported
 * as 0, whatever the delegate holds.
 */
public final class DelegatingCameraInfo implements ImageInfoSource {
  public final CaptureResult delegate;

  public DelegatingCameraInfo(CaptureResult delegate) {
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
    delegate.addCallback(callback);
  }

  @Override
  public final long getTimestamp() {
    return delegate.getTimestamp();
  }
}
