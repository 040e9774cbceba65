/*
 * Runnable that switches the camera control on or off. It does nothing when the requested state
 * equals the current one.
 */
package app.callbacks;

import androidx.camera.core.CameraControl;

import app.ui.tasks.ViewActionRunnable;

import app.camera.internal.p_2;

public final class ControlEnabler implements Runnable {
    public final Camera2CameraControl control;
    public final boolean enabled;

    public ControlEnabler(Camera2CameraControl control, boolean enabled) {
        this.control = control;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        Camera2CameraControl control = this.control;
        boolean enabled = this.enabled;
        if(control.enabled != enabled){
            control.enabled = enabled;
            // Turning on flushes a deferred update by asking the camera to refresh, then clears
            // the pending flag. With no update pending, nothing else happens.
            if(control.enabled) {
                if(control.updatePending) {
                    p_2 camera = control.camera;
                    camera.getClass();
                    camera.c.execute(new ViewActionRunnable(2, camera));
                    control.updatePending = false;
                    return;
                }
            }
            else {
                // Turning off cancels any waiting completer and drops it, so no future stays
                // waiting on a control that will not refresh.
                h4.b_2.a_2<Void> pendingCompleter = control.pendingCompleter;
                if(pendingCompleter != null){
                    pendingCompleter.b(new CameraControl.OperationCanceledException("The camera control has became inactive."));
                    control.pendingCompleter = null;
                }
            }
        }
    }
}
