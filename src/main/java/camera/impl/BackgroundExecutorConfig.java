/*
 * Declares the Executor-typed config option keyed "camerax.core.thread.backgroundExecutor", which
 * is read through the inherited ReadableConfig methods.
 */
package camera.impl;

import androidx.camera.core.impl.ReadableConfig;

import java.util.concurrent.Executor;

public interface BackgroundExecutorConfig extends ReadableConfig {
    androidx.camera.core.impl.Config.Option<Executor> BACKGROUND_EXECUTOR =
            androidx.camera.core.impl.Config.Option.create("camerax.core.thread.backgroundExecutor", Executor.class);
}
