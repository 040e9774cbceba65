/*
 * A camera capture callback that reacts to each completed capture. While holding the session lock,
 * it submits one request built from the session's current capture config with flash turned off.
 */
package app.camera.internal;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.Collections;

import logging.CameraLog;
import workaround.FlashOffRequest;

public final class SessionCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final ErrorUtils captureSession;

    public SessionCaptureCallback(ErrorUtils errorUtils) {
        super();
        this.captureSession = errorUtils;
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        synchronized (this.captureSession.lock) {
            androidx.camera.core.impl.q_2 sessionConfig = this.captureSession.sessionConfig;
            // With no session config present, nothing is submitted for this capture.
            if (sessionConfig == null) {
                return;
            }
            androidx.camera.core.impl.d_2 captureConfig = sessionConfig.f;
            CameraLog.debug("CaptureSession", "Submit FLASH_MODE_OFF request");
            ErrorUtils errorUtils = this.captureSession;
            errorUtils.flashWorkaround.getClass();
            // The submission happens while the session lock is still held, so the config cannot
            // change between reading it and submitting.
            errorUtils.submitRequests(Collections.singletonList(FlashOffRequest.create(captureConfig)));
        }
    }
}
