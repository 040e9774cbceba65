/*
 * Interface for objects that expose an integer error code.
 */
package camera.pipeline;

public interface ErrorCodeSource {
    int getErrorCode();
}
