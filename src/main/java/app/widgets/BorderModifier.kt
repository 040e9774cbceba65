/*
 * Builds the draw modifier for a dashed border and keeps its BorderCacheDrawer in the composer
 * between passes. A new drawer is built only when one of the five keys reports a change, or when
 * the stored slot still holds the d2.g_2.a_2.a sentinel. The drawer is then combined with
 * p2.h_2.a_2.D and attached to the incoming modifier.
 */
package app.widgets

import u2.j0_2
import u2.m0_2

internal class BorderModifier(
    private val shape: j0_2,
    private val width: Float,
    private val dashOnDp: Float,
    private val dashOffDp: Float,
    private val brush: m0_2
) : (p2.h_2, d2.g_2, Int) -> p2.h_2 {
    override fun invoke(
        modifier: p2.h_2,
        composer: d2.g_2,
        flags: Int
    ): p2.h_2 {
        androidx.viewpager2.adapter.a_2.e(flags, "\$this\$composed", modifier, composer, 1633135469)
        val primary = p2.h_2.a_2.D
        // Width and dash lengths are wrapped in e4.d_2 before they are compared.
        val keys = arrayOf<Any?>(
            shape,
            e4.d_2(width),
            e4.d_2(dashOnDp),
            e4.d_2(dashOffDp),
            brush
        )
        composer.e(-568225417)
        var changed = false
        var i = 0
        while (i < keys.size) {
            val key = keys[i]
            i++
            changed = changed or composer.H(key)
        }
        var drawer = composer.f()
        // On a repeat pass with unchanged keys, the drawer stored by A on an earlier pass is
        // reused.
        if (changed || drawer === d2.g_2.a_2.a) {
            drawer = BorderCacheDrawer(
                dashOnDp = dashOnDp,
                dashOffDp = dashOffDp,
                shape = shape,
                widthDp = width,
                brush = brush
            )
            composer.A(drawer)
        }
        composer.F()
        @Suppress("UNCHECKED_CAST")
        val result = modifier.g0(r2.g_2.b(primary, drawer as (r2.b_2) -> r2.c_2))
        composer.F()
        return result
    }
}
