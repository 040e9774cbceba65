/*
 * Shows an offer's remaining stock as a vertical gauge plus a countdown in a nested
 * CountDownTextView. update sets the percent label, the fill drawable by threshold, and the
 * vertical weights that split the fill from the empty part. updateFromOffer chooses among three
 * cases: a preview countdown to the start, a hidden gauge for finished or sold-out offers, or a
 * live countdown to the stop time. Layout attributes decide whether the percent label is hidden
 * and which preview label is used.
 */
package com.altetor.qoqa.views.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ch.alpsoft.qoqa.ui.R
import ch.alpsoft.qoqa.ui.databinding.ViewGaugeBinding
import ch.altetor.api.json_api.Offer
import logging.Logger2
import org.joda.time.DateTime
import kotlin.math.roundToInt

class GaugeView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Inflated directly into this FrameLayout, with attachToParent set to true.
     */
    private val binding = ViewGaugeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Defaults to true here, but init overwrites it from the layout attribute, whose default is
     * false.
     */
    var hidePercent: Boolean = true
        set(value) {
            field = value
            if (value) {
                binding.remainingStockPercent.visibility = View.GONE
            } else {
                binding.remainingStockPercent.visibility = View.VISIBLE
            }
        }

    /**
     * Holds the last value passed to update, before rounding.
     */
    var percent: Float = 100.0f
        private set

    private var shortLabel: Boolean = false

    /**
     * An exception while reading attributes is logged, and the remaining values keep their
     * defaults; the typed array is always recycled.
     */
    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.GaugeView, 0, 0)

        try {
            hidePercent = a.getBoolean(R.styleable.GaugeView_hide_percent, false)
            shortLabel = a.getBoolean(R.styleable.GaugeView_short_label, false)
        } catch (e: Exception) {
            Logger2.instance.error(e)
        } finally {
            a.recycle()
        }
    }

    /**
     * Mirrors visibility onto the inner content layout as well.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        binding.contentLayout.visibility = visibility
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    fun update(percent: Float, endDate: DateTime?) {
        this.percent = percent
        val percentInt = percent.roundToInt()
        binding.remainingStockPercent.text = "${percentInt}%"
        binding.remainingSeconds.endDate = endDate

        val gaugeViewGroup = (binding.gaugeLayout.background)

        val drawable = when {
            percentInt >= 50 ->
                ContextCompat.getDrawable(context, R.drawable.background_gradient_full)
            percentInt >= 25 ->
                ContextCompat.getDrawable(context, R.drawable.background_gradient_medium)
            else ->
                ContextCompat.getDrawable(context, R.drawable.background_gauge_almost_empty)
        }

        binding.gaugeLayout.background = drawable

        // Keep the gauge weight strictly below 1
        val max = 0.999999f
        var weight = percentInt.toFloat() / 100
        if (weight > max) {
            weight = max
        }

        val layoutParams = binding.gaugeLayout.layoutParams as ConstraintLayout.LayoutParams
        val otherLayoutParams =
            binding.gaugeBackgroundLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.verticalWeight = weight
        otherLayoutParams.verticalWeight = 1 - weight

        binding.gaugeLayout.layoutParams = layoutParams
        binding.gaugeBackgroundLayout.layoutParams = otherLayoutParams

    }

    /**
     * A null offer shows 0% and sets the end date to now, so the countdown reads zero; visibility
     * is left unchanged in that case.
     */
    fun updateFromOffer(offer: Offer?) {
        if (offer == null) {
            update(0.0f, DateTime())
            return
        }
        visibility = View.VISIBLE
        when {
            offer.isNotStarted -> {
                // Clearing the end date here changes no text, because the setter ignores null.
                update(0.0f, null)
                val remainingSeconds = binding.remainingSeconds
                // The formatter must be set before the start date below, because the endDate
                // setter formats the text at once.
                remainingSeconds.formatTime = { seconds: Long ->
                    remainingSeconds.context.getString(
                        if (shortLabel) R.string.mosaic_offer_preview_in_short
                        else R.string.mosaic_offer_preview_in,
                        remainingSeconds.defaultFormatTime(seconds)
                    )
                }
                binding.remainingSeconds.endDate = offer.startAt
            }
            offer.isFinished || offer.isSoldOut -> {
                visibility = View.GONE
            }
            else -> {
                update(offer.remainingStockPercent, offer.stopAt)
                // Restores the default formatter, since this view may be reused after showing a
                // not-started offer.
                binding.remainingSeconds.formatTime = binding.remainingSeconds.defaultFormatTime
            }
        }
    }

    /**
     * Null is treated as day mode.
     */
    fun setNightMode(isNightMode: Boolean?) {
        if (isNightMode == true) {
            binding.gaugeBackgroundLayout.setBackgroundColor(Color.parseColor("#B1B1B1"))
        } else {
            binding.gaugeBackgroundLayout.setBackgroundColor(Color.BLACK)
        }
    }
}
