package ch.datatrans.payment.web

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar

import app.flow.LoadingAnimatorListener

class WebLoadingIndicator(context: Context,
                          attrs: AttributeSet?)
    : ProgressBar(context, attrs) {
    companion object {
        private const val INITIAL_MAX: Int = 100
    }

    init {
        // Progress is kept in hundredths: a fraction of 0..1 maps to 0..100.
        max = INITIAL_MAX
    }

    private lateinit var animator: CancellableAnimator
    private var lastProgress: Float = 0.0F

    class CancellableAnimator : ValueAnimator() {
        var cancelled: Boolean = false

        /**
         * ValueAnimator.cancel() also ends the animation, so this flag records that the end came
         * from a cancel.
         */
        override fun cancel() {
            cancelled = true
            super.cancel()
        }
    }

    /**
     * Starts the loading. This will set the progress to the current progress ignoring the
     * current status of running animations.
     */
    fun startLoading() {
        alpha = 1.0f
        val currentProgress = progress / 100f

        // cancel old animation, a new one is set up right after
        if (::animator.isInitialized) {
            animator.cancel()
        }

        var progress = currentProgress

        // Restart from zero when the previous loading has finished.
        if (progress == 1.0f) {
            progress = 0f
        }

        lastProgress = progress
        setNewProgress(progress)

        // 0.13 means 13% of the remaining way, e.g. from 0.5 to 0.565 over one second.
        animateProgressTo(0.13f, 1000, LinearInterpolator(), null)
    }

    fun animateProgressTo(targetValue: Float,
                          duration: Long,
                          interpolator: Interpolator,
                          whenFinished: (() -> Unit)?) {
        // Starts from the displayed value, so an interrupted animation continues without a jump.
        val currentProgress = progress / 100f
        val fromValue: Float = lastProgress
        val newAnimator = CancellableAnimator().apply {
            // targetValue is the share of the way from lastProgress to completion
            setFloatValues(currentProgress, fromValue + (1f - fromValue) * targetValue)
            addUpdateListener { setNewProgress(it.animatedValue as Float) }
            setDuration(duration)
            this.interpolator = interpolator
            addListener(LoadingAnimatorListener(this, whenFinished))
        }
        newAnimator.start()
        // Kept so the next startLoading can cancel it.
        animator = newAnimator
    }

    private fun setNewProgress(progress: Float) {
        this.progress = (progress * 100).toInt()
    }
}
