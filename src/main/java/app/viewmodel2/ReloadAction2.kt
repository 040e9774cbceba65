/*
 * Invoking it reloads the checkout view model.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel

class ReloadAction2(
    val viewModel: CheckoutViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.reload()
    }
}
