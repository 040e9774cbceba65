/*
 * Declares the Executor-typed config option keyed "camerax.core.io.ioExecutor", which is read
 * through the inherited ReadableConfig methods.
 */
package camera.impl;

import androidx.camera.core.impl.ReadableConfig;

import java.util.concurrent.Executor;

public interface IoExecutorConfig extends ReadableConfig {
    androidx.camera.core.impl.Config.Option<Executor> IO_EXECUTOR_OPTION =
            androidx.camera.core.impl.Config.Option.create("camerax.core.io.ioExecutor", Executor.class);
}
