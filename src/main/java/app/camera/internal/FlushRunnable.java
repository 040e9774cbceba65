/*
 * Runs a timer-driven flush of the event queue for any kind other than 0; kind 0 does nothing.
 */
package app.camera.internal;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class FlushRunnable implements Runnable {
    public final int kind;

    public FlushRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            default: {
                String tag = task.EventQueue.TAG;
                // The whole step is skipped while FensaTix.isGuarded reports the queue class, and
                // any throwable from the flush goes to FensaTix.markCrashed instead of
                // propagating.
                if (!app.fensatix.FensaTix.isGuarded(task.EventQueue.class)) {
                    try {
                        // The stored scheduled flush is cleared before the mode check, so it is
                        // reset even when EXPLICIT_ONLY mode stops the flush.
                        task.EventQueue.scheduledFlush = null;
                        ScheduledThreadPoolExecutor executor = task.EventLogger.backgroundExecutor;
                        if (task.EventLogger.Config.getFlushMode() != task.FlushMode.EXPLICIT_ONLY) {
                            task.EventQueue.flush(task.FlushTrigger.TIMER);
                        }
                    } catch (Throwable th) {
                        app.fensatix.FensaTix.markCrashed(task.EventQueue.class, th);
                    }
                }
                return;
            }
        }
    }
}
