/*
 * Runnable that hands one image to an analyzer and resolves a future when done. If imageAnalysis.V
 * is false at run time, the future fails with OperationCanceledException("ImageAnalysis is
 * detached"). Otherwise it builds an ImmutableImageInfo from the input image's tags and timestamp,
 * a rotation and the given matrix. It wraps outputImage with that info, applies cropRect when
 * cropRect is not empty, calls analyzer.d and completes the future with null.
 */
package camera.pipeline;

import android.graphics.Matrix;
import android.graphics.Rect;

import androidx.core.os.OperationCanceledException;

import app.camera.impl.CaptureTags;
import app.concurrent.FutureBridge;

public final class ImageAnalysisTask implements Runnable {
    public final androidx.camera.core.f_2 imageAnalysis;
    public final androidx.camera.core.j_2 image;
    public final Matrix matrix;
    public final androidx.camera.core.j_2 outputImage;
    public final Rect cropRect;
    public final androidx.camera.core.e_2.a_2 analyzer;
    public final FutureBridge.Resolver completer;

    public ImageAnalysisTask(androidx.camera.core.f_2 imageAnalysis, androidx.camera.core.j_2 image, Matrix matrix, androidx.camera.core.j_2 outputImage, Rect cropRect, androidx.camera.core.e_2.a_2 analyzer, FutureBridge.Resolver completer) {
        this.imageAnalysis = imageAnalysis;
        this.image = image;
        this.matrix = matrix;
        this.outputImage = outputImage;
        this.cropRect = cropRect;
        this.analyzer = analyzer;
        this.completer = completer;
    }

    @Override
    public final void run() {
        final androidx.camera.core.f_2 imageAnalysis = this.imageAnalysis;
        androidx.camera.core.j_2 image = this.image;
        final Matrix matrix = this.matrix;
        androidx.camera.core.j_2 outputImage = this.outputImage;
        Rect cropRect = this.cropRect;
        final androidx.camera.core.e_2.a_2 analyzer = this.analyzer;
        final FutureBridge.Resolver completer = this.completer;
        // Checked when the task runs, not when it is submitted, so a change made in between still
        // cancels it.
        if (!imageAnalysis.V) {
            completer.fail(new OperationCanceledException("ImageAnalysis is detached"));
            return;
        }
        CaptureTags tagBundle = image.e0().getTagBundle();
        long timestamp = image.e0().getTimestamp();
        // Metadata comes from image, but the pixels passed on are outputImage. Rotation is 0 when
        // imageAnalysis.H is true and imageAnalysis.E otherwise.
        ImmutableImageInfo imageInfo = new ImmutableImageInfo(tagBundle, timestamp, imageAnalysis.H ? 0 : imageAnalysis.E, matrix);
        CroppableImage croppedImage = new CroppableImage(outputImage, null, imageInfo);
        // An empty rect leaves the crop region unset.
        if (!cropRect.isEmpty()) {
            croppedImage.setCropRegion(cropRect);
        }
        analyzer.d(croppedImage);
        // Reached only if analyzer.d returns normally; if it throws, the future is not resolved
        // here.
        completer.complete(null);
    }
}
