/*
 * Exposes the checkout view model's reload as a callable with no arguments.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel

class ReloadLambda2(
    private val viewModel: CheckoutViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.reload()
    }
}
