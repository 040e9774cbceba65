/*
 * Image callback holding two images. It closes only the secondary image, and only when both
 * primary and secondary are non-null. The image passed to a is not closed here.
 */
package camera.pipeline;

import androidx.camera.core.ImageProcessingUtil;

public final class ImagePairCloser implements androidx.camera.core.d_2.a_2 {
    public final androidx.camera.core.j_2 primary;
    public final androidx.camera.core.j_2 secondary;

    public ImagePairCloser(androidx.camera.core.j_2 primary, androidx.camera.core.j_2 secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void a(androidx.camera.core.j_2 image) {
        int counter = ImageProcessingUtil.a;
        if (this.primary != null && this.secondary != null) {
            this.secondary.close();
        }
    }
}
