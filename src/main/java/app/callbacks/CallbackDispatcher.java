/*
 * Routes one completer callback to four actions chosen by kind, each casting the shared payload to
 * a different type, and also handles a permission result for a scan fragment. Each branch of c
 * stores or forwards the completer. It then returns a label naming the future that completer
 * backs.
 */
package app.callbacks;

import app.interop.m2_2;

import androidx.compose.ui.platform.z3_2;

import app.ui.tasks.BoundActionRunnable;

import camera.impl.m_2;

import com.altetor.qoqa.views.fragments.ScanCouponFragment;

import mt.k_2;

public final class CallbackDispatcher implements h4.b_2.c_2, androidx.activity.result.b_2 {
    public final int kind;
    public final Object payload;

    public CallbackDispatcher(int kind, Object payload) {
        super();
        this.kind = kind;
        this.payload = payload;
        return;
    }

    @Override
    public final String c(h4.b_2.a_2 completer) {
        // Kind 0 schedules the add-options task on the control's executor, kind 1 stores the
        // completer on the payload, and kind 2 links the future to it. Any other kind stores it on
        // the processor under lock.
        switch(this.kind) {
            case 0: 
                Camera2CameraControl control = (Camera2CameraControl) payload;
                control.getClass();
                control.executor.execute(new BoundActionRunnable(control, 3, completer));
                return "addCaptureRequestOptions";
            case 1: 
                ((w0.f_2) this.payload).a = completer;
                return "CaptureCompleteFuture";
            case 2: 
                mh.c_2 future = (mh.c_2) this.payload;
                a1.f_2.g(false, future, completer, m2_2.j());
                return "nonCancellationPropagating[" + future + "]";
            default:
                m_2 processor = (m_2) this.payload;
                // The completer is written while holding the processor's lock, so code that reads
                // it under the same lock sees the update.
                synchronized(processor.b) {
                    processor.i = completer;
                    return "YuvToJpegProcessor-close";
                }
        }
    }

    @Override
    public final void e(Object object) {
        ScanCouponFragment fragment = (ScanCouponFragment) this.payload;
        Boolean isGranted = (Boolean) object;
        k_2.h("this$0", fragment);
        k_2.g("isGranted", isGranted);
        // A granted permission only logs. A denial logs and then calls through the fragment's
        // helper.
        if(isGranted.booleanValue()) {
            xy.a_2.a.h("Permission granted");
            return;
        }
        xy.a_2.a.h("Permission denied");
        z3_2.n(fragment).o();
    }
}
