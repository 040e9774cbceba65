/*
 * Use case whose b takes the latest image from the source and whose d does nothing. Its f passes
 * the image to c and attaches a callback on the ExecutorSupplier executor. Success leaves the
 * image to whatever c did with it.
 */
package camera.pipeline;

import app.camera.impl.ImageSource;
import app.futures.FutureListener;
import app.futures.FutureUtils;
import app.interop.ExecutorSupplier;

public final class ImageDiscardUseCase extends androidx.camera.core.f_2 {

    @Override
    public final androidx.camera.core.j_2 b(ImageSource source) {
        return source.acquireLatest();
    }

    @Override
    public final void d() {}

    @Override
    public final void f(final androidx.camera.core.j_2 image) {
        // The image is only closed here when processing fails.
        FutureUtils.addCallback(c(image), new FutureListener<Void>() {
            @Override
            public final void onSuccess(Void result) {}

            @Override
            public final void onFailure(Throwable th) {
                image.close();
            }
        }, ExecutorSupplier.getExecutor());
    }
}
