/*
 * Overwrites the target's b field with k0_2.p of each coordinates object received.
 */
package app.widgets

import app.interop.k0_2

import i3.o_2

import q2.g_2

internal class FocusTargetSetter(private val focusTarget: g_2) : (o_2) -> Unit {
    override fun invoke(coords: o_2) {
        focusTarget.b = k0_2.p(coords)
    }
}
