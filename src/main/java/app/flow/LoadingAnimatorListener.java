/*
 * Animator listener that runs an optional end callback when an animation finishes, unless the
 * owner's D flag is set. Start, repeat and cancel do nothing beyond a k_2.h call.
 */
package app.flow;

import android.animation.Animator;

import ch.datatrans.payment.web.WebLoadingIndicator;

import mt.k_2;

public final class LoadingAnimatorListener implements Animator.AnimatorListener {
    public final lt.a_2 onEnd;
    public final WebLoadingIndicator.a_2 owner;

    public LoadingAnimatorListener(final WebLoadingIndicator.a_2 owner, final lt.a_2 onEnd) {
        this.owner = owner;
        this.onEnd = onEnd;
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
        k_2.h("animator", animator);
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        k_2.h("animator", animator);
        // The owner's flag is read at end time, so setting it at any point before then suppresses
        // the callback.
        if (!this.owner.D) {
            final lt.a_2 onEnd = this.onEnd;
            if (onEnd != null) {
                onEnd.invoke();
            }
        }
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
        k_2.h("animator", animator);
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        k_2.h("animator", animator);
    }
}
