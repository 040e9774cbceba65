package app.observer;

import ch.datatrans.payment.bottomsheet.LoadingView;

import lt.Function0;
import mt.Lambda;
import ys.Unit;

/**
 * Moves to state 3. After delay F, HideLoadingAction runs; each step in the chain is skipped once
 * G is false.
 */
public final class FadeLoadingAction extends Lambda implements Function0 {
    public final LoadingView view;

    public FadeLoadingAction(LoadingView loadingView) {
        super(0);
        this.view = loadingView;
    }

    @Override
    public final Object invoke() {
        int i = LoadingView.H;
        LoadingView loadingView = this.view;
        loadingView.b(3);
        loadingView.postOnAnimationDelayed(new CallbackRunnable(loadingView, 0, new HideLoadingAction(loadingView)), loadingView.F);
        return Unit.a;
    }
}
