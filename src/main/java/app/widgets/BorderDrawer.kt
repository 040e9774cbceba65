/*
 * Draws the border from the holders that BorderCacheDrawer filled, and chooses its path by which
 * holders are set. Without a stroke it draws nothing. When both the inset outline and the path are
 * present, it does two bracketed passes: the widened stroke, then a zero-width dashed pass over
 * the full width and height. Otherwise it makes a single stroked call inset by half the stroke
 * width.
 */
package app.widgets

import app.interop.g2_2
import app.interop.k0_2

import android.graphics.DashPathEffect

import mt.z_2

import u2.a0_2
import u2.y_2

import app.barcode.cd_2

/**
 * Draws the content, then the border: a solid stroke clipped to the outline,
 * followed by a dashed outline clipped to the bounds.
 */
internal class BorderDrawer(
    private val strokeRef: z_2<w2.j_2>,
    private val outlineRef: z_2<y_2>,
    private val pathRef: z_2<a0_2>,
    private val brush: u2.m_2,
    private val insetRef: mt.w_2,
    private val fillPathRef: z_2<a0_2>,
    private val outline: y_2,
    private val dashOn: Float,
    private val dashOff: Float,
) : (w2.c_2) -> Unit {
    override fun invoke(c: w2.c_2) {
        app.observer.B0()

        // An empty stroke holder means the cache pass found no positive stroke width or size.
        val stroke = strokeRef.D
        if (stroke != null) {
            val insetOutline = outlineRef.D
            val path = pathRef.D
            // Both holders are set only when the outline is y_2.c_2, so the cast of outline
            // further down holds on this branch.
            if (insetOutline != null && path != null) {
                val isRounded = insetOutline is y_2.c_2 && g2_2.q(insetOutline.a)

                // The b().f() and b().s() calls bracket each pass, and the saved bounds are passed
                // back to a() after s(); this order is kept for both passes.
                val layerSave = c.i0()
                val layerBounds = layerSave.c()
                layerSave.b().f()
                val transform = layerSave.a
                transform.a(path, 1)
                if (isRounded) {
                    // Only the rounded case shifts by the inset, since the fill path already had
                    // the same offset applied during the cache pass.
                    transform.g(insetRef.D, insetRef.D)
                }

                if (isRounded) {
                    val r = (insetOutline as y_2.c_2).a
                    w2.e_2.k(c, brush, cd_2.b(r.a, r.b), k0_2.h(r.c - r.a, r.d - r.b), r.e, stroke, 208)
                } else {
                    val fillPath = fillPathRef.D
                    if (fillPath != null) {
                        w2.e_2.g(c, fillPath, brush, 0.0f, stroke, 52)
                    }
                }
                layerSave.b().s()
                layerSave.a(layerBounds)

                val width = t2.f_2.d(c.c())
                val height = t2.f_2.b(c.c())
                val progressLayer = c.i0()
                val progressBounds = progressLayer.c()
                progressLayer.b().f()
                progressLayer.a.b(0.0f, 0.0f, width, height, 1)
                // The dash effect is rebuilt on every draw from the dp lengths, so it follows the
                // current f0 conversion.
                val dashEffect = DashPathEffect(floatArrayOf(c.f0(dashOn), c.f0(dashOff)), 0f)
                val dash = u2.g_2(dashEffect)
                if (isRounded) {
                    val r = (outline as y_2.c_2).a
                    w2.e_2.k(c, brush, cd_2.b(r.a, r.b), k0_2.h(r.c - r.a, r.d - r.b), r.e, w2.j_2(0.0f, 0.0f, 0, 0, dash, 14), 208)
                } else {
                    w2.e_2.g(c, path, brush, 0.0f, w2.j_2(0.0f, 0.0f, 0, 0, dash, 14), 52)
                }
                progressLayer.b().s()
                progressLayer.a(progressBounds)
            } else {
                // With stroke width 4 on a 100 by 50 size, the call receives offset (2, 2) and
                // size 96 by 46, so a stroke centred on that box stays inside the bounds.
                val strokeWidth = stroke.a
                val half = strokeWidth / 2
                w2.e_2.i(c, brush, cd_2.b(half, half), k0_2.h(t2.f_2.d(c.c()) - strokeWidth, t2.f_2.b(c.c()) - strokeWidth), 0.0f, stroke, 0, 104)
            }
        }
    }
}
