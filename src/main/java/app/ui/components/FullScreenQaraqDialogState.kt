/*
 * Holds the content and actions of a full-screen dialog and exposes them through BaseItemState's
 * getters. The primary constructor takes every field. The secondary constructor maps a
 * confirm/cancel call onto it. The getters mostly hand back one field each, unchanged.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * As a data class, equality also compares the lambdas and content, and lambdas match only when
 * they are the same instance.
 */
data class FullScreenQaraqDialogState(
    override val title: String,
    override val subtitle: String? = null,
    override val acceptButtonText: String,
    override val onAccept: (() -> Unit)? = null,
    override val dismissButtonText: String? = null,
    override val onDismiss: (() -> Unit)? = null,
    override val onClickDismiss: (() -> Unit)? = null,
    val type: DialogType,
    val showDismissButton: Boolean = true,
    val content: (@Composable () -> Unit)? = null,
    override val isVisible: MutableState<Boolean> = mutableStateOf(true),
) : BaseItemState() {
    /**
     * The confirm/cancel form (a title, its text, an OK and a cancel action); the dismiss button shows.
     * The text's line limit and closing by a tap outside are the dialog's own (InlineMessageBoxContent).
     */
    constructor(
        titleText: String,
        description: String?,
        positiveAction: String,
        positiveActionAction: () -> Unit,
        negativeAction: String?,
        negativeActionAction: () -> Unit,
        descriptionMaxLines: Int,
        dismissOnClickOutside: Boolean,
        isVisible: MutableState<Boolean>,
    ) : this(
        title = titleText,
        subtitle = description,
        acceptButtonText = positiveAction,
        onAccept = positiveActionAction,
        dismissButtonText = negativeAction,
        onClickDismiss = negativeActionAction,
        type = DialogType.WARNING,
        isVisible = isVisible,
    )

    override fun getAcceptText(): String {
        return acceptButtonText
    }

    override fun getDismissText(): String? {
        return dismissButtonText
    }

    override fun getIconUrl(): String? {
        return subtitle
    }

    override fun getLabel(): String {
        return title
    }

    override fun getPriority(): DialogType {
        return type
    }

    override fun getPrimaryAction(): (() -> Unit)? {
        return onAccept
    }

    /**
     * Returns the cancel button's handler, which is separate from the dismiss action below.
     */
    override fun getSecondaryAction(): (() -> Unit)? {
        return onClickDismiss
    }

    override fun getDismissAction(): (() -> Unit)? {
        return onDismiss
    }

    override fun getIsVisible(): MutableState<Boolean> {
        return isVisible
    }

    override fun getIsEnabled(): Boolean {
        return showDismissButton
    }
}
