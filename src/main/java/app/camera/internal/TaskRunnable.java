/*
 * Runs one of two deferred actions chosen by kind: kind 0 registers a capture callback with its
 * executor on a camera control, and any other kind forwards a runnable to a delegating executor.
 */
package app.camera.internal;

import java.util.concurrent.Executor;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                OnSelectionChanged control = (OnSelectionChanged) this.first;
                Executor executor = (Executor) this.second;
                shared.CaptureCallback callback = (shared.CaptureCallback) this.third;
                OnSelectionChanged.CallbackRegistry registry = control.callbackRegistry;
                // The callback is kept both in the registry's callbacks collection and in the
                // executors map, where it is the key for its executor.
                registry.callbacks.add(callback);
                registry.executors.put(callback, executor);
                return;
            }
            default: {
                scheduling.DelegatingExecutor delegatingExecutor = (scheduling.DelegatingExecutor) this.first;
                Runnable runnable = (Runnable) this.second;
                scheduling.ScheduledWork.Completion completion = (scheduling.ScheduledWork.Completion) this.third;
                // The runnable is wrapped with its completion in a TaggedRunnable of kind 8 and
                // run on the wrapped delegate, not on the delegating executor itself.
                TaggedRunnable taggedRunnable = new TaggedRunnable(runnable, 8, completion);
                delegatingExecutor.delegate.execute(taggedRunnable);
                return;
            }
        }
    }
}
