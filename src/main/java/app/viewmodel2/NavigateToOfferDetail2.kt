/*
 * Zero-argument callback that navigates the checkout view model back to the offer detail screen.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel
import ch.alpsoft.qoqa.ui.R

internal class NavigateToOfferDetail2(private val viewModel: CheckoutViewModel) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.navigateBackTo(R.id.offerDetailFragment)
    }
}
