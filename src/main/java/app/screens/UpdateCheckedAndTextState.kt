/*
 * Two-argument callback that writes a String and a Boolean into two MutableState holders. The
 * arguments arrive as (text, checked), the reverse of the constructor's (checked, text) order.
 */
package app.screens

import kotlin.jvm.internal.Lambda

class UpdateCheckedAndTextState(val checkedState: androidx.compose.runtime.MutableState<Boolean>, val textState: androidx.compose.runtime.MutableState<String>) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    override fun invoke(pt: Any?, pt2: Any?) {
        val value = pt as String
        val checked = pt2 as Boolean
        checkedState.value = checked
        textState.value = value
    }
}
