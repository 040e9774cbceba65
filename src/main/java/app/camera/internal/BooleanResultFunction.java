/*
 * Turns a Boolean stage outcome into the next future of a capture pipeline: true starts waiting
 * for a capture result, and anything else finishes at once with null.
 */
package app.camera.internal;

import java.util.Set;

public final class BooleanResultFunction implements futures.AsyncTransform {
    public final CapturePipeline.Pipeline session;

    public BooleanResultFunction(CapturePipeline.Pipeline pipeline) {
        this.session = pipeline;
    }

    @Override
    public final concurrent.ListenableResult apply(Object obj) {
        concurrent.ListenableResult future;
        Boolean bool = (Boolean) obj;
        CapturePipeline.Pipeline pipeline = this.session;
        // Boolean.TRUE.equals also sends a null input to the else branch. The wait timeout is read
        // here, so a value that PreCaptureTransform set earlier in pipeline.waitTimeoutNs applies
        // to this waiter.
        if (Boolean.TRUE.equals(bool)) {
            long timeoutNs = pipeline.waitTimeoutNs;
            LiveDataOwner onMeasurementsCompleted = new LiveDataOwner(0);
            Set<shared.CaptureState> set = CapturePipeline.READY_STATES;
            CapturePipeline.ResultWaiter waiter = new CapturePipeline.ResultWaiter(timeoutNs, onMeasurementsCompleted);
            pipeline.cameraControl.addCaptureResultListener(waiter);
            future = waiter.future;
        } else {
            future = futures.FutureUtils.immediate(null);
        }
        return future;
    }
}
