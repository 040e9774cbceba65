/*
 * Opens a camera capture session while holding the session lock. It applies the surfaces, stores
 * the completer in the session, starts session creation on the device, and returns a label
 * describing the operation.
 */
package app.camera.internal;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.List;

public final class OpenSessionResolver implements callbacks.FutureAdapter.Resolver {
    public final CameraSession cameraSession;
    public final List surfaces;
    public final compat.DeviceCompat completerHolder;
    public final config.SessionSetup surfaceRegistry;

    public OpenSessionResolver(CameraSession cameraSession, List list, compat.DeviceCompat deviceCompat, config.SessionSetup sessionSetup) {
        this.cameraSession = cameraSession;
        this.surfaces = list;
        this.completerHolder = deviceCompat;
        this.surfaceRegistry = sessionSetup;
    }

    @Override
    public final String describeOpenCaptureSession(callbacks.FutureAdapter.Completer completer) throws CameraAccessExceptionCompat, DeferrableSurface.SurfaceClosedException {
        CameraSession session = this.cameraSession;
        List list = this.surfaces;
        compat.DeviceCompat deviceCompat = this.completerHolder;
        config.SessionSetup sessionSetup = this.surfaceRegistry;
        synchronized (session.lock) {
            session.applySurfaces(list);
            // A second call on the same session fails this check and throws, which keeps the first
            // completer; by then applySurfaces has already run for the new list.
            common.Checks.checkState("The openCaptureSessionCompleter can only set once!", session.openCaptureSessionCompleter == null);
            session.openCaptureSessionCompleter = completer;
            // The completer is stored before createCaptureSession is called, so it is already set
            // when creation starts.
            deviceCompat.impl.createCaptureSession(sessionSetup);
            return "openCaptureSession[session=" + session + "]";
        }
    }
}
