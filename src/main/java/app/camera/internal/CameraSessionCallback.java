/*
 * Receives each capture-session state change and does nothing with it. All seven overrides have
 * empty bodies, so registering this callback gives a session no reaction to configuration,
 * readiness, activity, queue draining, surface preparation or closing.
 */
package app.camera.internal;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

public final class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    @Override
    public void onActive(CameraCaptureSession session) {
    }

    @Override
    public void onCaptureQueueEmpty(CameraCaptureSession session) {
    }

    @Override
    public void onClosed(CameraCaptureSession session) {
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
    }

    @Override
    public void onReady(CameraCaptureSession session) {
    }

    @Override
    public void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
    }
}
