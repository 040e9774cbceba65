package app.viewmodel2

import app.misc.getStringResource
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R

/**
 * Content for the card deletion dialog.
 *
 * This class implements [QaraqDialogContent] and the [invoke] function to provide
 * the content for the card deletion dialog. It constructs a [FullScreenQaraqDialogState]
 * representing the dialog's state, including its title, text, positive and negative button
 * texts, and actions.
 *
 */
class CardDeleteDialogContent(
    private val viewModel: AccountPaymentMethodsViewModel,
    private val cardId: String
) : QaraqDialogContent {
    /**
     * Invokes the card deletion dialog content.
     *
     * This function composes the content for the card deletion dialog, including its title,
     * text, positive and negative button actions, and returns the dialog's state.
     *
     * @param composer The composer used to compose the dialog content.
     * @param changed An integer representing whether the dialog composition has changed.
     * @return A [FullScreenQaraqDialogState] representing the dialog's state.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int): FullScreenQaraqDialogState {
        // All three strings are resolved between this e call and the F call below, before the
        // state is built.
        composer.startReplaceableGroup(1475025451)
        
        val text = getStringResource(R.string.card_delete_text, composer)
        val positiveText = getStringResource(R.string.card_delete, composer)
        val negativeText = getStringResource(android.R.string.cancel, composer)
        // Confirming runs DeleteAction for this cardId, while cancelling runs RefreshAction on the
        // same view model. Status 3 is the value EmailSentDialogContent uses when success is
        // false.
        val state = FullScreenQaraqDialogState(
            onAccept = FetchThematicAction(viewModel, cardId),
            onDismiss = RefreshAction(viewModel),
            title = "",
            subtitle = text,
            acceptButtonText = positiveText,
            dismissButtonText = negativeText,
            type = DialogType.ERROR
        )

        composer.endReplaceableGroup()

        return state
    }
}
