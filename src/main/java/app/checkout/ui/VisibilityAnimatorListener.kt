/*
 * Animator listener that shows a view when an animation starts and sets it to GONE at the end only
 * if it finished fully transparent.
 */
package app.checkout.ui

import android.animation.Animator
import android.view.View

internal class VisibilityAnimatorListener(val view: View) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        this.view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // Only alpha exactly 0f hides the view; a fade that stops at any other alpha leaves it
        // visible.
        if (this.view.alpha == 0f) {
            this.view.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        // nothing to do
    }

    override fun onAnimationRepeat(animation: Animator) {
        // nothing to do
    }
}
