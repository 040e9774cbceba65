/*
 * Animates the sushi list between two states whenever the observed Boolean changes. When the first
 * laid-out child is the offer header, it plays scale, text colour and background transitions on it
 * and fades the more-back views and the more arrow to the new alpha. Separately, it animates each
 * of the listener's more views: the first reveal slides them in after a delay and pulses their
 * alpha, and it records those pulse animators so that a later hide can cancel them. The listener's
 * isVisible flag is cleared after every change.
 */
package app.sushi

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.TransitionDrawable
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.binding.SushiOfferBinding
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.sushitrain.SushiFragment
import kotlin.reflect.KProperty

/**
 * Switches back and forth between top of list (header animation) and rest of list (more arrow and bottom sheet header animation).
 */
class HeaderAlphaProperty(private val header: SushiFragment.MoreArrowScrollListener) :
    kotlin.properties.ObservableProperty<Boolean?>(null) {
    /**
     * True maps to alpha 1, while false and null both map to 0, so the first assignment of false
     * after the initial null still runs the alpha 0 animations.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean?, newValue: Boolean?) {
        if (oldValue == newValue) return
        val newAlpha = if (newValue == true) 1.0f else 0.0f
        timber.log.Timber.d("Toggle alpha to $newAlpha")

        // If the recycler view, its layout manager or the first child is missing, or that child is
        // not the offer header, the header and more-back animations are skipped but the more views
        // below still animate.
        header.recyclerView?.layoutManager?.getChildAt(0)?.let {
        if (it.id == R.id.sushi_offer_root_header) {
            val headerBinding = SushiOfferBinding.bind(it)
            // The cast requires the header root's background to be a TransitionDrawable; any other
            // drawable throws ClassCastException here.
            val itemBackground = headerBinding.root.background as TransitionDrawable

            val moreBackOpaque = header.fragment.binding.sushiOfferMoreBackOpaque
            val moreBackTransparent = header.fragment.binding.sushiOfferMoreBack

            AnimatorSet().apply {

                val animatorList: MutableList<Animator> = mutableListOf()

                // Pivots at the bottom centre so that scaling grows the images upward from their
                // base; for example, a 200x100 view pivots at (100, 100).
                for (view in arrayOf(headerBinding.imageOverlay, headerBinding.productImage)) {
                    view.pivotY = view.measuredHeight.toFloat()
                    view.pivotX = (view.measuredWidth / 2).toFloat()
                }

                // Alpha 1 state: the images scale back to 1, the texts go from black to white, the
                // variation labels go to grey and the background transition runs forward.
                if (newAlpha == 1.0f) {
                    //scaleX/Y animation for product images
                    for (name in arrayOf("scaleX", "scaleY")) {
                        for (view in arrayOf(headerBinding.productImage, headerBinding.imageOverlay)) {
                            // A single target value makes the animator start from the current
                            // scale, so an interrupted toggle continues from wherever it stopped.
                            animatorList += ObjectAnimator.ofFloat(view, name, 1f).apply {
                                duration = 150
                            }
                        }
                    }

                    //animate texts to white
                    for (textView in arrayOf(
                        headerBinding.name,
                        headerBinding.price,
                        headerBinding.deposit
                    )) {
                        // Colours have explicit start values, so they jump to black first even if
                        // an earlier animation was halfway; no duration is set, so the animator's
                        // default applies.
                        animatorList += ObjectAnimator.ofInt(
                            textView,
                            "textColor",
                            Color.BLACK,
                            Color.WHITE
                        ).apply {
                            // ArgbEvaluator interpolates each colour channel separately instead of
                            // the packed integer as a whole.
                            setEvaluator(ArgbEvaluator())
                        }
                    }
                    // Only TextViews exactly one level inside LinearLayout children of the
                    // variation layout are recoloured; text nested any other way keeps its colour.
                    for (wrapperView in headerBinding.variationLayout.children) {
                        if (wrapperView is LinearLayout) {
                            for (subView in wrapperView.children) {
                                if (subView is TextView) {
                                    animatorList += ObjectAnimator.ofInt(
                                        subView,
                                        "textColor",
                                        Color.BLACK,
                                        Color.argb(255, 143, 143, 143)
                                    ).apply {
                                        setEvaluator(ArgbEvaluator())
                                    }
                                }
                            }
                        }
                    }


                    // The drawable transition runs outside the AnimatorSet, so it starts at once
                    // and is not controlled by the set.
                    itemBackground.startTransition(150)
                } else {

                    //scaleX/Y animation for product images
                    for (name in arrayOf("scaleX", "scaleY")) {
                        for (view in arrayOf(headerBinding.productImage, headerBinding.imageOverlay)) {
                            // Enlarges the images to 1.15 around the bottom pivot, so they grow
                            // upward.
                            animatorList += ObjectAnimator.ofFloat(view, name, 1.15f).apply {
                                duration = 150
                            }
                        }
                    }

                    //animate texts to black
                    for (textView in arrayOf(
                        headerBinding.name,
                        headerBinding.price,
                        headerBinding.deposit
                    )) {
                        animatorList += ObjectAnimator.ofInt(
                            textView,
                            "textColor",
                            Color.WHITE,
                            Color.BLACK
                        ).apply {
                            setEvaluator(ArgbEvaluator())
                        }
                    }
                    for (wrapperView in headerBinding.variationLayout.children) {
                        if (wrapperView is LinearLayout) {
                            for (subView in wrapperView.children) {
                                if (subView is TextView) {
                                    // Mirrors the forward branch: the grey variation labels return
                                    // to black.
                                    animatorList += ObjectAnimator.ofInt(
                                        subView,
                                        "textColor",
                                        Color.argb(255, 143, 143, 143),
                                        Color.BLACK
                                    ).apply {
                                        setEvaluator(ArgbEvaluator())
                                    }
                                }
                            }
                        }
                    }

                    // Plays the background transition backward over the same 150 ms.
                    itemBackground.reverseTransition(150)
                }

                // All collected animators start together: the scale animators run for 150 ms and
                // the colour animators for the default duration.
                playTogether(animatorList)
                start()

            }

            // These three views fade only when the header was found as the first child.
            for (view in arrayOf(moreBackOpaque, moreBackTransparent, header.moreArrow)) {
                view.animate()
                    ?.setDuration(150L)
                    ?.setInterpolator(DecelerateInterpolator())
                    ?.alpha(newAlpha)
                    ?.start()
            }

        }
        }
        for (view in header.moreViews) {
            // The delayed reveal runs only while isVisible is set and the value became true;
            // because isVisible is cleared at the end, later reveals take the plain fade branch.
            if (header.isVisible && newAlpha == 1f) {
                // Waits 1200 ms, then slides the view to translation 0 with an overshoot and fades
                // it in, finishing at 1350 ms.
                view.animate()
                    .setDuration(150L)
                    .translationY(0f)
                    .alpha(newAlpha)
                    .setInterpolator(OvershootInterpolator())
                    .setStartDelay(1200)
                    .start()
                // Pulses alpha 1, 0.5, 1, 0.5, 1 over 600 ms, starting at 2200 ms, after the slide
                // has ended.
                val animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.5f, 1f, 0.5f, 1f)
                    .also {
                        it.duration = 600L
                        it.startDelay = 2200L
                    }
                animator.start()
                // Kept so that a later hide can cancel the pulse before it runs or finishes.
                header.listeners.add(animator)
            } else {
                // Cancels every recorded pulse animator, for all views, before fading this one.
                header.listeners.forEach { it.cancel() }
                // Start delay 0 replaces the 1200 ms delay that the reveal branch may have left on
                // this view's property animator.
                view.animate()
                    .setDuration(160L)
                    .setInterpolator(DecelerateInterpolator())
                    .alpha(newAlpha)
                    .setStartDelay(0L)
                    .start()
            }
        }
        // Clearing the flag here limits the delayed reveal to one run until other code sets it
        // again.
        header.isVisible = false
    }
}
