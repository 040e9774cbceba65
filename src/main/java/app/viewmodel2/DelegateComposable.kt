/*
 * Builds the add-voucher input dialog state inside a Compose replaceable group, wiring the
 * dialog's close action and its validation action to the given view model.
 */
package app.viewmodel2

import androidx.compose.runtime.Composer
import app.compose.inputQaraqDialogState
import app.posts.AddVoucherDialogActions
import app.ui.components.InputQaraqDialogState

class DelegateComposable(private val viewModel: AddVoucherViewModel) : Function2<Composer, Int, InputQaraqDialogState> {
    override fun invoke(composer: Composer, changed: Int): InputQaraqDialogState {
        composer.startReplaceableGroup(1924515019)

        val state = inputQaraqDialogState(AddVoucherDialogActions(
            closeCallback = CloseVoucherDialogLambda(viewModel),
            validationCallback = VoucherRequestLambda(viewModel, null)
        ), composer)

        // The group must be closed before returning so the start and end calls on the composer
        // stay balanced.
        composer.endReplaceableGroup()
        return state
    }
}
