/*
 * Eases the first half in and the second half out, meeting at 0.5.
 */
package com.altetor.qoqa.views.view

import android.animation.TimeInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

class MirroredInterpolator() : TimeInterpolator {

    private val accelerate = AccelerateInterpolator()
    private val decelerate = DecelerateInterpolator()

    override fun getInterpolation(input: Float): Float {
        // With the default factors, 0.25 maps to 0.125 and 0.75 maps to 0.875.
        return if (input < .5) {
            accelerate.getInterpolation(input * 2) / 2
        } else {
            (decelerate.getInterpolation((input - .5f) * 2) / 2) + .5f
        }
    }
}
