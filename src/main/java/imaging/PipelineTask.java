package imaging;

import app.interop.m2_2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.camera.core.ImageCaptureException;
import androidx.compose.ui.platform.o0_2;
import androidx.lifecycle.l_2;

import binding.HeaderOfferDetailViewBinding;

import ch.altetor.api.json.Cart;
import ch.altetor.api.json.Sushi;
import ch.altetor.api.json_api.ComponentGrid;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.a0_2;
import com.google.firebase.messaging.r_2;
import com.altetor.qoqa.views.view.HeaderOfferDetailView;

import db.u_2;
import db.w_2;

import hd.f0_2;

import id.p_2;
import id.q_2;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import listeners.ComponentGridAdapter;
import app.listeners.OfferDetailAdapter;

import mt.k_2;

import app.camera.internal.s_2;

import sushi.SushiAdapter;

import app.support2.ScaleProperty;
import app.support2.ViewUtils;

import vh.o_2;

import wh.g_2$a;

import zs.m_2;

/**
 * Runs one of several tasks, chosen by {@code kind}, on two captured values.
 */
public final class PipelineTask implements Runnable {

    /**
     * kind picks the branch in run; first and second are cast to that branch's types, so a
     * mismatched pair throws ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public PipelineTask(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void run() {
        // Kinds 0 to 11 have their own branches; any other value, negative included, runs the
        // header animation.
        switch (kind) {
            case 0: {
                ImageProcessor imageProcessor = (ImageProcessor) first;
                ImageProcessor.ProcessingPacket processingPacket = (ImageProcessor.ProcessingPacket) second;
                java.util.Objects.requireNonNull(imageProcessor);
                // Read before the try, so both failure branches can still report against this
                // request.
                ProcessingRequest processingRequest = processingPacket.processingRequest();
                try {
                    java.util.Objects.requireNonNull(processingPacket.processingRequest());
                    androidx.camera.core.j_2 image = imageProcessor.process(processingPacket);
                    // Results and failures alike are handed to the m2_2.r() executor rather than
                    // returned.
                    m2_2.r().execute(new p0.o_2(processingRequest, 2, image));
                    return;
                } catch (ImageCaptureException e) {
                    m2_2.r().execute(new s_2(processingRequest, 3, e));
                    return;
                } catch (RuntimeException e2) {
                    ImageCaptureException imageCaptureException = new ImageCaptureException(0, "Processing failed.", e2);
                    m2_2.r().execute(new s_2(processingRequest, 3, imageCaptureException));
                    return;
                }
            }
            case 1: {
                androidx.constraintlayout.motion.widget.c_2 helper = (androidx.constraintlayout.motion.widget.c_2) first;
                View[] array = (View[]) second;
                // A key of -1 means unset; otherwise each view is stamped with the current
                // System.nanoTime() under key p.
                if (helper.p != -1) {
                    int length = array.length;
                    for (int i = 0; i < length; i++) {
                        View t = array[i];
                        t.setTag(helper.p, Long.valueOf(System.nanoTime()));
                    }
                }
                // Key q, when set, is cleared on every view after p is stamped.
                if (helper.q != -1) {
                    int length = array.length;
                    for (int i = 0; i < length; i++) {
                        View view = array[i];
                        view.setTag(helper.q, null);
                    }
                    return;
                } else {
                    return;
                }
            }
            case 2: {
                l_2 dispatchQueue = (l_2) first;
                Runnable runnable = (Runnable) second;
                k_2.h("this$0", dispatchQueue);
                k_2.h("$runnable", runnable);
                // A runnable the queue refuses raises IllegalStateException instead of being
                // dropped; a() runs only after a successful offer.
                if (dispatchQueue.d.offer(runnable)) {
                    dispatchQueue.a();
                    return;
                } else {
                    throw new IllegalStateException("cannot enqueue any more runnables".toString());
                }
            }
            case 3: {
                com.google.android.exoplayer2.audio.b_2.a_2 dispatcher = (com.google.android.exoplayer2.audio.b_2.a_2) first;
                sb.e_2 counters = (sb.e_2) second;
                java.util.Objects.requireNonNull(dispatcher);
                // Takes the counters' lock once so earlier writes are visible.
                synchronized (counters) {
                }
                com.google.android.exoplayer2.audio.b_2 listener = dispatcher.b;
                int ignored = f0_2.a;
                listener.m(counters);
                return;
            }
            case 4: {
                p_2.a_2 dispatcher = (p_2.a_2) first;
                q_2 payload = (q_2) second;
                java.util.Objects.requireNonNull(dispatcher);
                int ignored = f0_2.a;
                dispatcher.b.a(payload);
                return;
            }
            case 5: {
                o_2 providerSet = (o_2) first;
                si.b_2 provider = (si.b_2) second;
                // Under the set's lock: while b is null, providers wait unresolved in a; after
                // that each one is resolved at once.
                synchronized (providerSet) {
                    if (providerSet.b == null) {
                        providerSet.a.add(provider);
                    } else {
                        providerSet.b.add(provider.get());
                    }
                }
                return;
            }
            case 6: {
                Runnable runnable = (Runnable) first;
                wh.g_2.b_2 callback = (wh.g_2.b_2) second;
                // A failure first goes to the callback's owner through r and is then rethrown, so
                // the executing thread still sees it.
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((g_2$a) callback).this$0.r(e);
                    throw e;
                }
            }
            case 7: {
                hi.b_2 sender = (hi.b_2) first;
                CountDownLatch countDownLatch = (CountDownLatch) second;
                ab.d_2 priority = ab.d_2.HIGHEST;
                ab.f_2<di.a0_2> transport = sender.g;
                // Only a u_2 transport is accepted; any other type throws IllegalArgumentException
                // before the latch is counted down.
                if (transport instanceof u_2) {
                    db.j_2 event = ((u_2) transport).a.e(priority);
                    w_2.a().d.a(event, 1);
                    countDownLatch.countDown();
                    return;
                }
                throw new IllegalArgumentException("Expected instance of TransportImpl.");
            }
            case 8: {
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) first;
                mf.h_2 completion = (mf.h_2) second;
                a0_2 sharedStore = FirebaseMessaging.m;
                firebaseMessaging.getClass();
                try {
                    com.google.firebase.messaging.o_2 rpc = firebaseMessaging.e;
                    java.util.Objects.requireNonNull(rpc);
                    // The delete request carries scope "*" and a "delete" flag of "1".
                    Bundle bundle = new Bundle();
                    bundle.putString("delete", "1");
                    mf.j_2.a(rpc.a(rpc.c(r_2.c(rpc.a_5), "*", bundle)));
                    a0_2 store = FirebaseMessaging.d(firebaseMessaging.d);
                    String subtype = firebaseMessaging.e();
                    String senderId = r_2.c(firebaseMessaging.a);
                    // Removal happens under the store's lock; commit() writes synchronously, so
                    // the entry is gone before completion is signalled.
                    synchronized (store) {
                        String key = a0_2.a(subtype, senderId);
                        SharedPreferences.Editor edit = store.a.edit();
                        edit.remove(key);
                        edit.commit();
                    }
                    completion.b(null);
                    return;
                } catch (Exception e) {
                    // Any failure, whether from the request or the store, goes to completion
                    // instead of propagating.
                    completion.a(e);
                    return;
                }
            }
            case 9: {
                ComponentGridAdapter gridAdapter = (ComponentGridAdapter) first;
                ComponentGrid componentGrid = (ComponentGrid) second;
                k_2.h("this$0", gridAdapter);
                k_2.h("$newGrid", componentGrid);
                // The grid is stored before g(), so the refresh reads the new value.
                gridAdapter.grid = componentGrid;
                gridAdapter.g();
                return;
            }
            case 10: {
                OfferDetailAdapter offersList = (OfferDetailAdapter) first;
                Cart cartDetail = (Cart) second;
                k_2.h("this$0", offersList);
                // Unless k_2.c holds for the old and new cart, the cart is replaced and h(0) runs;
                // otherwise nothing happens.
                if (!k_2.c(offersList.cart, cartDetail)) {
                    offersList.cart = cartDetail;
                    offersList.h(0);
                    return;
                } else {
                    return;
                }
            }
            case 11: {
                SushiAdapter sushiAdapter = (SushiAdapter) first;
                Sushi sushi = (Sushi) second;
                k_2.h("this$0", sushiAdapter);
                sushiAdapter.sushi = sushi;
                sushiAdapter.g();
                return;
            }
            default: {
                HeaderOfferDetailView headerOfferDetailView = (HeaderOfferDetailView) first;
                View[] views = (View[]) second;
                k_2.h("this$0", headerOfferDetailView);
                k_2.h("$views", views);
                HeaderOfferDetailViewBinding binding = headerOfferDetailView.binding;
                View view = binding.offerDetailCartTopButton;
                k_2.g("binding.offerDetailCartTopButton", view);
                // Both top buttons and every non-null view start at zero scale until the animators
                // below run.
                view.setScaleX(0.0f);
                view.setScaleY(0.0f);
                View view2 = binding.commentTopButton;
                k_2.g("binding.commentTopButton", view2);
                view2.setScaleX(0.0f);
                view2.setScaleY(0.0f);
                for (View v : views) {
                    if (v != null) {
                        ViewUtils.setZeroScale(v);
                    }
                }
                AnimatorSet animatorSet = new AnimatorSet();
                // The set's duration and interpolator apply to every child animator.
                animatorSet.setInterpolator(new PathInterpolator(0.13f, 0.89f));
                animatorSet.setDuration(300L);
                ArrayList targets = m_2.S(views);
                ArrayList<Animator> animators = new ArrayList<>(zs.p_2.J(targets, 10));
                int index = 0;
                for (Object target : targets) {
                    if (index < 0) {
                        o0_2.G();
                        throw null;
                    }
                    // With one value given, the scale animates from its current value up to 1.
                    Animator animator = ObjectAnimator.ofFloat((View) (target), new ScaleProperty(), new float[]{1.0f});
                    // Each target starts 100 ms after the one before, counted from the set's 450
                    // ms delay. Example: the third starts at 450 + 200 = 650 ms and ends at 950
                    // ms.
                    int delay = index * 100;
                    index++;
                    animator.setStartDelay(delay);
                    animators.add(animator);
                }
                animatorSet.playTogether(animators);
                animatorSet.setStartDelay(450L);
                animatorSet.start();
                return;
            }
        }
    }
}
