/*
 * Returns to offerDetailFragment via navigateBackTo, which keeps that destination on the back
 * stack.
 */
package app.viewmodel2

import ch.alpsoft.qoqa.ui.R

public class NavigateToOfferDetailAction2 public constructor(
    private val viewModel: CheckoutPaymentSuccessViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateBackTo(R.id.offerDetailFragment)
    }
}
