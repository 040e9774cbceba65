/*
 * A no-argument function object for a LoadingView. It calls the view's b(2), then schedules a fade
 * action to run on an animation frame after the view's F delay. Invoke returns the unit value
 * u_2.a.
 */
package app.sheet;

import app.observer.CallbackRunnable;
import app.observer.FadeLoadingAction;

import ch.datatrans.payment.bottomsheet.LoadingView;

import lt.a_2;

import mt.l_2;

import ys.u_2;

public final class LoadingStarter extends l_2 implements a_2 {
    public final LoadingView loadingView;

    public LoadingStarter(LoadingView loadingView) {
        super(0);
        this.loadingView = loadingView;
    }

    @Override
    public final Object invoke() {
        int flags = LoadingView.H;
        LoadingView view = this.loadingView;
        view.b(2);
        FadeLoadingAction fadeAction = new FadeLoadingAction(view);
        // postOnAnimationDelayed runs the callback on the next animation frame once F milliseconds
        // have passed, so the fade follows b(2) instead of running alongside it.
        view.postOnAnimationDelayed(new CallbackRunnable(view, 0, fadeAction), view.F);
        return u_2.a;
    }
}
