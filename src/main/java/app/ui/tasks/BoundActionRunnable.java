/*
 * Runs one of ten deferred actions, chosen by the integer action code, against a target and an
 * argument captured at construction. Both fields are typed Object, so each case casts them to the
 * types it expects; pairing a code with the wrong target or argument type fails with a
 * ClassCastException only when run executes. Codes 0 through 8 each have their own case, and any
 * other code falls to the default branch, which treats target as an Offer and argument as the
 * OfferDetailView to refresh.
 */
package app.ui.tasks;

import android.view.MenuItem;
import android.view.Surface;

import androidx.camera.core.impl.q_2;
import androidx.camera.core.m_2;

import app.binding.OfferDetailBinding;
import app.camera.internal.OnSelectionChanged;
import app.camera.internal.SelectionResolver;
import app.payment.ModuleAvailability;
import app.support2.ViewUtils;

import ch.altetor.api.json_api.Offer;

import com.altetor.qoqa.views.view.OfferDetailView;

import concurrent.FutureChains;

import consumers.ResultConsumer;

import events.FloatSource;

import executors.ExecutorProvider;

import futures.FutureAdapter;

import listeners.PlayerListener;

import lj.i_2;

import mt.k_2;

import screens.CategoryScreen;

import app.callbacks.f_2;

public final class BoundActionRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int action;

    public BoundActionRunnable(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.action) {
            case 0:
                CardNumberFragment cardNumberFragment = (CardNumberFragment) target;
                Boolean bool = (Boolean) argument;
                k_2.h("this$0", cardNumberFragment);
                MenuItem menuItem = cardNumberFragment.nextItem;
                // visible starts false, so the scan item stays hidden unless every condition in
                // the check below holds.
                boolean visible = false;
                // The next item simply mirrors the flag; when that item is null the flag is not
                // read at this step.
                if (menuItem != null) {
                    k_2.g("isNextItemVisible", bool);
                    menuItem.setVisible(bool.booleanValue());
                }
                // The two items mostly take opposite states: with bool true, next is shown and
                // scan is hidden; with bool false, next is hidden and scan is shown only if the
                // remaining checks pass.
                MenuItem menuItem2 = cardNumberFragment.scanItem;
                if (menuItem2 != null) {
                    // Scanning is offered only when there is no next step, a camera is present and the module is available
                    if (!bool.booleanValue() && (cardNumberFragment.scanDisabled ? false : cardNumberFragment.d0().getPackageManager().hasSystemFeature("android.hardware.camera")) && ((Boolean) ModuleAvailability.cardIoPresent.getValue()).booleanValue()) {
                        visible = true;
                    }
                    menuItem2.setVisible(visible);
                    return;
                }
                return;
            case 1:
                OnSelectionChanged onSelectionChanged = (OnSelectionChanged) target;
                FutureAdapter.Completer completer = (FutureAdapter.Completer) argument;
                // The version returned by refresh is handed to the SelectionResolver together with
                // the listener, so resolution starts from this refresh.
                long version = onSelectionChanged.refresh();
                // The resolver's future is chained into the caller's completer, so whoever holds
                // the completer's future sees the resolver's outcome.
                FutureChains.propagate(true, FutureAdapter.getFuture(new SelectionResolver(onSelectionChanged, version)), completer, ExecutorProvider.directExecutor());
                return;
            case 2:
                ((q_2.c_2) target).a();
                return;
            case 3:
                ((f_2) target).b((FutureAdapter.Completer) argument);
                return;
            case 4:
                m_2 cameraTask = (m_2) target;
                FutureAdapter.Completer pendingCompleter = (FutureAdapter.Completer) argument;
                cameraTask.a();
                // The completer is optional; when one was supplied it is completed with null after
                // the task call returns, and when it is null the task call still runs.
                if (pendingCompleter != null) {
                    pendingCompleter.set(null);
                    return;
                }
                return;
            case 5:
                ((ResultConsumer) target).accept(new androidx.camera.core.b_2(4, (Surface) argument));
                return;
            case 6:
                CategoryScreen.Listener listener = (CategoryScreen.Listener) target;
                CategoryScreen categoryScreen = CategoryScreen.INSTANCE;
                listener.onSuccess();
                return;
            case 7:
                jj.a_2 collector = (jj.a_2) target;
                i_2 timer = (i_2) argument;
                ej.a_2 logger = jj.a_2.g;
                // A non-null result from b(timer) is appended to a; a null result is dropped
                // without error.
                mj.e_2 metric = collector.b(timer);
                if (metric != null) {
                    collector.a.add(metric);
                    return;
                }
                return;
            case 8:
                FloatSource floatSource = (FloatSource) target;
                String str = (String) argument;
                k_2.h("this$0", floatSource);
                k_2.h("$videoId", str);
                FloatSource.ListenerRegistry listenerRegistry = floatSource.registry;
                // Every listener the registry returns receives the video id together with the
                // registry's instance, in the registry's iteration order.
                for (PlayerListener playerListener : listenerRegistry.getListeners()) {
                    playerListener.onVideoId(listenerRegistry.getInstance(), str);
                }
                return;
            default:
                Offer offer = (Offer) target;
                OfferDetailView offerDetailView = (OfferDetailView) argument;
                int viewType = OfferDetailView.VIEW_TYPE;
                k_2.h("this$0", offerDetailView);
                // A null offer takes the false branch, so the sushi view is hidden for it.
                boolean isSushi = offer != null ? k_2.c(offer.isSushi(), Boolean.TRUE) : false;
                OfferDetailBinding binding = offerDetailView.binding;
                if (isSushi) {
                    ViewUtils.show(binding.sushiView);
                } else {
                    ViewUtils.hide(binding.sushiView);
                }
                // The progress view is bound even when offer is null.
                binding.progressView.bind(offer);
                // The percentage is hidden only for a non-null offer that has not started or has
                // finished; a null offer passes false, so the percentage stays shown.
                binding.progressView.setHidePercent(offer != null && (offer.isNotStarted() || offer.isFinished()));
                // Called after the bindings above, so the scroll listener works against the
                // updated views.
                offerDetailView.scrollListener.update();
                return;
        }
    }
}
