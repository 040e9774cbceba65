/*
 * Builds the add-discount input dialog as a lambda over the Composer and ignores the Int argument.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.viewmodel2

import androidx.compose.runtime.Composer
import app.misc.getStringResource
import app.ui.components.BaseItemState
import app.ui.components.InputQaraqDialogState
import app.ui.components.TextFieldState
import ch.alpsoft.qoqa.ui.R

fun CheckoutDiscountsViewModel.EffectLambda(voucherCode: String): (Composer, Int) -> BaseItemState {
    return { composer, _ ->
        val onBackgroundClick = ClearErrorAction2(this)
        val onActionClick = ApplyVoucherCoroutine(this, voucherCode)
        InputQaraqDialogState(
            title = getStringResource(R.string.dialog_add_discount_title, composer),
            dismissButtonText = getStringResource(android.R.string.cancel, composer),
            acceptButtonText = getStringResource(R.string.dialog_add_discount_add, composer),
            onDismiss = onBackgroundClick,
            onSubmit = { code -> onActionClick(code) },
            inputFieldState = TextFieldState(label = getStringResource(R.string.hint_code, composer))
        )
    }
}
