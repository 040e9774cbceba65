/*
 * Wraps every task in a PriorityRunnable with priority value 2 before passing it to the wrapped
 * ThreadFactory, which creates the actual thread.
 */
package app.async;

import java.util.concurrent.ThreadFactory;

import app.core.PriorityRunnable;

public final class BackgroundThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;

    public BackgroundThreadFactory(ThreadFactory threadFactory) {
        this.delegate = threadFactory;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        PriorityRunnable priorityRunnable = new PriorityRunnable(2, runnable);
        return this.delegate.newThread(priorityRunnable);
    }
}
