/*
 * When invoked, consumes the payment methods view model's current dialog.
 */
package app.viewmodel2

class RefreshAction(private val viewModel: AccountPaymentMethodsViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.consumeDialog()
    }
}
