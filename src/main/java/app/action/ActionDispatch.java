package app.action;

import android.media.Image;

import com.altetor.qoqa.QoqaApp;
import com.altetor.qoqa.views.fragments.ScanCouponFragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

/**
 * Task completion listener. Kind 0 expects arg to be a FirebaseRemoteConfig and any other kind an ImageProxy; a
 * mismatched arg throws ClassCastException.
 */
public final class ActionDispatch implements OnCompleteListener<Void> {
    public final int kind;
    public final Object arg;

    public ActionDispatch(int i, Object obj) {
        this.kind = i;
        this.arg = obj;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.kind;
        Object obj = this.arg;
        switch (i) {
            case 0:
                com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = (com.google.firebase.remoteconfig.FirebaseRemoteConfig) obj;
                QoqaApp qoqaApp = QoqaApp.INSTANCE;
                Intrinsics.checkNotNullParameter(remoteConfig, "$remoteConfig");
                Intrinsics.checkNotNullParameter(task, "it");
                if (task.isSuccessful()) {
                    remoteConfig.activate();
                    return;
                }
                return;
            default:
                // This branch ignores the task's outcome, so the frame is freed after success and
                // failure alike.
                androidx.camera.core.ImageProxy imageProxy = (androidx.camera.core.ImageProxy) obj;
                int i2 = ScanCouponFragment.$stable;
                Intrinsics.checkNotNullParameter(imageProxy, "$imageProxy");
                Intrinsics.checkNotNullParameter(task, "it");
                // Release the camera frame once processing has finished.
                Image image = imageProxy.getImage();
                if (image != null) {
                    image.close();
                }
                // The proxy is closed even when getImage() gave no image.
                imageProxy.close();
                return;
        }
    }
}
