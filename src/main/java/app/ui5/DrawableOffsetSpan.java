/*
 * Draws a fixed drawable inline in text, centered on the font's ascent-to-descent band and then
 * shifted by a fixed pixel offset. getSize copies the paint's font metrics into the layout's
 * metrics, so line height follows the text rather than the image.
 */
package app.ui5;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import mt.k_2;

public final class DrawableOffsetSpan extends DynamicDrawableSpan {
    public final Drawable drawable;
    public final int verticalOffset;

    public DrawableOffsetSpan(Drawable drawable, int verticalOffset) {
        this.drawable = drawable;
        this.verticalOffset = verticalOffset;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        k_2.h("canvas", canvas);
        k_2.h("paint", paint);
        canvas.save();
        Drawable drawable = this.drawable;
        // Example: ascent -40, descent 10 and height 30 give (-40 + 10 - 30) / 2 = -30. With
        // baseline y 100 and offset 2, the image top lands at 72.
        int height = drawable.getBounds().height();
        // Center the drawable on the text line, then shift it by the extra offset
        canvas.translate(x,
                ((paint.getFontMetricsInt().ascent + paint.getFontMetricsInt().descent - height) / 2) + y + verticalOffset);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        k_2.h("paint", paint);
        Rect bounds = this.drawable.getBounds();
        k_2.g("drawable.bounds", bounds);

        if (fontMetricsInt != null) {
            Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
            fontMetricsInt.ascent = paintMetrics.ascent;
            fontMetricsInt.descent = paintMetrics.descent;
            fontMetricsInt.top = paintMetrics.top;
            fontMetricsInt.bottom = paintMetrics.bottom;
        }

        // The advance is bounds.right rather than the width, so a positive left bound adds blank
        // space before the image.
        return bounds.right;
    }
}
