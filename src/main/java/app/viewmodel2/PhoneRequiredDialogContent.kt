package app.viewmodel2

import app.misc.getStringResource
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R

/**
 * Dialog content for prompting the user to enter a phone number.
 *
 * This class implements QaraqDialogContent and provides the UI content for the dialog requesting the user
 * to enter a phone number. It receives an AddressViewModel as a parameter, which it uses to interact
 * with the UI state and actions related to the dialog.
 *
 */
class PhoneRequiredDialogContent(private val viewModel: AddressViewModel) : QaraqDialogContent {
    /**
     * Invoke method for the dialog content.
     *
     * This method is responsible for composing the UI content of the dialog requesting the user
     * to enter a phone number. It uses the provided composer and changed value to generate
     * the necessary UI elements.
     *
     * @param composer The composer used for UI composition.
     * @param changed The changed value used for determining whether the UI needs to be recomposed.
     * @return The FullScreenQaraqDialogState representing the dialog content.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int): FullScreenQaraqDialogState {
        // The three string lookups happen between this e call and the single F call below.
        composer.startReplaceableGroup(-1260127134)

        val title = getStringResource(R.string.checkout_phone_required_title, composer)
        val text = getStringResource(R.string.checkout_phone_required, composer)
        val positiveText = getStringResource(R.string.back_to_checkout, composer)
        // The positive button gets NoOpAction and the negative gets ClearMessageAction2, so only
        // the negative action reaches the address view model. No negativeText is passed.
        val state = FullScreenQaraqDialogState(
            onAccept = NoOpAction,
            title = title,
            subtitle = text,
            acceptButtonText = positiveText,
            onDismiss = ClearMessageAction2(viewModel),
            type = DialogType.ERROR
        )

        composer.endReplaceableGroup()

        return state
    }
}
