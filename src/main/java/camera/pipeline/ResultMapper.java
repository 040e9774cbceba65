package camera.pipeline;

import java.util.List;

import app.util.Transformer;

/**
 * apply always returns null, whatever the input.
 */
public final class ResultMapper implements Transformer {
    @Override
    public final Object apply(Object input) {
        List list = (List) input;
        androidx.camera.core.h_2.f_2 config = androidx.camera.core.h_2.D;
        return null;
    }
}
