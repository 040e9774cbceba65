/*
 * Holds a dialog's title, button labels and callbacks together with a text input state. onSubmit
 * suspends and returns a Boolean paired with an optional String. isVisible defaults to a new true
 * state for each instance.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class InputQaraqDialogState(
    override val title: String,
    override val subtitle: String? = null,
    override val dismissButtonText: String,
    override val acceptButtonText: String,
    override val onDismiss: (() -> Unit)?,
    override val onClickDismiss: (() -> Unit)? = null,
    override val onAccept: (() -> Unit)? = null,
    val onSubmit: suspend (String) -> Pair<Boolean, String?>,
    val inputFieldState: TextFieldState,
    override val isVisible: MutableState<Boolean> = mutableStateOf(true),
) : BaseItemState()
