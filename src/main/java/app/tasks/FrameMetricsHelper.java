/*
 * Reads one frame's input-handling duration, in nanoseconds, from a FrameMetrics sample.
 */
package app.tasks;

import android.view.FrameMetrics;

public final class FrameMetricsHelper {
    public static long getInputHandlingDuration(FrameMetrics metrics) {
        return metrics.getMetric(FrameMetrics.INPUT_HANDLING_DURATION);
    }
}
