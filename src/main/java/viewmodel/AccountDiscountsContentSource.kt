@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.BaseItemState
import app.ui.components.InputQaraqDialogState
import app.ui.components.TextFieldState
import app.viewmodel2.AccountDiscountsViewModel
import app.viewmodel2.ClearLoadedValueAction
import app.viewmodel2.VoucherRequestLambda
import ch.alpsoft.qoqa.ui.R

/**
 * The add-voucher dialog that the account's discount list pushes onto the view model's content
 * stack: the entered code goes to VoucherRequestLambda, cancelling pops the dialog. A lambda, as
 * the content stack's entries are called as composable functions.
 */
@Suppress("FunctionName")
fun AccountDiscountsContentSource(viewModel: AccountDiscountsViewModel): @Composable () -> BaseItemState = {
    InputQaraqDialogState(
        title = stringResource(R.string.dialog_add_discount_title),
        dismissButtonText = stringResource(android.R.string.cancel),
        acceptButtonText = stringResource(R.string.dialog_add_discount_add),
        onDismiss = ClearLoadedValueAction(viewModel),
        onSubmit = VoucherRequestLambda(viewModel),
        inputFieldState = TextFieldState(label = stringResource(R.string.hint_code))
    )
}
