/*
 * Declares the operations of a capture session: configuring it from a session config, a camera
 * device and an opener, which returns a future; reading and replacing that config; submitting and
 * listing capture requests; and abort, close, and release, which returns a future.
 */
package app.camera.internal;

import android.hardware.camera2.CameraDevice;

import java.util.List;

import futures.ResultFuture;

public interface CaptureSessionControl {

    void abort();

    ResultFuture<Void> configure(androidx.camera.core.impl.q_2 sessionConfig, CameraDevice cameraDevice, SessionOpener opener);

    List<androidx.camera.core.impl.d_2> getCaptureRequests();

    androidx.camera.core.impl.q_2 getSessionConfig();

    void setSessionConfig(androidx.camera.core.impl.q_2 sessionConfig);

    void close();

    ResultFuture release();

    void submitRequests(List<androidx.camera.core.impl.d_2> requests);
}
