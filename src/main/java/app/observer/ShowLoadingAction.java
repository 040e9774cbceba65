package app.observer;

import app.sheet.LoadingStarter;

import ch.datatrans.payment.bottomsheet.LoadingView;

import lt.Function0;
import mt.Lambda;
import ys.Unit;

/**
 * Last step of the Fade, Hide, Show chain. It sets G, moves to state 1 and starts LoadingStarter
 * after delay F.
 */
public final class ShowLoadingAction extends Lambda implements Function0 {
    public final LoadingView view;

    public ShowLoadingAction(LoadingView loadingView) {
        super(0);
        this.view = loadingView;
    }

    @Override
    public final Object invoke() {
        int i = LoadingView.H;
        LoadingView loadingView = this.view;
        // G must be true before the post, because CallbackRunnable checks it when the post fires.
        loadingView.G = true;
        loadingView.b(1);
        loadingView.postOnAnimationDelayed(new CallbackRunnable(loadingView, 0, new LoadingStarter(loadingView)), loadingView.F);
        return Unit.a;
    }
}
