/*
 * Writes its held ratio into each capture request as CONTROL_ZOOM_RATIO and reports zoom limits
 * taken from the device's ratio range, which is read once when the controller is built. Completed
 * capture results are ignored.
 */
package app.camera.internal;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;

/**
 * Controls camera zoom by applying a zoom ratio to capture requests.
 */
public final class ZoomController implements OrdersScreen.ZoomImpl {
    /**
     * A public, mutable field; reset restores 1.0, the no-zoom ratio, and applyRequest sends
     * whatever value it holds.
     */
    public float zoomRatio = 1.0f;
    public final Range<Float> zoomRange;

    public ZoomController(q0.t_2 buffer) {
        this.zoomRange = buffer.a(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    }

    @Override
    public void applyRequest(o0.a_2.a_3 endDate) {
        endDate.c(CaptureRequest.CONTROL_ZOOM_RATIO, this.zoomRatio);
    }

    @Override
    public float getMaxZoom() {
        // The limits come straight from the device range, so a range of [1.0, 8.0] gives min 1.0
        // and max 8.0. zoomRatio itself is never clamped to these limits here.
        return this.zoomRange.getUpper().floatValue();
    }

    @Override
    public float getMinZoom() {
        return this.zoomRange.getLower().floatValue();
    }

    @Override
    public void onCaptureCompleted(TotalCaptureResult containerLayout) {
    }

    @Override
    public void reset() {
        this.zoomRatio = 1.0f;
    }
}
