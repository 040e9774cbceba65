/*
 * Image callback that fetches the analysis from owner.G and, if that gives a non-null value,
 * submits IndexedRunnable(3, analysis) to the analysis executor W.
 */
package camera.pipeline;

import app.camera.internal.IndexedRunnable;

public final class ImageAvailableListener implements androidx.camera.core.d_2.a_2 {
    public final androidx.camera.core.g_2.b_2 owner;

    public ImageAvailableListener(androidx.camera.core.g_2.b_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void a(androidx.camera.core.j_2 image) {
        final androidx.camera.core.g_2 analysis = this.owner.G.get();
        if (analysis != null) {
            analysis.W.execute(new IndexedRunnable(3, analysis));
        }
    }
}
