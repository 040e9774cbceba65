/*
 * Immutable pairing of an Executor with the Runnable to hand to it, both fixed at construction.
 */
package app.async;

import java.util.concurrent.Executor;

public final class ExecutionRequest {
    public final Executor executor;
    public final Runnable runnable;

    public ExecutionRequest(Executor executor, Runnable runnable) {
        this.executor = executor;
        this.runnable = runnable;
    }
}
