/*
 * Callable object that ignores its argument and clears focus, doing nothing when the manager is
 * null.
 */
package app.ui.components

import androidx.compose.ui.focus.FocusManager

class ClearFocusOnTap(
    private val focusManager: FocusManager?
): (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        focusManager?.clearFocus()
    }
}
