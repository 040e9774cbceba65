package app.checkout.ui

import android.animation.Animator

/**
 * A simple animation listener which will restart the animation after its cycle
 */
internal class RestartAnimatorListener : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Starting again from the end callback repeats the cycle with no repeat count set.
        animation.start()
    }
}
