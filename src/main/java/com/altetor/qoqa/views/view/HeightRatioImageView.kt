/*
 * Image view whose measured height is its measured width times ratio. A listener receives the new
 * size after a change.
 */
package com.altetor.qoqa.views.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ch.alpsoft.qoqa.ui.R

class HeightRatioImageView : AppCompatImageView {

    private var onMeasuredListener: ((Int, Int) -> Unit)? = null

    var onMeasured: ((Int, Int) -> Unit)?
        get() = onMeasuredListener
        set(value) {
            onMeasuredListener = value
            // The listener is called immediately with the current size, which is 0 by 0 before the
            // first layout.
            value?.invoke(width, height)
        }

    var ratio: Float = 1.0f

    constructor(context: Context) : super(context, null) {
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        val a = context.theme.obtainStyledAttributes(attributeSet, R.styleable.HeightRatioImageView, 0, 0);
        try {
            ratio = a.getFloat(R.styleable.HeightRatioImageView_ratio, 1.0f);
        } finally {
            a.recycle();
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val diameter = measuredWidth
        // The height is forced from the width. For example, a width of 300 with a ratio of 0.5
        // gives a height of 150.
        setMeasuredDimension(diameter, (diameter * ratio).toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The listener is notified only when both width and height changed.
        if (w != oldw && h != oldh) {
            onMeasuredListener?.invoke(w, h)
        }
    }
}
