/*
 * Draws its text over a filled circle in the accent colour, with 4 dp padding, and picks the text
 * size from the text's length.
 */
package com.altetor.qoqa.views.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import ch.alpsoft.qoqa.ui.R
import app.support2.ViewUtils
import androidx.core.content.ContextCompat

class BadgeView(context: Context, attrs: AttributeSet)
    : AppCompatTextView(context, attrs) {
    private val circlePaint = Paint()

    init {
        circlePaint.style = Paint.Style.FILL
        circlePaint.color = ContextCompat.getColor(context, R.color.colorAccent)
        circlePaint.flags = Paint.ANTI_ALIAS_FLAG
        val padding = ViewUtils.dpToPx(4, context).toInt()
        setPadding(padding, padding, padding, padding)
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width.toFloat() / 2
        val cy = height.toFloat() / 2
        // The radius is the larger half-dimension, so a 40×20 px view gets cx 20, cy 10 and radius
        // 20, and the circle reaches the longer edges.
        val radius = Math.max(cx, cy)
        canvas?.drawCircle(cx, cy, radius, circlePaint)
        // The circle is drawn first so the text paints on top of it.
        super.onDraw(canvas)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        if (text == null) return super.setText(null, type)
        // The surrounding spaces widen the measured text, which leaves room around it inside the
        // circle.
        super.setText(" $text ", type)
        val length = text?.length ?: 0
        // Length comes from the unpadded text, so "99" stays at 14 sp and "100" drops to 12 sp.
        if (length in 0..2) {
            setTextSize(14f)
        } else {
            setTextSize(12f)
        }
    }

}
