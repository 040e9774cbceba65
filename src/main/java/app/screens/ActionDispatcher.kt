package app.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import kotlin.jvm.internal.Lambda

class ActionDispatcher(val handler: FocusManager) : Lambda<Unit>(1), (KeyboardActionScope) -> Unit {
    override fun invoke(pt: KeyboardActionScope) {
        // The argument is ignored, and focus always moves down (direction 6).
        handler.moveFocus(FocusDirection.Down)
    }
}
