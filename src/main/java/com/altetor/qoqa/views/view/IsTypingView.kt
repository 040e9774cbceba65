/*
 * Shows a row of three dots that grow and shrink in a staggered loop as a typing indicator. Each
 * Dot draws a filled black circle and starts at scale zero. One AnimatorSet plays the first dot's
 * scale animation, and the others play with it after increasing delays.
 */
package com.altetor.qoqa.views.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.checkout.ui.RestartAnimatorListener
import app.support2.dpToPx

class IsTypingView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    companion object {

        /**
         * Used in dp as both the width and the height of each dot, not as a radius.
         */
        val dotRadiusDpi = 8
        /**
         * Margin in dp applied on all four sides of each dot.
         */
        val margin = 2

    }

    init {
        val dotSize = dotRadiusDpi.dpToPx(context)
        val realMargin = margin.dpToPx(context)

        val dots = Array(3) {
            val dot = Dot(context)
            val params = LayoutParams(dotSize, dotSize)
            params.setMargins(realMargin, realMargin, realMargin, realMargin)
            dot.layoutParams = params

            dot
        }

        dots.forEach {
            addView(it)
        }

        AnimatorSet().apply {
            // The first dot's animator anchors the set; the others are tied to it with with().
            val s = play(dots[0].scaleAnimator)

            val extraAnimations : ArrayList<Dot> = ArrayList()

            var i = 0
            dots.forEach {
                // Collects every dot except the first.
                if (i++ != 0) {
                    extraAnimations.add(it)
                }
            }

            i = 0
            extraAnimations.forEach {
                s.with(it.scaleAnimator.apply {
                    // The pre-increment gives delays of 200 ms and 400 ms for the second and third
                    // dots.
                    startDelay = (200 * ++i).toLong()
                })
            }

            addListener(RestartAnimatorListener())
            start()
        }
    }

    class Dot(context: Context) : View(context) {

        val paint = Paint()

        /**
         * Each access builds a new AnimatorSet that scales 0 to 1 to 0 on both axes over 1000 ms.
         */
        val scaleAnimator: Animator
            get() {

                val interpolator = MirroredInterpolator()
                val ret = AnimatorSet()

                val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.0f, 1.0f, 0.0f)
                scaleX.interpolator = interpolator
                scaleX.duration = 1000

                val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.0f, 1.0f, 0.0f)
                scaleY.interpolator = interpolator
                scaleY.duration = 1000

                ret.playTogether(scaleX, scaleY)

                return ret
            }

        init {
            paint.style = Paint.Style.FILL
            paint.color = Color.BLACK
            paint.flags = Paint.ANTI_ALIAS_FLAG

            // Dots start at scale zero, so they stay invisible until their animation reaches them.
            scaleX = 0.0f
            scaleY = 0.0f
        }

        override fun onDraw(canvas: Canvas?) {
            val cx = width / 2.0f
            val cy = height / 2.0f
            // Uses the smaller half-dimension as the radius, so the circle fits a non-square view.
            canvas?.drawCircle(cx, cy, Math.min(cx, cy), paint)
        }
    }
}
