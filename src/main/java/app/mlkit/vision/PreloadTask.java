/*
 * Shared callable that reads the MobileVisionBase logger and returns null, so a task running it
 * completes with no result.
 */
package app.mlkit.vision;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

import common.LogTag;

public final class PreloadTask implements Callable {
    public static final PreloadTask INSTANCE = new PreloadTask();

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LogTag LOGGER2 = MobileVisionBase.H;
        return null;
    }
}
