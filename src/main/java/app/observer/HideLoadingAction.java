package app.observer;

import ch.datatrans.payment.bottomsheet.LoadingView;

import lt.Function0;
import mt.Lambda;
import ys.Unit;

/**
 * Moves to state 4. After delay F, ShowLoadingAction runs, but only if G is still true then.
 */
public final class HideLoadingAction extends Lambda implements Function0 {
    public final LoadingView view;

    public HideLoadingAction(LoadingView loadingView) {
        super(0);
        this.view = loadingView;
    }

    @Override
    public final Object invoke() {
        int i = LoadingView.H;
        LoadingView loadingView = this.view;
        loadingView.b(4);
        loadingView.postOnAnimationDelayed(new CallbackRunnable(loadingView, 0, new ShowLoadingAction(loadingView)), loadingView.F);
        return Unit.a;
    }
}
