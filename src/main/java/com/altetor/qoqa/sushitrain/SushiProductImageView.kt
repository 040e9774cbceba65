/*
 * A FrameLayout that clips everything it draws to a rounded rectangle. It stacks a white
 * ColorOverlayView beneath a fit-centred ImageView, so the rounded area shows white behind the
 * image. The image comes from the android:src attribute and the radius from index 0 of the
 * SushiProductImageView styleable. The clip path is rebuilt whenever the radius is set or the size
 * changes, and dispatchDraw applies it around all children.
 */
package com.altetor.qoqa.sushitrain

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep
import ch.alpsoft.qoqa.ui.R
import logging.Logger2

class SushiProductImageView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    val imageView: ImageView
    private val clipPath: Path

    /**
     * Code shrinkers keep these accessors, so they stay reachable by name. Setting a value
     * rebuilds the clip path at once.
     */
    @get:Keep
    @set:Keep
    var cornerRadius = 0F
        set(value) {
            field = value
            updateClipPath()
        }

    init {
        // The path must exist before cornerRadius is assigned below, because the setter calls
        // updateClipPath.
        clipPath = Path()
        imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        // Added first, so it is drawn beneath the image.
        addView(ColorOverlayView(context))
        addView(imageView)

        val values = intArrayOf(android.R.attr.src)
        getContext().obtainStyledAttributes(
            attrs,
            values
        ).apply {
            // A missing or unreadable src is logged instead of thrown, which leaves the image
            // empty; recycle runs either way.
            try {
                imageView.setImageDrawable(getDrawable(0))
            } catch (e: Exception) {
                Logger2.d(e)
            } finally {
                recycle()
            }
        }

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SushiProductImageView,
            0,
            0
        ).apply {
            try {
                // Defaults to 0, which gives square corners. Width and height are still 0 here, so
                // the path covers nothing until onSizeChanged rebuilds it.
                cornerRadius = getDimensionPixelSize(0, 0).toFloat()
            } finally {
                recycle()
            }
        }
    }

    /**
     * Update the clip path based on the current size and corner radius
     */
    private fun updateClipPath() {
        clipPath.reset()
        // Spans the whole view from 0,0 to its current size. With radius 12 on a 100 by 80 view,
        // each corner is rounded by 12 pixels.
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        if (canvas == null) return super.dispatchDraw(null)

        // Saving and then restoring to that count confines the clip to the children drawn here,
        // and the canvas is left as it was for anything drawn afterwards.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        updateClipPath()
    }

    inner class ColorOverlayView(context: Context) : View(context) {
        private val paint = Paint()
        private val clipBounds = Rect()

        init {
            // Set background color
            paint.color = Color.WHITE
        }

        override fun onDraw(canvas: Canvas?) {
            super.onDraw(canvas)
            canvas ?: return

            // Get the clip bounds
            canvas.getClipBounds(clipBounds)

            // Draw the overlay, constrained by the clip path
            canvas.drawRect(clipBounds, paint)
        }
    }
}
