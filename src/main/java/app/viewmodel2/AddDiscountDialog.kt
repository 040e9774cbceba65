@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import checkout2.CheckoutViewModel
import app.ui.components.BaseItemState
import app.ui.components.InputQaraqDialogState
import app.ui.components.TextFieldState
import ch.alpsoft.qoqa.ui.R

/**
 * Builds the add-discount dialog state within the caller's composition.
 */
internal class AddDiscountDialog(
    private val viewModel: CheckoutViewModel
) : @Composable () -> BaseItemState {

    @Composable
    override fun invoke(): InputQaraqDialogState {
        val title = stringResource(R.string.dialog_add_discount_title)

        val addActionTitle = stringResource(R.string.dialog_add_discount_add)
        val addActionDismiss = stringResource(android.R.string.cancel)
        // The entered code goes to the checkout's applyVoucher; dismissing pops the dialog.
        val addAction: suspend (String) -> Pair<Boolean, String?> = { inputVoucherDialog(viewModel, it) }
        val resetDialogAction = { viewModel.dialogLiveData.value = viewModel.dialogLiveData.value?.pop() }
        val inputTextContentDescription = stringResource(R.string.hint_code)

        // Only the leading arguments are given; the remaining ones keep their defaults.
        return InputQaraqDialogState(
            title = title,
            dismissButtonText = addActionDismiss,
            acceptButtonText = addActionTitle,
            onDismiss = resetDialogAction,
            onSubmit = addAction,
            inputFieldState = TextFieldState(label = inputTextContentDescription)
        )
    }
}
