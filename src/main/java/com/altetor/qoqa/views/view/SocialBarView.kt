/*
 * Custom bar showing a comment counter and a like or favourite toggle, inflated from a layout
 * whose four child views are bound once in the constructor. Clicks on either the icon or the label
 * of a pair go to the matching public callback. State lives in delegated properties: updateViews
 * reads mode, liked flag, counts and night mode to choose drawables, texts and colours, while the
 * liking flag separately fades the like pair.
 */
package com.altetor.qoqa.views.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.binding.SocialBarBinding

import ch.alpsoft.qoqa.ui.R

import androidx.core.content.ContextCompat

import app.ui3.SocialBarRefreshProperty

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

import app.interop.ViewFinder

class SocialBarView : FrameLayout {

    private val binding: SocialBarBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // Passing this as parent with attachToRoot false resolves the layout root's parameters
        // against this FrameLayout, and addView then attaches it once.
        val view = LayoutInflater.from(context).inflate(R.layout.view_social_bar, this, false)
        addView(view)

        // A missing child id throws a NullPointerException naming that id, and a root that is not
        // a RelativeLayout fails the cast.
        binding = SocialBarBinding(
                view as RelativeLayout,
                ViewFinder.findChildViewById(view, R.id.social_bar_comment_image) as ImageView?
                        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.social_bar_comment_image)}"),
                ViewFinder.findChildViewById(view, R.id.social_bar_comment_text) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.social_bar_comment_text)}"),
                ViewFinder.findChildViewById(view, R.id.social_bar_like_image) as ImageView?
                        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.social_bar_like_image)}"),
                ViewFinder.findChildViewById(view, R.id.social_bar_like_text) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.social_bar_like_text)}"))

        // Icon and label share one callback, read at click time, so callbacks set after
        // construction still apply and a null callback makes the click do nothing.
        binding.commentImage.setOnClickListener {
            onClickComments?.invoke()
        }
        binding.commentText.setOnClickListener {
            onClickComments?.invoke()
        }
        binding.likeImage.setOnClickListener {
            onClickLikes?.invoke()
        }
        binding.likeText.setOnClickListener {
            onClickLikes?.invoke()
        }

        // The property initialisers below run before this constructor body, so here updateViews
        // sees the defaults: mode 0 (like), not liked, counts 0, day mode.
        updateViews()

        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.SocialBarView, 0, 0)
        try {
            // Reads the first attribute of the SocialBarView styleable, defaulting to 0; any value
            // other than 0 or 1 makes a later updateViews throw. The array is recycled even if the
            // read fails.
            socialMode = array.getInt(0, 0)
        } finally {
            array.recycle()
        }
    }

    var onClickLikes: (() -> Unit)? = null
    var onClickComments: (() -> Unit)? = null

    internal val socialModeProperty: SocialBarRefreshProperty<Int> = SocialBarRefreshProperty(0, this)
    private var socialMode: Int by socialModeProperty

    private val likingProperty = LikingAlphaObserver(false, this)
    var isLiking: Boolean by likingProperty

    private val commentsCountProperty = SocialBarRefreshProperty(0, this)
    var commentsCount: Int by commentsCountProperty

    private val likesCountProperty = SocialBarRefreshProperty(0, this)
    var likesCount: Int by likesCountProperty

    private val likedProperty = SocialBarRefreshProperty(false, this)
    var liked: Boolean by likedProperty

    private val nightModeProperty = SocialBarRefreshProperty(false, this)
    var nightMode: Boolean by nightModeProperty

    class LikingAlphaObserver(initial: Boolean, private val view: SocialBarView)
        : ObservableProperty<Boolean>(initial) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // While liking is true the like icon and label drop to 40% opacity; false restores
            // full opacity.
            val alpha = if (newValue) .4F else 1F
            view.binding.likeImage.alpha = alpha
            view.binding.likeText.alpha = alpha
        }
    }

    /**
     * Sets both icons, both labels and both text colours, and throws IllegalArgumentException for
     * a mode that is neither constant.
     */
    internal fun updateViews() {

        val bubbleRes: Int
        var heartRes: Int

        if (!nightMode) {
            heartRes = when (socialMode) {
                // Day mode uses the _active drawables, and not liked picks the _alt variant: like
                // mode with liked false gives heart_alt_active.
                SOCIAL_BAR_MODE_LIKE -> if (liked != true) R.drawable.heart_alt_active else R.drawable.heart_active
                SOCIAL_BAR_MODE_FAV -> if (liked != true) R.drawable.bookmark_alt_active else R.drawable.bookmark_active
                else -> throw IllegalArgumentException()
            }
            bubbleRes = R.drawable.bubble_active
        } else {
            heartRes = when (socialMode) {
                SOCIAL_BAR_MODE_LIKE -> if (liked != true) R.drawable.heart_alt else R.drawable.heart
                SOCIAL_BAR_MODE_FAV -> if (liked != true) R.drawable.bookmark_alt else R.drawable.bookmark
                else -> throw IllegalArgumentException()
            }
            bubbleRes = R.drawable.bubble
        }

        binding.commentImage.setImageResource(bubbleRes)
        binding.likeImage.setImageResource(heartRes)

        // commentsCount picks the plural form and is also formatted in, so 1 selects the singular
        // entry and 3 the other one in English.
        binding.commentText.text = context?.resources?.getQuantityString(R.plurals.number_comments, commentsCount,
                commentsCount)
        // In favourite mode the label is a fixed string and likesCount is not shown.
        when (socialMode) {
            SOCIAL_BAR_MODE_LIKE -> binding.likeText.text = context?.resources?.getQuantityString(R.plurals.number_likes, likesCount,
                    likesCount)
            SOCIAL_BAR_MODE_FAV -> binding.likeText.setText(R.string.favorite)
        }

        // Day mode colours both labels with the accent colour; night mode uses a fixed light grey.
        if (!nightMode) {
            val colorAccent = ContextCompat.getColor(context, R.color.colorAccent)

            binding.likeText.setTextColor(colorAccent)
            binding.commentText.setTextColor(colorAccent)
        } else {
            binding.likeText.setTextColor(Color.parseColor("#C0C0C0"))
            binding.commentText.setTextColor(Color.parseColor("#C0C0C0"))
        }
    }

    companion object {

        const val SOCIAL_BAR_MODE_LIKE = 0
        const val SOCIAL_BAR_MODE_FAV = 1
    }
}
