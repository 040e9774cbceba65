/*
 * Invoking it makes the payment methods view model consume its dialog.
 */
package app.viewmodel2

class RefreshAction2(
    val viewModel: AccountPaymentMethodsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.consumeDialog()
    }
}
