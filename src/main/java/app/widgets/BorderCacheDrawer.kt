/*
 * Runs once per cache pass and computes the sizes, stroke and paths that BorderDrawer later draws
 * from. Results go into mutable holders that are created empty here and are filled only on the
 * branches that need them. BorderDrawer reads which holders are set to choose how it draws, so the
 * holders this method leaves empty decide the drawing path.
 */
package app.widgets

import app.interop.g2_2
import app.interop.k0_2
import app.interop.o2_2

import android.graphics.DashPathEffect

import mt.z_2

import u2.a0_2
import u2.j0_2
import u2.y_2

import app.barcode.cd_2

/**
 * Builds the border geometry once per cache pass and hands it to [BorderDrawer].
 * Dash lengths are given in dp and converted with `f0(...)`.
 */
internal class BorderCacheDrawer(
    private val shape: j0_2,
    private val widthDp: Float,
    private val dashOnDp: Float,
    private val dashOffDp: Float,
    private val brush: u2.m_2
) : (r2.b_2) -> r2.c_2 {
    override fun invoke(cacheCanvas: r2.b_2): r2.c_2 {
        val size = cacheCanvas.c()
        val layoutDirection = cacheCanvas.D.getLayoutDirection()
        val outline = shape.a(size, layoutDirection, cacheCanvas)

        // A zero width means a one pixel stroke
        val strokePx = if (e4.d_2.d(widthDp, 0.0f)) 1.0f else cacheCanvas.f0(widthDp)
        // Each holder starts empty; any holder still empty on return tells BorderDrawer to skip
        // the part that needs it.
        val insetOutlineRef = z_2<y_2>()
        val strokeRef = z_2<w2.j_2>()
        val pathRef = z_2<a0_2>()
        val insetRef = mt.w_2()
        val fillPathRef = z_2<a0_2>()

        // No holder is filled when the stroke is not positive or t2.f_2.c of the size is not
        // positive, so BorderDrawer then draws nothing.
        if (strokePx > 0f && t2.f_2.c(cacheCanvas.c()) > 0f) {
            if (outline is y_2.b_2) {
                // For a y_2.b_2 outline only the stroke is set; with outlineRef and pathRef empty,
                // BorderDrawer takes its plain branch.
                strokeRef.D = w2.j_2(strokePx, 0.0f, 0, 0, u2.g_2(DashPathEffect(floatArrayOf(cacheCanvas.f0(dashOnDp), cacheCanvas.f0(dashOffDp)), 0f)), 14)
            } else {
                // A widened stroke is drawn on an inset copy of the outline
                val strokeWidth = strokePx * 1.2f
                // The inset equals 0.4 of strokePx. For strokePx 10 the stroke width is 12, the
                // inset is 4, and the inset outline is requested for the size minus 8 in each
                // dimension.
                insetRef.D = strokePx - strokeWidth / 2
                insetOutlineRef.D = shape.a(k0_2.h(
                    t2.f_2.d(cacheCanvas.c()) - insetRef.D * 2,
                    t2.f_2.b(cacheCanvas.c()) - insetRef.D * 2
                ), cacheCanvas.D.getLayoutDirection(), cacheCanvas)

                strokeRef.D = w2.j_2(strokeWidth, 0.0f, 0, 0, u2.g_2(DashPathEffect(floatArrayOf(cacheCanvas.f0(dashOnDp), cacheCanvas.f0(dashOffDp)), 0f)), 14)

                // pathRef is set only for a y_2.c_2 outline, which is what lets BorderDrawer cast
                // the outline on its rounded branch.
                pathRef.D = if (outline is y_2.c_2) {
                    val outlinePath = o2_2.e()
                    outlinePath.j(outline.a)
                    outlinePath
                } else null

                val insetOutline = insetOutlineRef.D
                // fillPathRef is left empty for a y_2.c_2 inset outline for which g2_2.q is true;
                // that is the case BorderDrawer treats as rounded, where it does not need this
                // path.
                fillPathRef.D = if (insetOutline is y_2.c_2 && !g2_2.q(insetOutline.a)) {
                    val insetPath = o2_2.e()
                    insetPath.j(insetOutline.a)
                    insetPath.k(cd_2.b(insetRef.D, insetRef.D))
                    insetPath
                } else if (insetOutline is y_2.a_2) {
                    val insetPath = o2_2.e()
                    insetPath.m(insetOutline.a, cd_2.b(insetRef.D, insetRef.D))
                    insetPath
                } else null
            }
        }

        // Passes the holders themselves, not their values, together with the unmodified outline
        // and the dash lengths still in dp.
        return cacheCanvas.d(BorderDrawer(
            strokeRef,
            insetOutlineRef,
            pathRef,
            brush,
            insetRef,
            fillPathRef,
            outline,
            dashOnDp,
            dashOffDp,
        ))
    }
}
