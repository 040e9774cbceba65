/*
 * Runnable step that hands the requests waiting in camera.C to camera x(), then rebuilds the
 * camera when camera.i(cameraId) accepts the id. The waiting requests are taken from the queue
 * under its lock h and emptied out of it. Camera x() then runs. If the id check passes, w is
 * rebuilt from y(cameraId, sessionConfig, resolution), the saved requests go back into C in their
 * old order, and then w(...) and k() are called. If the check fails, the saved requests are
 * dropped.
 */
package camera.pipeline;

import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.concurrent.FutureBridge;

public final class CameraReopenTask implements androidx.camera.core.impl.q_2.c_2 {
    public final androidx.camera.core.h_2 camera;
    public final String cameraId;
    public final androidx.camera.core.impl.i_2 sessionConfig;
    public final Size resolution;

    public CameraReopenTask(androidx.camera.core.h_2 camera, String cameraId, androidx.camera.core.impl.i_2 sessionConfig, Size resolution) {
        this.camera = camera;
        this.cameraId = cameraId;
        this.sessionConfig = sessionConfig;
        this.resolution = resolution;
    }

    @Override
    public final void a() {
        androidx.camera.core.h_2 camera = this.camera;
        String cameraId = this.cameraId;
        androidx.camera.core.impl.i_2 sessionConfig = this.sessionConfig;
        Size resolution = this.resolution;
        androidx.camera.core.h_2.h_3 requestQueue = camera.C;
        // Holds the requests taken out of the queue, or an empty list when C is null.
        List pendingRequests;
        if (requestQueue != null) {
            // Take over the queued requests; the in-flight one is re-queued first if it could be cancelled.
            synchronized (requestQueue.h) {
                // The copy, the clear and the reset of b all happen under the same lock, so each
                // queued request ends up either in this list or in the queue, never in both.
                ArrayList taken = new ArrayList<>(requestQueue.a);
                pendingRequests = taken;
                requestQueue.a.clear();
                androidx.camera.core.h_2.g_2 current = requestQueue.b;
                requestQueue.b = null;
                if (current != null) {
                    FutureBridge.BridgedFuture future = requestQueue.c;
                    // The in-flight request is kept only when its future exists and cancel(true)
                    // succeeds; if the future is null or cannot be cancelled, that request is not
                    // carried over.
                    if (future != null && future.cancel(true)) {
                        // Index 0 puts the interrupted request ahead of the ones that were still
                        // waiting, so the loop below re-adds it first.
                        taken.add(0, current);
                    }
                }
            }
        } else {
            pendingRequests = Collections.emptyList();
        }
        // x() runs whether or not the id check below passes.
        camera.x();
        if (camera.i(cameraId)) {
            camera.w = camera.y(cameraId, sessionConfig, resolution);
            // C is read again after y has run; if it is now null, the saved requests are not
            // re-added.
            if (camera.C != null) {
                Iterator it = pendingRequests.iterator();
                while (it.hasNext()) {
                    camera.C.d((androidx.camera.core.h_2.g_2) it.next());
                }
            }
            // Runs only after the requests are back in C, and passes the result of d() on the
            // newly built w.
            camera.w(camera.w.d());
            camera.k();
        }
    }
}
