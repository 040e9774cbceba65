/*
 * Action that, when invoked, makes the checkout navigator go back to the offer detail destination.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel
import ch.alpsoft.qoqa.ui.R

class NavigateToOfferDetailAction(
    private val navigator: CheckoutViewModel
) : Action {
    override fun invoke() {
        navigator.navigateBackTo(R.id.offerDetailFragment)
    }
}
