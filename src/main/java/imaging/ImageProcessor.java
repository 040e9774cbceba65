package imaging;

import androidx.camera.core.ImageCaptureException;

/**
 * Owns the packet type that carries a processing request and its input image.
 */
public final class ImageProcessor {

    // Wraps an input image proxy and its processing request.
    public abstract static class ProcessingPacket {

        /**
         * Gets the {@link ProcessingRequest}.
         */
        public abstract ProcessingRequest processingRequest();

        /**
         * Never null for an InputPacket, which rejects a null proxy.
         */
        public abstract androidx.camera.core.j_2 imageProxy();
    }

    public final void processAndReply(ImageProcessor.ProcessingPacket image) throws ImageCaptureException {
        throw null;
    }

    public final androidx.camera.core.j_2 process(ImageProcessor.ProcessingPacket image) throws ImageCaptureException {
        throw null;
    }
}
