/*
 * Failure callback for model preloading. It logs the exception as an error under the shared
 * MobileVisionBase tag, prefixed when that tag has a prefix.
 */
package app.mlkit.vision;

import android.util.Log;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import common.LogTag;
import tasks.OnFailureListener;

public final class PreloadFailureListener implements OnFailureListener {
    public static final PreloadFailureListener INSTANCE = new PreloadFailureListener();

    @Override // tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        LogTag LOGGER = MobileVisionBase.H;
        // Nothing is logged unless the tag is loggable at level 6.
        if (Log.isLoggable(LOGGER.tag, 6)) {
            String str = LOGGER.prefix;
            Log.e("MobileVisionBase", str != null ? str.concat("Error preloading model resource") : "Error preloading model resource", exc);
        }
    }
}
