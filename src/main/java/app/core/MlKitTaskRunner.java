/*
 * Runnable that does one of two jobs, fixed by the constructor used. Mode 0 makes sure a named
 * container is loaded into the holder's map, then tells an optional callback whether that worked.
 * Mode 1 runs a pending task's callable and hands the result or failure to a task source.
 * Cancellation is checked before initialization, before the call, after it and on failure, and it
 * always takes precedence. The six fields are untyped slots that run casts back according to the
 * mode.
 */
package app.core;

import android.os.RemoteException;

import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;

public final class MlKitTaskRunner implements Runnable {
    /**
     * 0 from the container constructor and 1 from the task constructor; run sends any nonzero
     * value down the task path.
     */
    public final int mode;
    /**
     * Slots by mode. In mode 0, target is the container name, group the event, key the param,
     * callback the LoadCallback and taskHolder the ContainerHolder. In mode 1, target is the task,
     * group the cancellation token, key the cancel handler, callback the Callable and taskHolder
     * the task source.
     */
    public final Object target;
    public final Object group;
    public final Object key;
    public final Object callback;
    public final Object taskHolder;

    public MlKitTaskRunner(ContainerHolder holder, String container, String event, String param, LoadCallback callback) {
        this.mode = 0;
        this.taskHolder = holder;
        this.target = container;
        this.group = event;
        this.key = param;
        this.callback = callback;
    }

    public MlKitTaskRunner(ck.i_2 task, g2.d_2 cancellationToken, c0.d0_2 onCancelTask, Callable callable, mf.h_2 taskSource) {
        mode = 1;
        this.target = task;
        this.group = cancellationToken;
        this.key = onCancelTask;
        this.callback = callable;
        this.taskHolder = taskSource;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ContainerHolder containerHolder = (ContainerHolder)taskHolder;
                String container = (String)target;
                String event = (String)group;
                String param = (String)key;
                LoadCallback callback = (LoadCallback)this.callback;
                // Cleared only if the lookup or load throws. A container already in the map counts
                // as success and is not loaded again.
                boolean success = true;
                try {
                    boolean containsContainer = containerHolder.containers.containsKey(container);
                    if (!containsContainer) {
                        LoadedContainer loadedContainer = containerHolder.loader.load(container, event, param);
                        containerHolder.containers.put(container, loadedContainer);
                    }
                } catch (Exception e) {
                    String errorMessage = "Fail to load container: ";
                    // A load failure is logged with the holder's context instead of being thrown,
                    // so the callback below still runs and reports false.
                    zg.d_2.a0(errorMessage, e, containerHolder.context);
                    success = false;
                }
                try {
                    // A null callback means nobody is told. A RemoteException from onLoaded is
                    // logged and swallowed.
                    if (callback != null) {
                        callback.onLoaded(container, success);
                    }
                } catch (RemoteException e) {
                    String errorMessage = "Error relaying callback: ";
                    zg.d_2.a0(errorMessage, e, containerHolder.context);
                }
                break;
            }
            default: {
                ck.i_2 task = (ck.i_2) this.target;
                g2.d_2 cancellationToken = (g2.d_2) this.group;
                c0.d0_2 onCancelTask = (c0.d0_2) this.key;
                Callable<Object> callable = (Callable<Object>) this.callback;
                mf.h_2 taskSource = (mf.h_2) this.taskHolder;

                // Cancelled before any work starts: the cancel handler runs, and both
                // initialization and the callable are skipped.
                if (cancellationToken.c()) {
                    onCancelTask.b();
                } else {
                    try {
                        Object result;
                        try {
                            // Call initialize task at the first time executing the pending task.
                            if (!task.c.get()) {
                                // First run only. The task's e.c() result is stored in i while
                                // holding the task's monitor, and the c flag is set afterwards so
                                // later runs skip this step.
                                hk.e_2 initializable = (hk.e_2) task;
                                synchronized (initializable) {
                                    initializable.i = initializable.e.c();
                                }
                                task.c.set(true);
                            }
                            // Check if the pending task has been cancelled before running execute
                            // method.
                            if (cancellationToken.c()) {
                                // Cancellation noticed after initialization still stops the
                                // callable from running.
                                onCancelTask.b();
                                return;
                            }
                            // Run the execute method of the pending task.
                            result = callable.call();
                        } catch (RuntimeException e) {
                            // Wraps runtime failures from initialization or the callable in
                            // MlKitException, keeping the cause. Checked exceptions from call pass
                            // through unwrapped, and both kinds reach the outer catch.
                            throw new MlKitException(
                                    "Internal error has occurred when executing ML Kit"
                                            + " tasks",
                                    e);
                        }
                        // Check if the pending task has been cancelled after running
                        // execute
                        // method.
                        if (cancellationToken.c()) {
                            // A cancellation that arrives while the callable runs discards its
                            // result rather than delivering it.
                            onCancelTask.b();
                        } else {
                            // Set result of execute method to task listener.
                            taskSource.b(result);
                        }
                    } catch (Exception e) {
                        // The call() throws exception.
                        // Check if the not yet complete pending task has been cancelled or
                        // not.
                        if (cancellationToken.c()) {
                            // On failure, a cancellation still wins. Otherwise the task source's a
                            // receives the exception, either the wrapped one or the checked one
                            // from call.
                            onCancelTask.b();
                        } else {
                            taskSource.a(e);
                        }
                    }
                }
                break;
            }
        }
    }
}
