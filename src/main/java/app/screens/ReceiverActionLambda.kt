package app.screens

/**
 * Ignores its scope argument; every call moves the focus down.
 */
class ReceiverActionLambda(val action: androidx.compose.ui.focus.FocusManager) : Function1<androidx.compose.foundation.text.KeyboardActionScope, Unit> {
    override fun invoke(scope: androidx.compose.foundation.text.KeyboardActionScope) {
        action.moveFocus(androidx.compose.ui.focus.FocusDirection.Down)
    }
}
