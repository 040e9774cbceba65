/*
 * androidx Function whose apply casts its input to a List and returns null.
 */
package camera.pipeline;

import java.util.List;

import androidx.arch.core.util.Function;

public final class ResultMapper implements Function {
    @Override
    public final Object apply(Object input) {
        List list = (List) input;
        androidx.camera.core.ImageCapture.Defaults config = androidx.camera.core.ImageCapture.DEFAULT_CONFIG;
        return null;
    }
}
