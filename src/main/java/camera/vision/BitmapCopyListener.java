/*
 * Logs the result of a PixelCopy request: status 0 is logged at debug level as success, and any
 * other status is logged as an error with its code.
 */
package camera.vision;

import android.view.PixelCopy;

import androidx.camera.core.Logger;

public final class BitmapCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    @Override
    public void onPixelCopyFinished(int resultStatus) {
        if (resultStatus == 0) {
            Logger.d("SurfaceViewImpl", "PreviewView.SurfaceViewImplementation.getBitmap() succeeded");
        } else {
            Logger.e("SurfaceViewImpl", "PreviewView.SurfaceViewImplementation.getBitmap() failed with error " + resultStatus);
        }
    }
}
