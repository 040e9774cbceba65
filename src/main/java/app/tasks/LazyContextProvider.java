package app.tasks;

import android.content.Context;

import app.async.PendingTask;
import app.completion.TaskCompletion;
import app.core.Dependency;
import app.di.DependencyHolder;
import app.inject.ObjectFactory;
import app.interop.ContextProvider;
import app.interop.PackageVersionCache;
import app.interop.ViewFinder;

/**
 * Each method assumes a different delegate type. create needs a ContextProvider, cancel a
 * TaskCompletion and get a DependencyHolder; any other use throws ClassCastException. The no-arg
 * constructor suits cancel only.
 */
public final class LazyContextProvider implements ObjectFactory, xs.a_2 {
    public final Object delegate;

    public LazyContextProvider() {
        this.delegate = new TaskCompletion();
    }

    public LazyContextProvider(Object obj) {
        this.delegate = obj;
    }

    @Override
    public final Object create() {
        Context context = ((ContextProvider) ((ObjectFactory) this.delegate)).getContext();
        return new PackageVersionCache(context);
    }

    public final void cancel() {
        PendingTask task = (PendingTask) ((TaskCompletion) this.delegate).task;
        Object lock = task.lock;
        // The first completion wins, so repeated cancels do nothing.
        synchronized (lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = null;
        }
        // Listeners are flushed outside the lock, so callbacks never run while it is held.
        task.listeners.flush(task);
    }

    @Override
    public final Object get() {
        Dependency dependency = ((DependencyHolder) this.delegate).dependency;
        ViewFinder.checkNotNull(dependency);
        return dependency;
    }
}
