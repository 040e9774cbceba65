/*
 * Turns capture callbacks into the outcome of a future completer. Success completes it with null.
 * Cancellation completes it exceptionally with ImageCaptureException code 3, and failure with code
 * 2.
 */
package app.camera.internal;

import androidx.camera.core.ImageCaptureException;

import capture.CaptureCallback;
import capture.CaptureOutcome;
import completion.FutureBridge;
import reasons.FailureReasons;

public final class ImageCaptureCallback extends CaptureCallback {
    public final FutureBridge.Completer callback;

    public ImageCaptureCallback(FutureBridge.Completer completer) {
        super();
        this.callback = completer;
    }

    @Override
    public final void onCaptureCancelled() {
        ImageCaptureException imageCaptureException = new ImageCaptureException(3, "Capture request is cancelled because camera is closed", null);
        this.callback.setException(imageCaptureException);
    }

    @Override
    public final void onCaptureSuccess(CaptureOutcome outcome) {
        this.callback.set(null);
    }

    @Override
    public final void onCaptureFailed(androidx.activity.t_2 failure) {
        // The failure object is only checked for null. The message always uses
        // FailureReasons.nameOf(1) and never details taken from the failure itself.
        failure.getClass();
        String message = "Capture request failed with reason ".concat(FailureReasons.nameOf(1));
        ImageCaptureException imageCaptureException = new ImageCaptureException(2, message, null);
        this.callback.setException(imageCaptureException);
    }
}
