package app.viewmodel2

import app.misc.getStringResource
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R

/**
 * Content for displaying a dialog informing the user that an email has been sent.
 *
 * This class implements QaraqDialogContent and provides the UI content for the dialog that informs
 * the user that an email has been sent. It takes a ConnectionViewModel, the dialog text and a success
 * status as parameters to configure the dialog's UI and behavior.
 *
 */
class EmailSentDialogContent(
    private val viewModel: ConnectionViewModel,
    private val email: String,
    private val success: Boolean
) : QaraqDialogContent {
    /**
     * Invoke method for the dialog content.
     *
     * This method is responsible for composing the UI content of the dialog that informs
     * the user that an email has been sent. It uses the provided composer and changed value
     * to generate the necessary UI elements.
     *
     * @param composer The composer used for UI composition.
     * @param changed The changed value used for determining whether the UI needs to be recomposed.
     * @return The FullScreenQaraqDialogState representing the dialog content.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int): FullScreenQaraqDialogState {
        composer.startReplaceableGroup(1948727395)

        val title = getStringResource(R.string.email_sent, composer)
        // The email argument becomes the dialog text, not the title. Status is 2 when success is
        // true and 3 otherwise. The negative action clears the warning on the ConnectionViewModel.
        val state = FullScreenQaraqDialogState(
            title = title,
            subtitle = email,
            acceptButtonText = getStringResource(R.string.close_modal, composer),
            onAccept = ReturnUnit,
            onDismiss = ClearWarningAction(viewModel),
            type = if (success) DialogType.SUCCESS else DialogType.ERROR
        )

        composer.endReplaceableGroup()

        return state
    }
}
