/*
 * Interface that gives access to a camera's CameraX CameraInfo and CameraControl objects.
 */
package camera.pipeline;

import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;

public interface CameraProvider {
    CameraInfo getCameraInfo();
    CameraControl getCameraControl();
}
