/*
 * Callback that navigates the discounts view model back to the offer detail destination.
 */
package app.viewmodel2

import ch.alpsoft.qoqa.ui.R

class NavigateToOfferDetail(val viewModel: CheckoutDiscountsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateBackTo(R.id.offerDetailFragment)
    }
}
