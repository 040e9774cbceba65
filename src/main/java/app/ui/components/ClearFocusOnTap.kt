package app.ui.components

import androidx.compose.ui.platform.l3_2

class ClearFocusOnTap(
    private val focusManager: l3_2?
): (Any?) -> Unit {
    /**
     * Ignores its argument; with a null focusManager nothing happens.
     */
    override fun invoke(scope: Any?) {
        focusManager?.a()
    }
}
