/*
 * Adapts optional lambdas to Animator.AnimatorListener. Each listener event calls its matching
 * lambda if one was given. Any Exception the lambda throws is logged through Timber instead of
 * reaching the animator, while Errors still propagate.
 */
package app.support2

import android.animation.Animator
import timber.log.Timber

class AnimatorCallbacks(
    private val onRepeat: ((Animator) -> Unit)? = null,
    private val onEnd: ((Animator, AnimatorCallbacks) -> Unit)? = null,
    private val onCancel: ((Animator) -> Unit)? = null,
    private val onStart: ((Animator) -> Unit)? = null,
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        try {
            onRepeat?.invoke(animation)
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        try {
            // The end handler alone also gets this listener, so it can pass it to the animator,
            // for example to removeListener, without keeping its own reference.
            onEnd?.invoke(animation, this)
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        try {
            onCancel?.invoke(animation)
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        try {
            onStart?.invoke(animation)
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }
    }
}
