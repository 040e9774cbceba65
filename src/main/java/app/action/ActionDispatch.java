package app.action;

import android.media.Image;

import com.altetor.qoqa.QoqaApp;
import com.altetor.qoqa.views.fragments.ScanCouponFragment;

import mf.OnCompleteListener;
import mf.Task;

import mt.Intrinsics;

/**
 * Task completion listener. Kind 0 expects arg to be an oj.c_2 and any other kind an ImageProxy; a
 * mismatched arg throws ClassCastException.
 */
public final class ActionDispatch implements OnCompleteListener {
    public final int kind;
    public final Object arg;

    public ActionDispatch(int i, Object obj) {
        this.kind = i;
        this.arg = obj;
    }

    @Override
    public final void a(Task task) {
        int i = this.kind;
        Object obj = this.arg;
        switch (i) {
            case 0:
                oj.c_2 remoteConfig = (oj.c_2) obj;
                QoqaApp qoqaApp = QoqaApp.instance;
                Intrinsics.h("$remoteConfig", remoteConfig);
                Intrinsics.h("it", task);
                if (task.n()) {
                    remoteConfig.a();
                    return;
                }
                return;
            default:
                // This branch ignores the task's outcome, so the frame is freed after success and
                // failure alike.
                androidx.camera.core.ImageProxy imageProxy = (androidx.camera.core.ImageProxy) obj;
                int i2 = ScanCouponFragment.$stable;
                Intrinsics.h("$imageProxy", imageProxy);
                Intrinsics.h("it", task);
                // Release the camera frame once processing has finished.
                Image image = imageProxy.o0();
                if (image != null) {
                    image.close();
                }
                // The proxy is closed even when o0() gave no image.
                imageProxy.close();
                return;
        }
    }
}
