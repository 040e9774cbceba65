/*
 * Static helpers for RxJava error and scheduler handling. The method a runs a scheduler factory
 * and rejects a null result. The method b normalizes an error and hands it to the optional global
 * consumer in field a; if there is no consumer, it prints the error and passes it to the current
 * thread's uncaught exception handler. The method c rejects a null Runnable.
 */
package ss;

import io.reactivex.Scheduler;

import io.reactivex.functions.Consumer;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.util.concurrent.Callable;

import io.reactivex.internal.util.ExceptionHelper;

public final class a_2 {
    /**
     * Volatile, so a consumer set on one thread is seen by b on other threads; null means there is
     * no custom handler.
     */
    public static volatile Consumer<? super Throwable> a;

    /**
     * Anything thrown by call() or the check after it is passed to ExceptionHelper.wrapOrThrow, and its result is
     * thrown.
     */
    public static Scheduler a(Callable<Scheduler> callable) {
        try {
            Scheduler scheduler = callable.call();
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable error) {
            throw ExceptionHelper.wrapOrThrow(error);
        }
    }

    public static void b(Throwable error) {
        Consumer<? super Throwable> handler = a;
        // Errors that are not known bug types are wrapped as undeliverable.
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(error instanceof OnErrorNotImplementedException) && !(error instanceof MissingBackpressureException) && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException) && !(error instanceof CompositeException)) {
            error = new UndeliverableException(error);
        }
        if (handler != null) {
            try {
                handler.accept(error);
                return;
            } catch (Throwable handlerError) {
                handlerError.printStackTrace();
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, handlerError);
            }
        }
        error.printStackTrace();
        Thread currentThread2 = Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, error);
    }

    /**
     * Returns without running a non-null runnable; a null one throws NullPointerException.
     */
    public static void c(Runnable runnable) {
        if (runnable != null) {
            return;
        }
        throw new NullPointerException("run is null");
    }
}
