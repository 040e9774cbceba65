/*
 * Checks a capture result before further processing. When CapturePipeline.isResultReady accepts it
 * for templateIndex, the pipeline's wait timeout is set to LONG_WAIT_TIMEOUT_NS, a value that
 * later waiters such as BooleanResultFunction read. Either way, the result then goes to
 * resultProcessor.
 */
package app.camera.internal;

import android.hardware.camera2.TotalCaptureResult;

public final class PreCaptureTransform implements futures.AsyncTransform {
    public final CapturePipeline.Pipeline session;
    public final int templateIndex;

    public PreCaptureTransform(CapturePipeline.Pipeline pipeline, int templateIndex) {
        this.session = pipeline;
        this.templateIndex = templateIndex;
    }

    @Override
    public final concurrent.ListenableResult apply(Object obj) {
        CapturePipeline.Pipeline pipeline = this.session;
        TotalCaptureResult result = (TotalCaptureResult) obj;
        if (CapturePipeline.isResultReady(this.templateIndex, result)) {
            pipeline.waitTimeoutNs = CapturePipeline.Pipeline.LONG_WAIT_TIMEOUT_NS;
        }
        return pipeline.resultProcessor.process(result);
    }
}
