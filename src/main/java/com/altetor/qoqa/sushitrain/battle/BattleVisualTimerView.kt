/*
 * Draws a filled bar whose width is progression times the view width, with a top edge that slopes
 * down toward the left. Setting progression redraws the view at once. Each size change rebuilds
 * the gradient so that its colors span the whole view width, not just the filled part.
 */
package com.altetor.qoqa.sushitrain.battle

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import ch.alpsoft.qoqa.ui.R
import androidx.core.content.ContextCompat

class BattleVisualTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    View(context, attrs, 0) {

    private val paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val path = Path()

    @get:Keep
    @set:Keep
    var progression = 1f
        set (value) {
            field = value
            invalidate()
        }

    init {

        if (isInEditMode) {
            // Layout previews show the bar 70% full.
            progression = 0.7f
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val progressWidth = progression * width
        // The left top corner sits slant pixels down and the right one sits (1 - progression) *
        // slant down, so the top edge keeps the slope slant / width at any progression. For
        // example, with height 40 and width 200, slant is 6; at 0.5 the bar is 100 wide and its
        // right top is at y 3.
        val slant = height * 0.15f

        canvas?.apply {
            path.run {
                reset()
                moveTo(0f, height.toFloat())
                lineTo(progressWidth, height.toFloat())
                lineTo(progressWidth, 0f + (1f - progression) * slant)
                lineTo(0f, slant)
                lineTo(0f, 0f)
                drawPath(this, paint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val style = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            ContextCompat.getColor(context, R.color.watermelon),
            ContextCompat.getColor(context, R.color.pinkishOrange),
            Shader.TileMode.CLAMP
        )

        paint.shader = style
    }
}
