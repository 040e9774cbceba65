/*
 * Applies each animation frame according to type. Type 0 sets a FadeHolder view's alpha from a
 * Float value. Any other type sets the activity's status bar and navigation bar colours from an
 * Int value.
 */
package ui.animation

import android.animation.ValueAnimator
import app.base.BaseActivity

internal class AnimationUpdateHandler(private val type: Int, private val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // A target or animated value of the wrong class for the chosen type throws
        // ClassCastException.
        when (type) {
            0 -> (target as FadeHolder).view.alpha = animation.animatedValue as Float
            else -> {
                val activity = target as BaseActivity
                activity.window.statusBarColor = animation.animatedValue as Int
                activity.window.navigationBarColor = animation.animatedValue as Int
            }
        }
    }
}
