/*
 * Plays two roles. As a listener event it calls p on a PlayerListener, and as a completion
 * callback it settles a TaskCompletion. On success it starts a thread running a PipelineTask for
 * the stored session worker and waits on a shared latch, then sets the stored pending result. On
 * failure it passes the exception on instead. The three Object fields are cast to their real types
 * only inside onComplete, so a mismatched construction fails there with ClassCastException.
 */
package analytics;

import background.PendingResult;
import background.Workers;

import callbacks.CompletionCallback;

import imaging.PipelineTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import playback.ListenerList;

import sessions.SessionWorker;

import tasks.TaskCompletion;

public final class LatchedPlayerCall implements ListenerList.Event, CompletionCallback
{
    public final Object player;
    public final Object $handler;
    public final Object $cancelableTask;
    
    public LatchedPlayerCall(final Object player, final Object handler, final Object cancelableTask) {
        super();
        this.player = player;
        this.$handler = handler;
        this.$cancelableTask = cancelableTask;
    }
    
    @Override
    public final void onComplete(final Exception e) {
        final SessionWorker worker = (SessionWorker)this.player;
        final TaskCompletion completion = (TaskCompletion)this.$handler;
        final PendingResult result = (PendingResult)this.$cancelableTask;
        // A null exception means success. The result is set even if the latch was not counted down
        // in time, because the value returned by await is not checked.
        if (e == null) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            new Thread((Runnable)new PipelineTask(worker, 7, countDownLatch)).start();
            final TimeUnit seconds = TimeUnit.SECONDS;
            final ExecutorService executor = Workers.executor;
            // Waits up to two seconds for the worker, restoring the interrupt flag afterwards.
            boolean interrupted = false;
            try {
                long remaining = seconds.toNanos(2L);
                final long deadline = System.nanoTime() + remaining;
                // After an interrupt the loop waits again for only the time left until the fixed
                // deadline, so the total stays near two seconds. For example, an interrupt at 0.5
                // s leads to about 1.5 s more waiting.
                while (true) {
                    try {
                        countDownLatch.await(remaining, TimeUnit.NANOSECONDS);
                        break;
                    }
                    catch (InterruptedException ex) {
                        interrupted = true;
                        remaining = deadline - System.nanoTime();
                    }
                }
            }
            finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            completion.setResult(result);
            return;
        }
        completion.setException(e);
    }
    
    @Override
    public final void invoke(final Object o) {
        ((PlayerListener)o).p();
    }
}
