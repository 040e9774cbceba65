/*
 * Holds capture-request options for a camera plus one pending completer, which is finished when a
 * capture carrying its hash code arrives. Options are read and tagged under lock. New completers
 * go through updateCompleter, which asks the camera to refresh while enabled and otherwise leaves
 * an update pending for ControlEnabler to flush. The listener field ties capture results back to
 * this object.
 */
package app.callbacks;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.n_2;

import app.ui.tasks.ViewActionRunnable;

import java.util.concurrent.Executor;

import app.camera.internal.p_2;

public final class Camera2CameraControl {
    /**
     * Toggled by ControlEnabler. While it is false, updates are deferred and any pending completer
     * is cancelled.
     */
    public boolean enabled = false;
    public final p_2 camera;
    public final Object lock = new Object();
    public o0.a_2.a_3 options = new o0.a_2.a_3();
    public h4.b_2.a_2<Void> pendingCompleter;
    /**
     * Set whenever a new completer arrives, and cleared once the camera has been asked to refresh.
     */
    public boolean updatePending = false;

    public final CaptureCompletionListener captureListener = new CaptureCompletionListener(this);
    public final Executor executor;

    public Camera2CameraControl(p_2 camera, z0.g_2 executor) {
        super();
        this.camera = camera;
        this.executor = executor;
        return;
    }

    public final o0.a_2 buildCaptureOptions() {
        Object lock = this.lock;
        synchronized(lock) {
            if(this.pendingCompleter == null) {
            }
            else {
                // Writes the completer's hash code into the options, so CaptureCompletionListener
                // can match a later capture result back to this completer.
                this.options.a.E(o0.a_2.F, ((int)this.pendingCompleter.hashCode()));
            }
            // The new options object is built from the mutable set while the lock is still held.
            return new o0.a_2(n_2.A(this.options.a));
        }
    }

    // Swaps in the new completer and cancels the one it replaces.
    public final void updateCompleter(h4.b_2.a_2<Void> newCompleter) {
        this.updatePending = true;
        h4.b_2.a_2<Void> previousCompleter = this.pendingCompleter;
        if(previousCompleter != null) {
        }
        else {
            previousCompleter = null;
        }
        this.pendingCompleter = newCompleter;
        if(this.enabled) {
            p_2 camera = this.camera;
            camera.getClass();
            camera.c.execute(new ViewActionRunnable(2, camera));
            this.updatePending = false;
        }
        // The replaced completer is cancelled only after the swap, so the cancelled one is never
        // left as the pending completer.
        if(previousCompleter != null) {
            previousCompleter.b(new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options."));
        }
    }
}
