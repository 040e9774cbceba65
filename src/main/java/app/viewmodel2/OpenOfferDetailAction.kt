/*
 * Navigates the checkout view model back to the offer detail destination when invoked.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel
import ch.alpsoft.qoqa.ui.R

class OpenOfferDetailAction(private val viewModel: CheckoutViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.navigateBackTo(R.id.offerDetailFragment)
    }
}
