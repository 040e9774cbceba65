/*
 * Runs a detector on one image frame inside a trace and returns the list produced by the
 * detector's E.b call.
 */
package app.mlkit.vision;

import app.image.ImageFrame;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import tracing.NoopTrace;
import tracing.Trace;
import tracing.TraceFlags;
import tracing.TraceHelper;

public final class DetectorTask implements Callable {
    public final ImageFrame image;
    public final MobileVisionBase detector;

    public DetectorTask(MobileVisionBase detector, ImageFrame image) {
        this.detector = detector;
        this.image = image;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws MlKitException {
        ImageFrame frame = this.image;
        MobileVisionBase detector = this.detector;
        HashMap traces = Trace.TRACES;
        TraceHelper.init();
        int flags = TraceFlags.flags;
        TraceHelper.init();
        // A named trace is only used when tracing is switched on; otherwise a no-op trace.
        Trace trace;
        if (!Boolean.parseBoolean("")) {
            trace = NoopTrace.INSTANCE;
        } else {
            HashMap traceMap = Trace.TRACES;
            if (traceMap.get("detectorTaskWithResource#run") == null) {
                traceMap.put("detectorTaskWithResource#run", new Trace("detectorTaskWithResource#run"));
            }
            trace = (Trace) traceMap.get("detectorTaskWithResource#run");
        }
        // Each path below closes the trace exactly once after this begin.
        trace.begin();
        List runInternal;
        try {
            runInternal = detector.E.b(frame);
        } catch (Throwable th) {
            try {
                trace.close();
            } catch (Throwable th2) {
                try {
                    Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, th2);
                } catch (Exception ignored) {
                }
            }
            throw th;
        }
        // On success the trace is closed before the list is returned.
        trace.close();
        return runInternal;
    }
}
