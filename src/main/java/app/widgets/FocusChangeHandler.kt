/*
 * Does nothing when no requester was given; otherwise it calls b or a on the requester with the
 * same target, depending on state.d().
 */
package app.widgets

import q2.c_2
import q2.g_2

import s2.a0_2

internal class FocusChangeHandler(
    private val focusRequester: c_2?,
    private val focusTarget: g_2
) : (a0_2) -> Unit {
    override fun invoke(state: a0_2) {
        val requester = focusRequester
        if (requester != null) {
            if (state.d()) {
                requester.b(focusTarget)
            } else {
                requester.a(focusTarget)
            }
        }
    }
}
