/*
 * Reads a nullable handler from composer.x(e1_2.b_4) and builds a new g_2 target on every
 * invocation. The target is stored in the registry's map under its d key, so a later target with
 * the same key replaces the earlier one. FocusTargetSetter and FocusChangeHandler both receive
 * that same target.
 */
package app.widgets

import app.interop.m2_2

import androidx.compose.ui.platform.e1_2

import q2.g_2
import q2.i_2

internal class FocusableModifierFactory(
    private val items: List<i_2>,
    private val onItemClick: (String) -> Unit
) : (p2.h_2, d2.g_2, Int) -> p2.h_2 {
    override fun invoke(
        composed: p2.h_2,
        composer: d2.g_2,
        flags: Int
    ): p2.h_2 {
        androidx.viewpager2.adapter.a_2.e(flags, "\$this\$composed", composed, composer, -500798895)
        val handler = composer.x(e1_2.b_4) as q2.c_2?
        val focusTarget = g_2(items, onItemClick)
        val registry = composer.x(e1_2.c_4)
        (registry as q2.h_2).a[focusTarget.d] = focusTarget
        // The setter is applied first, and the change handler then wraps the result.
        val modified = s2.b_2.a(m2_2.s(composed, FocusTargetSetter(focusTarget)), FocusChangeHandler(handler, focusTarget))
        composer.F()
        return modified
    }
}
