/*
 * Holds one shared instance, created in the static initializer after a GmsLogger is built.
 */
package app.mlkit.vision;

import com.google.android.gms.common.internal.GmsLogger;

public final class ImageUtils {
    public static final ImageUtils INSTANCE;

    static {
        new GmsLogger("MLKitImageUtils", "");
        INSTANCE = new ImageUtils();
    }
}
