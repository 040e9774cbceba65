/*
 * Calls back into a target chosen at construction, with the accepted value cast according to kind.
 * Kind 0 takes an ImageCaptureHandler and a camera image. Every other kind takes a fragment
 * manager and a value whose a field it passes on.
 */
package imaging;

import androidx.fragment.app.g0_2;

import s4.e0_2;

import we.z_2;

/**
 * Dispatches consumer callbacks by kind.
 */
public final class ConsumerCallback implements e5.a_2 {

    public final int kind;
    public final Object target;

    public ConsumerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // Only 0 is matched explicitly; every other kind, negatives included, takes the default
        // branch.
        switch (kind) {
            case 0: {
                ImageCaptureHandler handler = (ImageCaptureHandler) target;
                androidx.camera.core.j_2 image = (androidx.camera.core.j_2) obj;
                // Fails fast with NullPointerException if the target is null, before any image
                // calls.
                java.util.Objects.requireNonNull(handler);
                z_2.n();
                zg.d_2.y(null, false);
                image.e0().a();
                throw null;
            }
            default: {
                g0_2 fragmentManager = (g0_2) target;
                e0_2 info = (e0_2) obj;
                // Forwards info.a, with false, only when fragmentManager.L() returns true;
                // otherwise the value is dropped.
                if (fragmentManager.L()) {
                    fragmentManager.r(info.a, false);
                }
                return;
            }
        }
    }
}
