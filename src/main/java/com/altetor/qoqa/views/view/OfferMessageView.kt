/*
 * Shows an offer message card whose width and horizontal position can change through drags, timed
 * moves and animations, and forwards taps to two callbacks. Touches on the message container reach
 * OfferGestureListener through a gesture detector. The listener and the move, animate and
 * scroll-percent methods all resize or shift views by rewriting constraints on the root layout
 * with changeConstraints. showMessage plays the entrance animations and, when the fall ends, may
 * start the Lottie animation and the confetti from showConfetti. animateMessage schedules a slide
 * to the right that is cancelled when the view is detached.
 */
package com.altetor.qoqa.views.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji.widget.EmojiTextView

import binding.OfferMessageBinding

import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.PendingCart
import ch.altetor.api.json.StatusOffer

import com.airbnb.lottie.LottieAnimationView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.GestureDetectorCompat

import nl.dionsegijn.konfetti.ParticleSystem

import extensions.changeConstraints
import extensions.dp
import extensions.ensureVisible

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import nl.dionsegijn.konfetti.KonfettiView

import app.ui3.OfferMessageTouchHandler
import app.ui3.OfferMessageTouchListener

import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class OfferMessageView : FrameLayout {
    val binding: OfferMessageBinding

    var unusedFlag: Boolean = false
    enum class Position { LEFT, RIGHT, EXPANDED }

    /**
     * The metrics come from the system resources, so they describe the whole screen. The lazy
     * value is first read while maxWidth is built during construction.
     */
    private val displayMetricsLazy = lazy { Resources.getSystem().displayMetrics }
    private val displayMetrics: DisplayMetrics
        get () = displayMetricsLazy.value

    var lastKnownPosition = Position.EXPANDED
    /**
     * expandedWidth and collapsedWidth are the two ends that setOfferViewScrollPercent
     * interpolates between.
     */
    private val expandedWidth = dp(185, context).toInt()
    private val collapsedWidth = dp(175, context).toInt()
    /**
     * minWidth is the collapsed width that both move functions animate to. Drags clamp to it.
     */
    val minWidth = dp(68, context).toInt()
    /**
     * maxWidth is the screen width less a 32 dp margin. Dragging can never widen the container
     * past it.
     */
    val maxWidth = displayMetrics.widthPixels - dp(32, context).toInt()

    /**
     * Set to true by every onScroll call. Nothing in this class sets it back to false.
     */
    var scrollStarted = false
    /**
     * 0f means the container is pinned left and 1f means it is pinned right. Once set, it fixes
     * the horizontal bias used by later scroll events.
     */
    var initialDirection: Float? = null
    var message: StatusOffer.Message? = null
    var nextOffer: StatusOffer.NextOffer? = null
    var pendingCart: PendingCart? = null
    var backgroundColor: Int? = null
    var colorRes: Int? = null
    var lottie: String? = null
    /** The badge shown beside the message, or null for none. */
    var badge: String? = null
    /**
     * Called on each single tap with the current lottie, backgroundColor and colorRes values, just
     * before onClick.
     */
    var onMessageClick: ((lottiePath: String?, backgroundColor: Int?, colorRes: Int?) -> Unit)? = null
    var onClick: (() -> Unit)? = null
    private var animateJob: Job? = null

    /**
     * Inflates view_offer_message without attaching it, then adds it as the only child. A
     * NullPointerException naming the resource is thrown for any missing child. The touch chain on
     * messageContainer runs from OfferMessageTouchListener to OfferMessageTouchHandler to the
     * gesture detector.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_offer_message, this, false)
        addView(view)
        // expandedMessage and separator are only checked for presence. They are not kept in the
        // binding.
        view.findViewById<LinearLayout>(R.id.expandedMessage) ?: (throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.expandedMessage)}"))
        val messageContainer = view.findViewById<ConstraintLayout>(R.id.messageContainer) ?: (throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.messageContainer)}"))
        val offerMessageAnimation = view.findViewById<LottieAnimationView>(R.id.offerMessageAnimation) ?: (throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.offerMessageAnimation)}"))
        val offerMessageImage = view.findViewById<ImageView>(R.id.offerMessageImage) ?: (throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.offerMessageImage)}"))
        val offerMessageParticles = view.findViewById<KonfettiView>(R.id.offerMessageParticles) ?: (throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.offerMessageParticles)}"))
        // The inflated root must be a ConstraintLayout, or the cast throws ClassCastException.
        val offerMessageRoot = view as ConstraintLayout
        val offerMessageSubtitle = view.findViewById<EmojiTextView>(R.id.offerMessageSubtitle) ?: (throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.offerMessageSubtitle)}"))
        val offerMessageSubtitleCountdown = view.findViewById<CountDownTextView>(R.id.offerMessageSubtitleCountdown) ?: (throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.offerMessageSubtitleCountdown)}"))
        val offerMessageTitle = view.findViewById<EmojiTextView>(R.id.offerMessageTitle) ?: (throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.offerMessageTitle)}"))
        val offerMessageTitleCountdown = view.findViewById<CountDownTextView>(R.id.offerMessageTitleCountdown) ?: (throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.offerMessageTitleCountdown)}"))
        view.findViewById<View>(R.id.separator) ?: (throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.separator)}"))
        binding = OfferMessageBinding(offerMessageRoot, messageContainer, offerMessageAnimation, offerMessageImage, offerMessageParticles, offerMessageRoot, offerMessageSubtitle, offerMessageSubtitleCountdown, offerMessageTitle, offerMessageTitleCountdown)
        val gestureListener = OfferGestureListener()
        val gestureDetector = GestureDetectorCompat(context, gestureListener)
        val touchHandler = OfferMessageTouchHandler(this, gestureDetector)
        messageContainer.setOnTouchListener(OfferMessageTouchListener(touchHandler))

    }

    inner class OfferGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Holds the container width recorded at onDown. onScroll measures every drag from this
         * width.
         */
        private var startWidth: Int? = null
        /**
         * This is the limit in pixels of the scaled drag. Shorter drags leave the layout
         * unchanged.
         */
        private val scrollThreshold = 100

        override fun onShowPress(e: MotionEvent) {}

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onMessageClick?.invoke(lottie, backgroundColor, colorRes)
            onClick?.invoke()
            return false
        }

        override fun onDown(e: MotionEvent): Boolean {
            startWidth = binding.messageContainer.width
            return false
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent) {}

        /**
         * Example: with startWidth 500 px, dragging from rawX 300 to 140 gives offset -200, which
         * is over 100. The width becomes 500-200=300 and the bias is 0 (left). Returns true
         * whenever onDown recorded a width, even below the threshold.
         */
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            scrollStarted = true
            startWidth?.let { startWith ->
                val offset = ((e2.rawX - e1.rawX) * 1.25).toInt()
                if (abs(offset) > scrollThreshold) {
                    // From the collapsed width, a drag in either direction widens the container.
                    // From any other width, it narrows it.
                    var newWidth = if (startWith == minWidth) abs(offset) + startWith else startWith - abs(offset)
                    newWidth = newWidth.coerceIn(minWidth, maxWidth)
                    var newHorizontalPosition: Float = if (offset < 0) 0f else 1f
                    // The first scroll direction wins for the rest of the gesture
                    if (initialDirection == null) {
                        initialDirection = newHorizontalPosition
                    } else {
                        newHorizontalPosition = initialDirection as Float
                    }
                    changeConstraints(binding.offerMessageRoot) {
                        val container = getConstraint(R.id.messageContainer)
                        container.layout.mWidth = newWidth
                        // When the drag starts from the collapsed width, the bias is kept. The
                        // container then widens from whichever side it sits on.
                        if (minWidth != startWith) {
                            container.layout.horizontalBias = newHorizontalPosition
                        }
                    }
                }
                return true
            }
            return false
        }
    }

    /**
     * Cancels any pending run, so repeated calls restart the 5000 ms wait. The coroutine runs on
     * the main dispatcher in a fresh scope, and animateJob holds it.
     */
    fun animateMessage() {
        animateJob?.cancel()
        CoroutineScope(Dispatchers.Main).launch {
            delay(5000L)
            moveToRight()
        }.also { animateJob = it }
    }

    override fun onDetachedFromWindow() {
        // This stops the delayed moveToRight from touching a view that has left the window.
        animateJob?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Returns true only when message, nextOffer and pendingCart were all null already. All three
     * are null afterwards in every case.
     */
    fun clearOffers(): Boolean {
        val result = message == null && nextOffer == null && pendingCart == null
        message = null
        nextOffer = null
        pendingCart = null
        return result
    }

    /**
     * Both moves shrink to minWidth. They differ only in horizontal position and lastKnownPosition.
     */
    fun moveToLeft() {
        changeConstraints(binding.offerMessageRoot) {
            val container = getConstraint(R.id.messageContainer)
            container.layout.horizontalBias = 0f
        }
        animateWidth(minWidth)
        lastKnownPosition = Position.LEFT
    }

    /**
     * The bias jumps to the right at once, while the width shrinks over the 180 ms animation from
     * animateWidth.
     */
    fun moveToRight() {
        changeConstraints(binding.offerMessageRoot) {
            val container = getConstraint(R.id.messageContainer)
            container.layout.horizontalBias = 1f
        }
        animateWidth(minWidth)
        lastKnownPosition = Position.RIGHT
    }

    /**
     * Hides the image and Lottie views, runs the bounce on this view and the fall on the image.
     * When the fall ends, it plays Lottie and confetti only if lottie is non-null and the message
     * has no imageUrl.
     */
    fun showMessage() {
        binding.offerMessageRoot.ensureVisible()
        binding.image.visibility = View.INVISIBLE
        binding.lottie.visibility = View.INVISIBLE
        val bounce = AnimationUtils.loadAnimation(context, R.anim.open_message).apply {
            interpolator = PathInterpolator(0.13f, 0.89f)
        }
        val fall = AnimationUtils.loadAnimation(context, R.anim.show_from_center).apply {
            interpolator = DecelerateInterpolator(1.2f)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    lottie?.let { _ ->
                        if (message?.imageUrl == null) {
                            binding.lottie.ensureVisible()
                            // Clearing old listeners first keeps repeated showMessage calls from
                            // stacking confetti triggers.
                            binding.lottie.removeAllUpdateListeners()
                            binding.lottie.addAnimatorUpdateListener { frameAnimation ->
                                if (frameAnimation.currentPlayTime == 0L) {
                                    showConfetti()
                                }
                            }
                            binding.lottie.playAnimation()
                            showConfetti()
                        }
                    }
                }
            })
        }
        startAnimation(bounce)
        ensureVisible()
        binding.image.startAnimation(fall)
        binding.image.ensureVisible()
    }

    /**
     * Does nothing without colorRes or when it cannot be resolved. Particles spread from 0
     * to 359 degrees, live 1200 ms, fade over 500 ms, and emit for 4000 ms.
     */
    fun showConfetti() {
        // colorRes is used as a drawable resource id for the particle shape.
        colorRes?.let { particleId ->
            val drawable = AppCompatResources.getDrawable(context, particleId)
            val width = binding.lottie.width
            val height = binding.lottie.height
            val heightXOffset = 1.8f
            drawable?.let {
                binding.particles.let {
                    val system = ParticleSystem(it)
                    system.addShapes(Shape.DrawableShape(drawable, false))
                    // The emitter is a single point (min equals max). Example: with a particles
                    // width of 1000, Lottie x 400 and width 200, x=500. With Lottie y 300 and
                    // height 180, y=300-100=200.
                    val x = it.width - binding.lottie.x - width / 2
                    val y = binding.lottie.y - height / heightXOffset
                    system.setPosition(x, x, y, y)
                    system.setDirection(0.0, 359.0)
                    system.setSpeed(0.5f, 0.8f)
                    // konfetti fades particles out itself at the end of their life.
                    system.setFadeOutEnabled(true)
                    system.setGravity(0.01f)
                    system.setMaxAcceleration(0.8f / 10f)
                    system.addSizes(Size(18), Size(20), Size(22))
                    system.setTimeToLive(1200L)
                    system.setRotationEnabled(false)
                    // One particle every tenth of a second, without a particle limit, for 4000 ms.
                    system.streamFor(10, 4000L)
                }
            }
        }
    }

    /**
     * Animates from the container's current measured width to targetWidth over 180 ms. Each frame
     * writes the new width into the constraint. Example: from 500 to 170, the midpoint frame sets
     * about 335.
     */
    fun animateWidth(targetWidth: Int) {
        val container = binding.messageContainer
        ValueAnimator.ofInt(container.width, targetWidth).apply {
            addUpdateListener {
                val value = it.animatedValue as Int
                changeConstraints(binding.offerMessageRoot) {
                    getConstraint(R.id.messageContainer).layout.mWidth = value
                }
            }
            interpolator = AccelerateDecelerateInterpolator()
            duration = 180
        }.also {
            it.start()
        }
    }

    /** True while the message is on screen. */
    fun isMessageShown(): Boolean = visibility == View.VISIBLE

    /** Keeps an already shown message on screen after its texts were replaced, without animating it again. */
    fun updateMessage() {
        ensureVisible()
        binding.offerMessageRoot.ensureVisible()
        binding.image.ensureVisible()
    }

    /**
     * In both modes the title turns a grey when message content is non-blank. Otherwise it matches
     * the subtitle colour. Night mode pairs dark text with the white circle background, and day
     * mode pairs white text with the black one.
     */
    fun setNightMode(isNightMode: Boolean) {
        if (isNightMode) {
            val titleColor = when {
                message?.content.isNullOrBlank() -> Color.parseColor("#2D2D2D")
                else -> Color.parseColor("#ababab")
            }
            val subtitleColor = Color.parseColor("#2D2D2D")
            binding.run {
                title.setTextColor(titleColor)
                titleCountdown.setTextColor(titleColor)
                subtitle.setTextColor(subtitleColor)
                subtitleCountdown.setTextColor(subtitleColor)
                messageContainer.setBackgroundResource(R.drawable.background_circle_white)
            }
        } else {
            val titleColor = when {
                message?.content.isNullOrBlank() -> Color.WHITE
                else -> Color.parseColor("#ababab")
            }
            val subtitleColor = Color.WHITE
            binding.run {
                title.setTextColor(titleColor)
                titleCountdown.setTextColor(titleColor)
                subtitle.setTextColor(subtitleColor)
                subtitleCountdown.setTextColor(subtitleColor)
                messageContainer.setBackgroundResource(R.drawable.background_circle_black)
            }
        }
    }

    /**
     * The percent is clamped to 0.5..0.6 and then scaled to 0..1. Example: 0.55 gives 0.5, so the
     * width sits halfway between expandedWidth and collapsedWidth. Values at or below 0.5 give
     * expandedWidth, and values at or above 0.6 give collapsedWidth.
     */
    fun setOfferViewScrollPercent(percent: Double) {
        val minScroll = 0.5
        val maxScroll = 0.6
        val newPercent = (percent.coerceIn(minScroll, maxScroll) - minScroll) * 10
        val newWidth = expandedWidth - ((expandedWidth - collapsedWidth) * newPercent).toInt()
        changeConstraints(binding.offerMessageRoot) {
            // The width written here belongs to the constraint of the particles view's id, not to
            // messageContainer.
            val expanderId = binding.particles.id
            val expander = getConstraint(expanderId)
            expander.layout.mWidth = newWidth
        }
    }

}
