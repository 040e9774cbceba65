/*
 * Draws a run of text followed by a divider symbol centred in a fixed-width slot. It reports the
 * run's width plus that slot, so layout reserves room for the divider.
 */
package payment.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import app.core.g4_2;

public final class DividerSpan extends ReplacementSpan {

    public final String divider;

    public final int width;

    public DividerSpan(int width, String divider) {
        mt.k_2.h("dividerSymbol", divider);
        this.width = width;
        this.divider = divider;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        mt.k_2.h("canvas", canvas);
        mt.k_2.h("text", text);
        mt.k_2.h("paint", paint);
        float left = x;
        canvas.drawText(text, start, end, left, (float) y, paint);
        String symbol = this.divider;
        float slotWidth = (float) this.width;
        // The symbol's x is (slot - symbol width)/2 past the end of the text. For example, with
        // slot 15, symbol width 5, text width 40 and x 0, the symbol starts at 5 + 40 = 45.
        float measuredWidth = paint.measureText(symbol);
        // the divider symbol is centred in a slot of the given width after the text
        canvas.drawText(symbol, (slotWidth - measuredWidth) / 2f + paint.measureText(text, start, end) + left, (float) y, paint);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
        mt.k_2.h("paint", paint);
        mt.k_2.h("text", text);
        float textWidth = paint.measureText(text, start, end);
        // Size is the measured text plus the slot, e.g. 40 + 15, passed through g4_2.g to give the
        // int that ReplacementSpan expects.
        return g4_2.g(textWidth + (float) this.width);
    }

    /**
     * Uses a slot width of 15 with an empty divider string.
     */
    public DividerSpan() {
        this(15, "");
    }
}
