package app.viewmodel2

import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R

/**
 * Content for displaying an error dialog.
 *
 * This class implements QaraqDialogContent and provides the content for displaying an error dialog.
 * It takes an optional title, a message, and a reference to the PaymentMethodsViewModel.
 *
 * @param title The title of the error dialog.
 * @param message The message to be displayed in the error dialog.
 * @param viewModel The PaymentMethodsViewModel associated with this dialog.
 */
class ErrorDialogContent2(
    private val title: String?,
    private val message: String,
    private val viewModel: PaymentMethodsViewModel
) : QaraqDialogContent {

    /**
     * Invokes the content of the error dialog.
     *
     * This method creates the content for the error dialog based on the provided title, message, and view model.
     * It sets up the dialog with the given title or a default error title if none is provided, the message, and appropriate actions.
     *
     * @param composer The composer used to compose the dialog content.
     * @param changed An integer value representing changes in the composition.
     * @return The FullScreenQaraqDialogState representing the content of the error dialog.
     */
    override fun invoke(composer: d2.g_2, changed: Int): FullScreenQaraqDialogState {
        // Each e call in this method is matched by an F call: the inner pair wraps only the title
        // lookup, the outer pair the whole state.
        composer.e(-757191744)

        composer.e(-701286877)
        // Only a null title falls back to the error_contact_server string; an empty or blank title
        // is shown as given.
        val title = title ?: getStringResource(R.string.error_contact_server, composer)
        composer.F()
        // No positive action is set; hiding the message goes through the negative action on the
        // payment methods view model.
        val state = FullScreenQaraqDialogState(
            title = title,
            text = message,
            positiveText = getStringResource(android.R.string.ok, composer),
            positiveAction = null,
            negativeAction = object : Action {
                override fun invoke() {
                    viewModel.hideMessage()
                }
            },
            status = 3
        )

        composer.F()

        return state
    }
}
