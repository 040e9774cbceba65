/*
 * Runnable step that calls camera.z(resolution, cameraId) and then k() when camera.i(cameraId)
 * accepts the id; otherwise it does nothing.
 */
package camera.pipeline;

import android.util.Size;

public final class SurfaceResizeTask implements androidx.camera.core.impl.q_2.c_2 {
    public final androidx.camera.core.s_2 camera;
    public final String cameraId;
    public final Size resolution;

    public SurfaceResizeTask(androidx.camera.core.s_2 camera, String cameraId, Size resolution) {
        this.camera = camera;
        this.cameraId = cameraId;
        this.resolution = resolution;
    }

    @Override
    public final void a() {
        androidx.camera.core.s_2 camera = this.camera;
        String cameraId = this.cameraId;
        Size resolution = this.resolution;
        // Same id check as the reopen step; if it fails, neither z nor k runs.
        if (camera.i(cameraId)) {
            camera.z(resolution, cameraId);
            camera.k();
        }
    }
}
