package app.ui.components

import androidx.compose.runtime.MutableState

/**
 * A dialog's content as the dialog host shows it: the texts, the actions and the visibility flag.
 * FullScreenQaraqDialogState is the full-screen dialog that fills it in.
 */
abstract class BaseItemState {
    abstract fun getAcceptText(): String

    abstract fun getDismissText(): String?

    abstract fun getIconUrl(): String?

    abstract fun getLabel(): String

    abstract fun getPriority(): DialogType

    abstract fun getPrimaryAction(): (() -> Unit)?

    abstract fun getSecondaryAction(): (() -> Unit)?

    abstract fun getDismissAction(): (() -> Unit)?

    abstract fun getIsVisible(): MutableState<Boolean>

    abstract fun getIsEnabled(): Boolean

    /** The flag that keeps the dialog shown; ShowDialog clears it on dismiss. */
    fun observeRead(): MutableState<Boolean> = getIsVisible()
}
