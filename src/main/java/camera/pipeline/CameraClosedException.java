/*
 * Unchecked exception that always carries the fixed message "Camera is closed." and takes no
 * arguments.
 */
package camera.pipeline;

public final class CameraClosedException extends RuntimeException {
    public CameraClosedException() {
        super("Camera is closed.");
    }
}
