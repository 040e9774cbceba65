/*
 * Takes a successfully loaded composition and gives it to the view it was built with. The result
 * must be a LogoViewModel, or the cast throws.
 */
package app.animation;

import com.airbnb.lottie.LottieAnimationView;

public final class CompositionResultListener implements CalendarState {
    public final LottieAnimationView view;

    public CompositionResultListener(LottieAnimationView view) {
        this.view = view;
    }

    @Override
    public final void onResult(Object result) {
        this.view.setComposition((LogoViewModel) result);
    }
}
