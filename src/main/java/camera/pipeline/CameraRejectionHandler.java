/*
 * Rejection handler for a ThreadPoolExecutor that only logs a warning under the "CameraExecutor"
 * tag. A rejected task is dropped without being run, and no exception reaches the caller.
 */
package camera.pipeline;

import androidx.camera.core.Logger;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class CameraRejectionHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        Logger.w("CameraExecutor", "A rejected execution occurred in CameraExecutor!");
    }
}
