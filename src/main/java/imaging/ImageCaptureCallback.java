/*
 * Implements the camera callback interface d_2.a_2 through its single no-argument method b.
 */
package imaging;

public final class ImageCaptureCallback implements androidx.camera.core.d_2.a_2 {

    public final void b() {
        throw null;
    }
}
