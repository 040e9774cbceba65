package app.viewmodel2

import androidx.compose.runtime.Composable
import app.interop.TypeConverters
import app.posts.AddVoucherDialogActions
import app.ui.components.InputQaraqDialogState

/**
 * Returns a composable that builds the voucher dialog, with a clear-error background action and an
 * apply action for voucherCode.
 */
fun CheckoutDiscountsViewModel.EffectLambda(voucherCode: String): (@Composable () -> InputQaraqDialogState) {
    return {
        val onBackgroundClick = ClearErrorAction2(this)
        val onActionClick = ApplyVoucherCoroutine(voucherCode)
        TypeConverters.rememberDiscountDialog(
            AddVoucherDialogActions(
                onBackgroundClick,
                onActionClick
            )
        )
    }
}
