/*
 * Appends a capture callback to a list: a MapperSource3 is unwrapped to its inner callback, and
 * any other kind is wrapped in a MapperSource2.
 */
package app.camera.internal;

import java.util.ArrayList;

public final class CaptureListUtil {
    public static void addCaptureStage(shared.CaptureCallback captureStage, ArrayList list) {
        if (captureStage instanceof shared.CompositeCaptureCallback) {
            // 组合回调在此路径上总是失败
            throw null;
        }
        if (captureStage instanceof MapperSource3) {
            list.add(((MapperSource3) captureStage).callback);
        } else {
            list.add(new MapperSource2(captureStage));
        }
    }
}
