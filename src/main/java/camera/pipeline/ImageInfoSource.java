/*
 * Interface for per-image metadata: tag bundle, rotation in degrees and timestamp, plus a method
 * that accepts an ExifData.Builder.
 */
package camera.pipeline;

import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.core.impl.TagBundle;

public interface ImageInfoSource {
    TagBundle getTagBundle();
    int getRotationDegrees();
    void addCallback(ExifData.Builder callback);
    long getTimestamp();
}
