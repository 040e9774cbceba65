/*
 * DeferrableSurface in the private image format (format 34) at the given size. Its g() returns the
 * future held in surfaceProvider.e.
 */
package camera.pipeline;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import app.listenable.ObservableFuture;

public final class ProviderSurface extends DeferrableSurface {
    public final androidx.camera.core.q_2 surfaceProvider;

    public ProviderSurface(androidx.camera.core.q_2 provider, Size size) {
        super(34 /* ImageFormat.PRIVATE */, size);
        this.surfaceProvider = provider;
    }

    @Override
    public final ObservableFuture<Surface> g() {
        return surfaceProvider.e;
    }
}
