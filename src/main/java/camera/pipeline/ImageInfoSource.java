package camera.pipeline;

import app.camera.exif.ExifInfo;
import app.camera.impl.CaptureTags;

/**
 * Read access to per-image metadata, plus a hook that receives an EXIF builder.
 */
public interface ImageInfoSource {
    CaptureTags getTagBundle();
    int getRotationDegrees();
    void addCallback(ExifInfo.Builder callback);
    long getTimestamp();
}
