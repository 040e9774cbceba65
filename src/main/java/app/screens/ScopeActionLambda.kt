package app.screens

import androidx.compose.ui.focus.FocusManager as h_2
import androidx.compose.foundation.text.KeyboardActionScope as p0_2

class ScopeActionLambda(val dispatcher: h_2) : (p0_2) -> Unit {
    override fun invoke(receiver: p0_2) {
        // The receiver is ignored, and every call moves the focus down.
        dispatcher.moveFocus(androidx.compose.ui.focus.FocusDirection.Down)
    }

}
