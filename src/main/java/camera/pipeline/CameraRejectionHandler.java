package camera.pipeline;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class CameraRejectionHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        // Only logs. The rejected runnable is neither run nor rethrown.
        ExceptionsKt.warn("CameraExecutor", "A rejected execution occurred in CameraExecutor!");
    }
}
