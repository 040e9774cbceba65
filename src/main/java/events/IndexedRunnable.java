package events;

import java.util.concurrent.Semaphore;

import app.listeners.BotChatAdapter;

/**
 * Posted by the bot chat's message worker (DispatchRunnable kind 12) after a resource message is
 * disabled: redraws that row, then lets the worker go on. kind 1 is that update, the only one
 * posted.
 */
public final class IndexedRunnable implements Runnable {
    public final int index;
    public final int kind;
    public final BotChatAdapter adapter;
    public final Semaphore semaphore;

    public IndexedRunnable(int index, int kind, BotChatAdapter adapter, Semaphore semaphore) {
        this.index = index;
        this.kind = kind;
        this.adapter = adapter;
        this.semaphore = semaphore;
    }

    @Override
    public final void run() {
        // An index of -1 (message no longer listed) redraws nothing, but the worker is still released.
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
        semaphore.release();
    }
}
