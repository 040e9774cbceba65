/*
 * Builds the state for the rename-card input dialog during composition, reading its title, button
 * and field texts from string resources. Cancelling runs CallDelegateAction on the view model, and
 * submitting runs RenameCardCoroutine for the given card id.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.viewmodel2

import ch.alpsoft.qoqa.ui.R
import app.ui.components.InputQaraqDialogState
import app.ui.components.TextFieldState
import app.misc.getStringResource
import app.misc.getFormattedString
import androidx.compose.runtime.Composer

class RenameCardDialogContent(
    private val viewModel: AccountPaymentMethodsViewModel,
    private val cardId: String
) : (Composer, Int) -> InputQaraqDialogState {

    override fun invoke(composer: Composer, changed: Int): InputQaraqDialogState {
        // This group must be closed by endReplaceableGroup before returning, so the composer's
        // group structure stays balanced.
        composer.startReplaceableGroup(10319289)

        val string = getStringResource(R.string.dialog_credit_card_rename, composer)
        val string1 = getStringResource(R.string.card_edit, composer)
        val string2 = getStringResource(android.R.string.cancel, composer)
        val string3 = getStringResource(R.string.card_name, composer)

        // The card-name string is the only text passed to the input field.
        val inputFieldState = TextFieldState(null, string3, null, null, null, null, false)

        
        val inputQaraqDialogState = InputQaraqDialogState(
            title = string,
            dismissButtonText = string2,
            acceptButtonText = string1,
            onDismiss = CallDelegateAction(viewModel),
            onSubmit = RenameCardCoroutine(viewModel, cardId),
            inputFieldState = inputFieldState
        )
        composer.endReplaceableGroup();

        return inputQaraqDialogState
    }
}
