package app.observer;

import app.async.PendingTask;
import app.interop.RequestDispatcher;
import app.interop.RetryableRequest;

import ch.datatrans.payment.bottomsheet.LoadingView;

import java.util.concurrent.Callable;

import lt.Function0;

/**
 * One Runnable for three jobs chosen by type. Target and payload must have the types that case
 * casts to, or run throws ClassCastException.
 */
public final class CallbackRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;

    public CallbackRunnable(Object obj, int i, Object obj2) {
        this.type = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // G is read when the delayed post fires, so clearing G before then drops the step.
                if (((LoadingView) this.target).G) {
                    ((Function0) this.payload).invoke();
                    break;
                }
                break;
            // Every outcome completes the task: an Exception is stored as is, and any other
            // Throwable is wrapped in a RuntimeException.
            case 1:
                PendingTask task = (PendingTask) this.target;
                try {
                    task.setResult(((Callable) this.payload).call());
                    break;
                } catch (Exception e) {
                    task.setException(e);
                    break;
                } catch (Throwable throwable) {
                    task.setException(new RuntimeException(throwable));
                    break;
                }
            default:
                RequestDispatcher dispatcher = (RequestDispatcher) this.target;
                RetryableRequest retryableRequest = (RetryableRequest) this.payload;
                // Throws NullPointerException here if dispatcher is null.
                dispatcher.getClass();
                // The key must be a String or the cast fails.
                String str = (String) retryableRequest.key;
                long delay = retryableRequest.delayMillis;
                dispatcher.callback.onRequest(retryableRequest.attempts, delay, str);
                break;
        }
    }
}
