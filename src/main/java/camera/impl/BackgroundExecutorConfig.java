package camera.impl;

import androidx.camera.core.impl.p_2;

import java.util.concurrent.Executor;

public interface BackgroundExecutorConfig extends p_2 {
    /**
     * Option holding an Executor, under the id "camerax.core.thread.backgroundExecutor".
     */
    androidx.camera.core.impl.a_2 BACKGROUND_EXECUTOR =
            androidx.camera.core.impl.f_2.a_2.a(Executor.class, "camerax.core.thread.backgroundExecutor");
}
