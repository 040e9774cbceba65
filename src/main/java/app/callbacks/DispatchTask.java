/*
 * Runnable that defers one of several unrelated actions chosen by kind, each casting target and
 * argument to its own types. The kinds cover swapping the camera control's completer, handing an
 * object to a callback, and attaching a surface request to a surface view. Others run a command
 * and then signal its context, run work at a set thread priority and policy, complete a source
 * with a computed value or exception, or restart a cart expiry countdown. Kind 2 has no case of
 * its own and falls into the cart branch.
 */
package app.callbacks;

import android.os.CountDownTimer;
import android.os.StrictMode;
import android.util.Size;

import androidx.camera.core.m_2;

import ch.altetor.api.json.Cart;

import app.viewmodel2.CartExpiryTimer;
import checkout2.CheckoutViewModel;

import com.google.firebase.messaging.p_2;

import camera.vision.q_2;

import mt.k_2;

import o6.f0_2;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

import camera.pipeline.o0_2;

import x0.i0_2;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Parameters arrive as target, kind, argument, with kind in the middle.
     */
    public DispatchTask(Object runningTask, int level, Object runnableArgument) {
        super();
        this.kind = level;
        this.target = runningTask;
        this.argument = runnableArgument;
        return;
    }

    // The kind selects which deferred action runs on the target and argument.
    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                ((Camera2CameraControl) this.target).updateCompleter(((h4.b_2.a_2) argument));
                return;
            case 1:
                ((i0_2.a_2) argument).a(((m_2.b) this.target).this$0);
                return;
            case 3:
                q_2 implementation = (q_2) this.target;
                androidx.camera.core.q_2 request = (androidx.camera.core.q_2) this.argument;
                q_2.b_2 surfaceCallback = implementation.f;
                // The callback is reset before it takes the new request. If b() reports false, a
                // log notes that a new surface is awaited, and the holder gets a fixed size equal
                // to the request's size.
                surfaceCallback.a();
                surfaceCallback.E = request;
                Size size = request.b;
                surfaceCallback.D = size;
                surfaceCallback.G = false;
                if(!surfaceCallback.b()) {
                    o0_2.a("SurfaceViewImpl", "Wait for new Surface creation.");
                    surfaceCallback.this$0.e.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                }
                return;
            case 4:
                Runnable content = (Runnable)this.target;
                f0_2 context = (f0_2)this.argument;
                k_2.h("$command", content);
                k_2.h("this$0", context);
                try {
                content.run();
                }
                finally {
                    // finally signals the context even when the command throws.
                    context.a();
                }
                return;
            case 5:
                wh.a_2 priorityThread = (wh.a_2)this.target;
                Runnable target_q = ((Runnable)this.argument);
                // Priority and policy are applied to the current thread before the work runs, so
                // the work runs under them. A null policy leaves the thread's policy unchanged.
                android.os.Process.setThreadPriority((int)priorityThread.F);
                StrictMode.ThreadPolicy policy = priorityThread.G;
                if(policy != null) {
                    StrictMode.setThreadPolicy((StrictMode.ThreadPolicy)policy);
                }
                target_q.run();
                return;
            case 6:
                p_2 source = (p_2)this.target;
                mf.h_2 completionSource = (mf.h_2)this.argument;
                source.getClass();
                try {
                    // Any exception from computing the value is passed to the completion source
                    // instead of escaping from run.
                    completionSource.b(source.a());
                }
                catch(Exception exception) {
                    completionSource.a(exception);
                }
                return;
            default:
                CheckoutViewModel model = (CheckoutViewModel) this.target;
                Cart updatedCart = (Cart)this.argument;
                k_2.h("this$0", model);
                // The old timer is cancelled first, so two countdowns never run at once for this
                // model.
                CountDownTimer timer0 = model.countDownTimer;
                if(timer0 != null) {
                    timer0.cancel();
                }
                BaseDateTime expiredAt;
                if(updatedCart == null || (expiredAt = updatedCart.getExpiredAt()) == null) {
                    expiredAt = null;
                }
                Long expiredAt2 = expiredAt != null ? Long.valueOf(expiredAt.j()) : null;
                if(expiredAt2 != null) {
                    // Remaining time is expiry minus now, both in epoch milliseconds. For example,
                    // an expiry of 1,000,000 and a now of 940,000 give a 60,000 ms countdown. An
                    // expiry already past gives a negative duration.
                    long expiredInMilliSecondsSinceEpoch = (long)expiredAt2 - new DateTime().j();
                    model.countDownTimer = new CartExpiryTimer(expiredInMilliSecondsSinceEpoch, model, updatedCart);
                    model.countDownTimer.start();
                }
                else {
                    CountDownTimer timer1 = model.countDownTimer;
                    if(timer1 != null) {
                        timer1.cancel();
                    }
                }
        }
    }
}
