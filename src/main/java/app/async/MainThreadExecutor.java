/*
 * Posts each submitted task to the handler of MainLooperHolder's shared instance.
 */
package app.async;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable runnable) {
        MainLooperHolder.getInstance().handler.post(runnable);
    }
}
