/*
 * Forwards tasks to a delegate executor; when the delegate throws a RuntimeException on
 * submission, the exception is routed by cancellation state before being rethrown.
 */
package app.async;

import app.tasks.LazyContextProvider;

import app.lifecycle.CancellationCheck;

import app.listeners.ErrorHandler;

import java.util.concurrent.Executor;

public final class ReportingExecutor implements Executor {
    public final Executor delegate;
    public final CancellationCheck cancellationCheck;
    public final LazyContextProvider onCancel;
    public final ErrorHandler errorHandler;

    public ReportingExecutor(Executor executor, CancellationCheck cancellationCheck, LazyContextProvider lazyContextProvider, ErrorHandler errorHandler) {
        this.delegate = executor;
        this.cancellationCheck = cancellationCheck;
        this.onCancel = lazyContextProvider;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void execute(Runnable runnable) {
        Executor executor = this.delegate;
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            // When cancelled, onCancel is released instead, so exceptions after cancellation never
            // reach errorHandler.
            if (this.cancellationCheck.isCancelled()) {
                this.onCancel.release();
            } else {
                this.errorHandler.handle(e);
            }
            // Rethrown in both branches, so the caller still sees the submission failure.
            throw e;
        }
    }
}
