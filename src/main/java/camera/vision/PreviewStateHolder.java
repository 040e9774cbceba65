/*
 * Extends q0_2 and holds an h_2 delegate in a public final field.
 */
package camera.vision;

import android.graphics.PointF;

import camera.pipeline.q0_2;

public final class PreviewStateHolder
extends q0_2 {
    public final h_2 delegate;

    static {
        new PointF(2.0F, 2.0F);
    }

    public PreviewStateHolder(h_2 delegate) {
        this.delegate = delegate;
    }

}
