package camera.vision;

import android.view.PixelCopy;

import camera.pipeline.o0_2;

public final class BitmapCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    @Override
    public void onPixelCopyFinished(int resultStatus) {
        // Status 0 is PixelCopy.SUCCESS; any other value is logged as a failure with its numeric
        // code.
        if (resultStatus == 0) {
            o0_2.a("SurfaceViewImpl", "PreviewView.SurfaceViewImplementation.getBitmap() succeeded");
        } else {
            o0_2.b("SurfaceViewImpl", "PreviewView.SurfaceViewImplementation.getBitmap() failed with error " + resultStatus);
        }
    }
}
