package app.checkout.ui

import android.animation.Animator

/**
 * Internal non-final version of the AnimatorListener; subclasses only implement onAnimationEnd.
 */
internal abstract class AnimatorListenerAdapter : Animator.AnimatorListener {

    /**
     * These three callbacks are final and empty, so subclasses can override only onAnimationEnd.
     */
    final override fun onAnimationStart(animation: Animator) {
    }

    final override fun onAnimationCancel(animation: Animator) {
    }

    final override fun onAnimationRepeat(animation: Animator) {
    }

}
