/*
 * Keyboard action callback that hides the software keyboard, or does nothing when no controller
 * was given.
 */
package app.screens

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Lambda

class OnDismissLambda(val onDismiss: SoftwareKeyboardController?) : Lambda<Unit>(1), (androidx.compose.foundation.text.KeyboardActionScope) -> Unit {
    override fun invoke(pt: androidx.compose.foundation.text.KeyboardActionScope) {
        onDismiss?.hide()
    }
}
