/*
 * Listener that, each time an image is available, takes the next image from the source and
 * resolves the held future with it. A null image fails the future with "Unable to acquire image".
 * An IllegalStateException thrown by acquireNext fails the future with that exception.
 */
package camera.pipeline;

import app.camera.impl.ImageSource;
import app.concurrent.FutureBridge;

public final class ImageAcquisitionListener implements ImageSource.Listener {
    public final FutureBridge.Resolver completer;

    public ImageAcquisitionListener(FutureBridge.Resolver resolver) {
        this.completer = resolver;
    }

    @Override
    public final void onImageAcquired(ImageSource source) {
        final FutureBridge.Resolver completer = this.completer;
        try {
            final androidx.camera.core.j_2 image = source.acquireNext();
            if (image != null) {
                // complete returns false when the future is already settled; nobody will receive
                // the image then, so it is closed here instead of being left open.
                if (!completer.complete(image)) {
                    image.close();
                    return;
                }
                return;
            }
            completer.fail(new IllegalStateException("Unable to acquire image"));
        } catch (IllegalStateException e) {
            completer.fail(e);
        }
    }
}
