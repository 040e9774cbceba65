package camera.pipeline;

import androidx.camera.core.CameraControl;

/**
 * Pairs camera info with the control used to change camera settings.
 */
public interface CameraProvider {
    CustomizationSettings getCameraInfo();
    CameraControl getCameraControl();
}
