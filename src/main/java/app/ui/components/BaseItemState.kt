package app.ui.components

import androidx.compose.runtime.MutableState

/**
 * A dialog's content as the dialog host shows it: the texts, the actions and the visibility flag.
 * FullScreenQaraqDialogState is the full-screen dialog that fills it in.
 */
abstract class BaseItemState {
    // Every dialog state holds these; FullScreenQaraqDialogState also answers the get* functions
    // its own way, the others answer them from the properties.
    abstract val title: String
    abstract val subtitle: String?
    abstract val acceptButtonText: String
    abstract val dismissButtonText: String?
    abstract val onAccept: (() -> Unit)?
    abstract val onDismiss: (() -> Unit)?
    abstract val onClickDismiss: (() -> Unit)?
    abstract val isVisible: MutableState<Boolean>
    val isEnabled: Boolean get() = getIsEnabled()

    open fun getAcceptText(): String = acceptButtonText

    open fun getDismissText(): String? = dismissButtonText

    open fun getIconUrl(): String? = null

    open fun getLabel(): String = title

    open fun getPriority(): DialogType = DialogType.INFO

    open fun getPrimaryAction(): (() -> Unit)? = onAccept

    open fun getSecondaryAction(): (() -> Unit)? = onClickDismiss

    open fun getDismissAction(): (() -> Unit)? = onDismiss

    open fun getIsVisible(): MutableState<Boolean> = isVisible

    open fun getIsEnabled(): Boolean = true

    /** The flag that keeps the dialog shown; ShowDialog clears it on dismiss. */
    fun observeRead(): MutableState<Boolean> = getIsVisible()
}
