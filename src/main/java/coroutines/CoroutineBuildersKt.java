/*
 * Creates and starts coroutines. launch and async merge a scope with an extra context through
 * y_2.b and hand the block to a coroutine object picked by start mode. runBlocking builds a d_2 on
 * the calling thread and parks that thread until k() reports true or the thread is interrupted.
 * withContext runs a block under the current context combined with a new one, choosing one of
 * three coroutine types. handleUncaughtException sends a failure to a handler found in the
 * context, or else to c0_2.a.
 */
package coroutines;

import coroutines.b0_2;
import coroutines.c0_2;
import coroutines.c2_2;
import coroutines.d_2;
import coroutines.e0_2;
import coroutines.f2_2;
import coroutines.k0_2;
import coroutines.k2_2;
import coroutines.n0_2;
import coroutines.q0_2;
import coroutines.q1_2;
import coroutines.r1_2;
import coroutines.s1_2;
import coroutines.u_2;
import coroutines.w0_2;
import coroutines.y_2;
import coroutines.z_2;

import java.util.concurrent.locks.LockSupport;

import ye.r9_2;

public final class CoroutineBuildersKt {
    /**
     * flags is a bitmask of defaults: bit 1 replaces context with ct.h_2.D and bit 2 sets start to
     * 1. So flags 3 gives ct.h_2.D with start 1, while flags 0 keeps the given context with start
     * 0.
     */
    public static k0_2 launch(e0_2 self, ct.f_2 context, lt.p_2 block, int flags) {
        if ((flags & 1) != 0) {
            context = ct.h_2.D;
        }
        int start;
        if ((flags & 2) != 0) {
            start = 1;
        } else {
            start = 0;
        }
        ct.f_2 newContext = y_2.b(self, context);
        k0_2 coroutine;
        if (start == 2) {
            coroutine = new r1_2<>(newContext, block);
        } else {
            coroutine = new k0_2<>(newContext, true);
        }
        coroutine.x0(start, coroutine, block);
        return coroutine;
    }

    public static final void handleUncaughtException(ct.f_2 context, Throwable exception) {
        try {
            b0_2 handler = context.b(b0_2.a_2.D);
            if (handler != null) {
                handler.h(context, exception);
                return;
            }
        } catch (Throwable handlerException) {
            // If the handler throws a different object, its failure is wrapped in a
            // RuntimeException, passed with the original to he.a_2.f and reported in place of the
            // original. If the handler rethrows the same object, that object is reported
            // unchanged.
            if (exception != handlerException) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                he.a_2.f(wrapped, exception);
                exception = wrapped;
            }
            c0_2.a(context, exception);
            return;
        }
        c0_2.a(context, exception);
    }

    public static final c2_2 async(e0_2 scope, ct.f_2 context, int start, lt.p_2 block) {
        ct.f_2 newContext = y_2.b(scope, context);
        c2_2 coroutine;
        if (start == 2) {
            coroutine = new s1_2(newContext, block);
        } else {
            coroutine = new c2_2(newContext, true);
        }
        coroutine.x0(start, coroutine, block);
        return coroutine;
    }

    public static c2_2 asyncDefaults(e0_2 scope, ct.f_2 context, int start, lt.p_2 block, int flags) {
        // FragmentObserver passes flags 3 with a null context and start 0, which resolve here to
        // ct.h_2.D and start 1 before async runs.
        return async(scope, (flags & 1) != 0 ? ct.h_2.D : context, (flags & 2) != 0 ? 1 : start, block);
    }

    /**
     * Runs the block in a new coroutine and blocks the current thread until it completes
     * or the thread is interrupted.
     */
    public static final Object runBlocking(ct.f_2 context, lt.p_2 block) throws InterruptedException {
        try {
            Thread currentThread = Thread.currentThread();
            ct.e_2.a_2 key = ct.e_2.a_2.D;
            ct.e_2 interceptor = context.b(key);
            ct.h_2 emptyCoroutineContext = ct.h_2.D;
            w0_2 eventLoop;
            ct.f_2 currentContext;
            // Without an interceptor under ct.e_2.a_2.D, the loop from f2_2.a() is added to the
            // context. With one, the context is kept as given and f2_2.a.get() supplies the loop.
            if (interceptor == null) {
                eventLoop = f2_2.a();
                currentContext = y_2.a(emptyCoroutineContext, context.m(eventLoop), true);
                kotlinx.coroutines.scheduling.c_2 defaultDispatcher = q0_2.a;
                if (currentContext != defaultDispatcher && currentContext.b(key) == null) {
                    currentContext = currentContext.m(defaultDispatcher);
                }
            } else {
                if (interceptor instanceof w0_2) {
                    w0_2 interceptorLoop = (w0_2) interceptor;
                }
                eventLoop = f2_2.a.get();
                currentContext = y_2.a(emptyCoroutineContext, context, true);
                kotlinx.coroutines.scheduling.c_2 defaultDispatcher = q0_2.a;
                if (currentContext != defaultDispatcher && currentContext.b(key) == null) {
                    currentContext = currentContext.m(defaultDispatcher);
                }
            }
            d_2 blockingCoroutine = new d_2<>(currentContext, currentThread, eventLoop);
            blockingCoroutine.x0(1, blockingCoroutine, block);
            w0_2 coroutineLoop = blockingCoroutine.G;
            try {
                if (coroutineLoop != null) {
                    int i = w0_2.I;
                    // T0(false) before waiting is paired with R0(false) in the finally below, so
                    // the pair runs even when the wait ends by interruption.
                    coroutineLoop.T0(false);
                }
                parking: {
                    try {
                        // Each pass reads the park time from V0, or uses Long.MAX_VALUE without a
                        // loop, and checks k() before parking. Once k() returns true, the thread
                        // leaves without parking again.
                        while (!Thread.interrupted()) {
                            long parkNanos = coroutineLoop != null ? coroutineLoop.V0() : Long.MAX_VALUE;
                            if (blockingCoroutine.k()) {
                                break parking;
                            }
                            LockSupport.parkNanos(blockingCoroutine, parkNanos);
                        }
                        // Reaching here means Thread.interrupted() returned true, which also
                        // cleared the flag. The coroutine receives the exception through D before
                        // it is thrown to the caller.
                        InterruptedException interruptedException = new InterruptedException();
                        blockingCoroutine.D(interruptedException);
                        throw interruptedException;
                    } finally {
                        if (coroutineLoop != null) {
                            int i = w0_2.I;
                            coroutineLoop.R0(false);
                        }
                    }
                }
            } catch (Throwable th) {
                throw th;
            }
            // A u_2 final state has its field a thrown; any other state is returned as the result.
            Object result = q1_2.g(blockingCoroutine.U());
            u_2 completedExceptionally;
            if (result instanceof u_2) {
                completedExceptionally = (u_2) result;
            } else {
                completedExceptionally = null;
            }
            if (completedExceptionally != null) {
                throw completedExceptionally.a;
            }
            return result;
        } catch (Throwable th2) {
            // Checked throwables also leave unwrapped: the cast in rethrowUndeclared is unchecked
            // and erased, so nothing is converted.
            throw rethrowUndeclared(th2);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUndeclared(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /** Runs the block in the combined context and returns its result or the suspension marker. */
    public static final Object withContext(ct.f_2 coroutineContext, lt.p_2 block, ct.d_2 continuation) {
        ct.f_2 oldContext = continuation.f();
        ct.f_2 newContext;
        if (!(Boolean) coroutineContext.u(Boolean.FALSE, z_2.D)) {
            newContext = oldContext.m(coroutineContext);
        } else {
            newContext = y_2.a(oldContext, coroutineContext, false);
        }
        he.a_2.q(newContext);
        Object result;
        // With the same context object, the block runs in an r_2. If the context changed but the
        // interceptors are equal under mt.k_2.c, it runs in k2_2, with w_2.c and w_2.a bracketing
        // the call so the saved state is restored even on a throw. If the interceptor differs, it
        // starts in n0_2 and z0() supplies the result.
        if (newContext == oldContext) {
            kotlinx.coroutines.internal.r_2 scopeCoroutine = new kotlinx.coroutines.internal.r_2<>(continuation, newContext);
            result = r9_2.O(scopeCoroutine, scopeCoroutine, block);
        } else {
            ct.e_2.a_2 key = ct.e_2.a_2.D;
            if (mt.k_2.c(newContext.b(key), oldContext.b(key))) {
                k2_2 undispatchedCoroutine = new k2_2<>(continuation, newContext);
                Object oldState = kotlinx.coroutines.internal.w_2.c(newContext, null);
                try {
                    result = r9_2.O(undispatchedCoroutine, undispatchedCoroutine, block);
                } finally {
                    kotlinx.coroutines.internal.w_2.a(newContext, oldState);
                }
            } else {
                n0_2 dispatchedCoroutine = new n0_2<>(continuation, newContext);
                try {
                    // If starting the block throws, the coroutine is first completed with
                    // bu.d_2.l(th) and the exception then propagates.
                    mt.j_2.y(bu.d_2.t(bu.d_2.k(dispatchedCoroutine, dispatchedCoroutine, block)), ys.u_2.a, null);
                } catch (Throwable th) {
                    dispatchedCoroutine.t(bu.d_2.l(th));
                    throw th;
                }
                result = dispatchedCoroutine.z0();
            }
        }
        if (result == dt.a_2.COROUTINE_SUSPENDED) {
            sw.a_2.s(continuation);
        }
        return result;
    }
}
