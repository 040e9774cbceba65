/*
 * Abstract configuration that subclasses fill in with an output configuration, an Executor and an
 * image reader proxy.
 */
package imaging;

import java.util.concurrent.Executor;

public abstract class ProcessorConfig {

    public abstract androidx.camera.core.h_2.j_2 outputConfig();

    public abstract Executor executor();

    public abstract androidx.camera.core.h_2.i_2 imageReaderProxy();
}
