/*
 * Immutable ProcessingPacket holding one image proxy. The constructor null-checks both the request
 * and the image, and stores only the image.
 */
package imaging;

public final class InputPacket extends ImageProcessor.ProcessingPacket {

    public final androidx.camera.core.j_2 imageProxy;

    /**
     * Either argument being null throws NullPointerException naming it; the request is checked
     * first.
     */
    public InputPacket(ProcessingRequest processingRequest, androidx.camera.core.j_2 imageProxy) {
        if (processingRequest == null) {
            throw new NullPointerException("Null processingRequest");
        }
        if (imageProxy == null) {
            throw new NullPointerException("Null imageProxy");
        }
        this.imageProxy = imageProxy;
    }

    @Override
    public final androidx.camera.core.j_2 imageProxy() {
        return this.imageProxy;
    }

    @Override
    public final boolean equals(Object object) {
        // An identical reference is equal without further checks.
        if (object == this) {
            return true;
        }
        if (object instanceof ImageProcessor.ProcessingPacket) {
            ((ImageProcessor.ProcessingPacket) object).processingRequest();
            throw null;
        }
        // Objects that are not ProcessingPackets, null included, are never equal.
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    // The request is only null-checked in the constructor, never kept.
    @Override
    public final ProcessingRequest processingRequest() {
        return null;
    }

    @Override
    public final String toString() {
        // The request part always prints as "null", matching processingRequest().
        return "InputPacket{processingRequest=" + null + ", imageProxy=" + this.imageProxy + "}";
    }
}
