package app.mlkit.vision;

import common.LogTag;

/**
 * Holds one shared instance. The static block also builds a log tag that it does not keep.
 */
public final class ImageUtils {
    public static final ImageUtils INSTANCE;

    static {
        new LogTag("MLKitImageUtils", "");
        INSTANCE = new ImageUtils();
    }
}
