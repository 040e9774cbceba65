/*
 * ImageProxy wrapper that passes close() through to the wrapped image at most once. getAndSet lets
 * only the first caller through, even when callers race on different threads.
 */
package camera.pipeline;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleCloseImage extends androidx.camera.core.ForwardingImageProxy {
    public final AtomicBoolean mClosed = new AtomicBoolean(false);

    public SingleCloseImage(androidx.camera.core.ImageProxy image) {
        super(image);
    }

    @Override
    public final void close() {
        if (!this.mClosed.getAndSet(true)) {
            super.close();
        }
    }
}
