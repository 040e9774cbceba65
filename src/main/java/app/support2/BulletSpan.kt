/*
 * Draws a filled circular bullet in the leading margin of a paragraph's first line.
 */
package app.support2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class BulletSpan(
    private val radius: Int,
    private val gapWidth: Int
) : LeadingMarginSpan {
    /**
     * A circle centred at the origin, built once and then translated into place on
     * hardware-accelerated canvases.
     */
    private var bulletPath: Path? = null
    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Draws only on the line where this span starts, so wrapped lines keep the indent but get
        // no bullet.
        if ((text as? Spanned ?: SpannableString(text)).getSpanStart(this) == start) {
            val style = paint.style
            paint.style = Paint.Style.FILL
            // With a layout, the centre sits two radii above the line's baseline: baseline 50 and
            // radius 4 give 42. Without a layout, it is the line's vertical middle.
            val yPosition: Float =
                if (layout != null) {
                    val line = layout.getLineForOffset(start)
                    layout.getLineBaseline(line) - radius * 2.0f
                } else {
                    (top + bottom) / 2.0f
                }
            // dir is 1 or -1 depending on text direction, so the centre moves one radius inward
            // from the margin edge.
            val xPosition = (x + dir * radius).toFloat()
            if (canvas.isHardwareAccelerated) {
                if (bulletPath == null) {
                    bulletPath = Path()
                    bulletPath!!.addCircle(0.0f, 0.0f, radius.toFloat(), Path.Direction.CW)
                }
                canvas.save()
                canvas.translate(xPosition, yPosition)
                canvas.drawPath(bulletPath!!, paint)
                canvas.restore()
            } else {
                canvas.drawCircle(xPosition, yPosition, radius.toFloat(), paint)
            }
            paint.style = style
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        // The margin is the diameter plus the gap: radius 4 and gap 8 reserve 16 pixels.
        return 2 * radius + gapWidth
    }
}
