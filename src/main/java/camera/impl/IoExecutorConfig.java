package camera.impl;

import androidx.camera.core.impl.p_2;

import java.util.concurrent.Executor;

public interface IoExecutorConfig extends p_2 {
    /**
     * Option holding an Executor, under the id "camerax.core.io.ioExecutor".
     */
    androidx.camera.core.impl.a_2 IO_EXECUTOR_OPTION =
            androidx.camera.core.impl.f_2.a_2.a(Executor.class, "camerax.core.io.ioExecutor");
}
