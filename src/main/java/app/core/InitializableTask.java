/*
 * Task base that records whether the subclass hook has run. initialize calls onInitialize and then
 * sets the flag, and until that happens checkInitialized throws IllegalStateException.
 */
package app.core;

public abstract class InitializableTask extends pe.h_2 {

    public boolean initialized;

    public InitializableTask(TaskBase state) {
        super(state);
    }

    public abstract void onInitialize();

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        onInitialize();
        // Set only after the hook returns, so a hook that throws leaves the task uninitialized.
        initialized = true;
    }
}
