package app.viewmodel2

import checkout2.CheckoutViewModel
import app.misc.getStringResource
import app.misc.getFormattedString
import app.ui.components.InputQaraqDialogState
import app.ui.components.TextFieldState
import ch.alpsoft.qoqa.ui.R
import androidx.compose.runtime.Composer as ComposeComposer

/**
 * Builds the add-discount dialog state within the caller's composition. The changed flags are
 * never read.
 */
internal class AddDiscountDialog(
    private val viewModel: CheckoutViewModel
) : (ComposeComposer, Int) -> InputQaraqDialogState {

    override fun invoke(composer: ComposeComposer, changed: Int): InputQaraqDialogState {
        // Opens a group keyed by this constant. The matching endReplaceableGroup must run before
        // returning, or the composer's groups are left unbalanced.
        composer.startReplaceableGroup(865908075)

        val title = getStringResource(R.string.dialog_add_discount_title, composer)

        val addActionTitle = getStringResource(R.string.dialog_add_discount_add, composer)
        val addActionDismiss = getStringResource(android.R.string.cancel, composer)
        val addAction = InputVoucherDialogContinuation(viewModel, null)
        val resetDialogAction = ResetOfferAction(viewModel)
        val inputTextContentDescription = getStringResource(R.string.hint_code, composer)

        // Only the leading arguments are given; the remaining ones keep their defaults.
        val result = app.ui.components.InputQaraqDialogState(
            title,
            addActionDismiss,
            addActionTitle,
            resetDialogAction,
            addAction,
            app.ui.components.TextFieldState(
                null,
                inputTextContentDescription,
                null,
                null,
                null,
                null,
                false
            )
        )

        composer.endReplaceableGroup()
        return result
    }
}
