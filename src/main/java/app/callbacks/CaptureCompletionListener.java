/*
 * Watches total capture results and completes the control's pending completer. It does so when the
 * request tag holds, under the control's key, a value equal to that completer's hash code, which
 * is the value buildCaptureOptions writes.
 */
package app.callbacks;

import android.hardware.camera2.TotalCaptureResult;

import app.camera.internal.p_2;

import x0.a1_2;

public final class CaptureCompletionListener implements p_2.c_2 {
    public final Camera2CameraControl controller;

    public CaptureCompletionListener(Camera2CameraControl controller) {
        super();
        this.controller = controller;
    }

    // Completes the pending completer once a capture tagged with its hash code arrives.
    @Override
    public final boolean a(TotalCaptureResult result) {
        h4.b_2.a_2<Void> completionToCancel = null;
        Camera2CameraControl control = controller;
        if(control.pendingCompleter != null) {
            Object tag = result.getRequest().getTag();
            if(tag instanceof a1_2) {
                Integer requestHash = (Integer) ((a1_2) tag).a("Camera2CameraControl");
                if(requestHash != null && (requestHash).equals(control.pendingCompleter.hashCode())) {
                    completionToCancel = control.pendingCompleter;
                    control.pendingCompleter = null;
                }
            }
        }
        if(completionToCancel != null) {
            // Completion happens after the field is cleared, so this listener finishes a given
            // completer once. Any mismatch or missing tag leaves the completer pending.
            completionToCancel.a(null);
        }
        return false;
    }
}
