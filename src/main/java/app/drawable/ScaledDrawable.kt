/*
 * Wraps another drawable, keeps it at its intrinsic size and scales it on the canvas by a
 * multiplier chosen from that size, the bounds and the scale mode. onBoundsChange works out the
 * offset and scale, and draw() applies them. Alpha, tint, state, level and animation calls are
 * forwarded to the wrapped drawable.
 */
package app.drawable

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import app.core.RoundMath
import coil.decode.DecodeUtils
import coil.size.Scale

class ScaledDrawable(private val drawable: Drawable, private val scaleMode: Scale) : Drawable(),
    Drawable.Callback, Animatable {

    /**
     * Only onBoundsChange writes these, and only draw() reads them; the defaults leave the canvas
     * untouched until bounds are set.
     */
    private var offsetX = 0f
    private var offsetY = 0f
    private var scale = 1f

    override fun getAlpha(): Int {
        return drawable.alpha
    }

    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        scheduleSelf(what, `when`)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        unscheduleSelf(what)
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    override fun onLevelChange(level: Int): Boolean {
        return drawable.setLevel(level)
    }

    override fun onBoundsChange(bounds: Rect) {
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        // Without a positive intrinsic size no multiplier can be computed, so the drawable fills
        // the bounds directly and the transform resets to identity.
        if (w <= 0 || h <= 0) {
            drawable.bounds = bounds
            offsetX = 0f
            offsetY = 0f
            scale = 1f
        } else {
            // Keep the drawable at its intrinsic size, centred; draw() applies the scale.
            val ws = bounds.width()
            val hs = bounds.height()
            // FIT takes the smaller width or height ratio and FILL takes the larger; a 100x50
            // drawable in 200x200 bounds gets 2.0 with FIT and 4.0 with FILL.
            val scale = DecodeUtils.computeSizeMultiplier(w, h, ws, hs, scaleMode)
            val px = RoundMath.round((ws - w * scale) / 2.0)
            val py = RoundMath.round((hs - h * scale) / 2.0)
            drawable.setBounds(px, py, px + w, py + h)
            offsetX = bounds.left.toFloat()
            offsetY = bounds.top.toFloat()
            this.scale = scale.toFloat()
        }
    }

    override fun draw(canvas: Canvas) {
        // Restoring in finally undoes the translate and scale even if the wrapped draw throws, so
        // later drawing on the shared canvas is not shifted.
        val save = canvas.save()
        try {
            canvas.translate(offsetX, offsetY)
            canvas.scale(scale, scale)
            drawable.draw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun onStateChange(state: IntArray): Boolean {
        return drawable.setState(state)
    }

    override fun isRunning(): Boolean {
        return drawable is Animatable && drawable.isRunning
    }

    override fun start() {
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    override fun stop() {
        if (drawable is Animatable) {
            drawable.stop()
        }
    }

    override fun getOpacity(): Int {
        return drawable.opacity
    }

    override fun getIntrinsicWidth(): Int {
        return drawable.intrinsicWidth
    }

    override fun getIntrinsicHeight(): Int {
        return drawable.intrinsicHeight
    }

    override fun setTintList(tint: ColorStateList?) {
        drawable.setTintList(tint)
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        drawable.setTintMode(tintMode)
    }

    override fun setTint(tintColor: Int) {
        drawable.setTint(tintColor)
    }

    override fun getColorFilter(): ColorFilter? {
        return drawable.colorFilter
    }

    override fun setTintBlendMode(blendMode: BlendMode?) {
        drawable.setTintBlendMode(blendMode)
    }

    init {
        // Invalidation and scheduling requests from the wrapped drawable then reach this wrapper's
        // own callback.
        drawable.callback = this
    }
}
