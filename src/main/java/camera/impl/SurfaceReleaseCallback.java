/*
 * Frees a preview Surface and then the SurfaceTexture behind it when a SurfaceRequest result
 * arrives. The result is not inspected, so every outcome releases both, in that order.
 */
package camera.impl;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;

import androidx.core.util.Consumer;

public final class SurfaceReleaseCallback implements Consumer {
    public final Surface surface;
    public final SurfaceTexture surfaceTexture;

    public SurfaceReleaseCallback(SurfaceTexture surfaceTexture, Surface surface) {
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public final void accept(Object o) {
        SurfaceRequest.Result result = (SurfaceRequest.Result) o;
        surface.release();
        surfaceTexture.release();
    }
}
