/*
 * Runs when one tracked capture request completes. It removes that request from the owning
 * controller's pending set, then uses the controller's state to decide whether the camera device
 * may be released. If it may, the device goes to q0.a_2.a and the reference is cleared. Failures
 * are ignored.
 */
package app.camera.internal;

import android.hardware.camera2.CameraDevice;

public final class CaptureCloseCallback implements a1.c_2 {
    public final SheetController owner;
    public final CaptureSessionControl request;

    public CaptureCloseCallback(SheetController capInset, CaptureSessionControl connectionsToolbar) {
        this.owner = capInset;
        this.request = connectionsToolbar;
    }

    /**
     * The request is removed before the state check, so isReadyToClose is asked only after this
     * request has left pendingRequests.
     */
    public final void b(Void text) {
        boolean state5;
        this.owner.pendingRequests.remove(this.request);
        switch (j.d_2.c(this.owner.state)) {
            case 4:
            case 6:
                state5 = this.owner.isReadyToClose();
                break;
            case 5:
                // In state 5 the device is released only while closeAttempts is non-zero.
                if (this.owner.closeAttempts != 0) {
                    state5 = this.owner.isReadyToClose();
                    break;
                }
                // falls through when no close attempt is pending
            default:
                state5 = false;
                break;
        }
        if (state5) {
            CameraDevice cameraDevice3 = this.owner.cameraDevice;
            if (cameraDevice3 != null) {
                q0.a_2.a(cameraDevice3);
                // Clearing the field means a later completion finds null and never passes the same
                // device a second time.
                this.owner.cameraDevice = null;
            }
        }
    }

    @Override
    public final void onFailure(Throwable cause) {
    }

    @Override
    public final void b(Object cursor) {
        // This is the untyped entry point: it casts to Void and delegates, so any non-null
        // argument that is not a Void fails with ClassCastException.
        this.b((Void) cursor);
    }
}
