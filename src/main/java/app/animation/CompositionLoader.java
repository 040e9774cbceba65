/*
 * A Callable that loads the composition for a resource id on behalf of a LottieAnimationView. It
 * passes a cache key only when the view's P flag is set.
 */
package app.animation;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class CompositionLoader implements Callable {
    public final int resId;
    public final LottieAnimationView view;

    public CompositionLoader(LottieAnimationView view, int resId) {
        this.view = view;
        this.resId = resId;
    }

    @Override
    public final Object call() {
        // When P is false, the factory receives a null key instead of one derived from the context
        // and resource id.
        return this.view.P ? CompositionFactory.load(this.resId, this.view.getContext(), CompositionFactory.cacheKey(this.view.getContext(), this.resId)) : CompositionFactory.load(this.resId, this.view.getContext(), (String) null);
    }
}
