/*
 * Action that navigates to a login action, then replaces the dialog state with the result of its
 * pop().
 */
package app.viewmodel2

import app.action.ActionLogin

class ShowDefaultPopupAction(private val viewModel: PaymentMethodsViewModel) : Action {
    override fun invoke() {
        viewModel.navigateTo(ActionLogin(null, null, null, false, true))
        // A null dialog state stays null.
        viewModel.dialogState.value = viewModel.dialogState.value?.pop()
    }
}
