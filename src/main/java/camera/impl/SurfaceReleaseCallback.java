package camera.impl;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.q_2;

import functional.Callback;

/**
 * Releases the Surface and its SurfaceTexture once called; it must run only after the Surface is
 * no longer used.
 */
public final class SurfaceReleaseCallback implements Callback {
    public final Surface surface;
    public final SurfaceTexture surfaceTexture;

    public SurfaceReleaseCallback(SurfaceTexture surfaceTexture, Surface surface) {
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public final void accept(Object o) {
        q_2.c_2 result = (q_2.c_2) o;
        // The Surface is released before the texture it was built on. The result argument is
        // ignored.
        surface.release();
        surfaceTexture.release();
    }
}
