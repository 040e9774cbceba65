/*
 * Leading-margin span that prints a fixed text at the start of the line where it begins. It
 * indents the paragraph by that text's width plus a space.
 */
package app.support2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import android.text.style.LeadingMarginSpan

internal class TextMarginSpan(
    private val paint: TextPaint,
    private val marginText: String
) : LeadingMarginSpan {

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (c == null) return
        if (p == null) return
        // A text that is not Spanned makes this cast throw.
        val spanned = text as Spanned
        val spanStart = spanned.getSpanStart(this)

        if (spanStart == start) {
            // Drawn at x 0 rather than the given x, so the text sits at the left edge.
            c.drawText(marginText, 0.0f, baseline.toFloat(), p)
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return paint.measureText("$marginText ").toInt()
    }

}
