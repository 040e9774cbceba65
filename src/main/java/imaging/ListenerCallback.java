/*
 * Routes each accepted value to a target chosen at construction. Kind 0 pairs an ImageProcessor
 * with a processing packet; any other kind treats the target as an activity, ignores the value and
 * calls activity.U.a().
 */
package imaging;

import android.content.res.Configuration;

/**
 * Dispatches consumer callbacks by kind.
 */
public final class ListenerCallback implements e5.a_2 {

    public final int kind;
    public final Object target;

    public ListenerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // Any kind other than 0, negatives included, takes the default branch.
        switch (kind) {
            case 0: {
                ImageProcessor imageProcessor = (ImageProcessor) target;
                ImageProcessor.ProcessingPacket packet = (ImageProcessor.ProcessingPacket) obj;
                // A null processor throws first, before the packet's request is read.
                java.util.Objects.requireNonNull(imageProcessor);
                java.util.Objects.requireNonNull(packet.processingRequest());
                throw null;
            }
            default: {
                androidx.fragment.app.v_2 activity = (androidx.fragment.app.v_2) target;
                Configuration configuration = (Configuration) obj;
                // The Configuration value is cast but not used; only the call on U happens.
                activity.U.a();
                return;
            }
        }
    }
}
