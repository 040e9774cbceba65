/*
 * The same return to offerDetailFragment, bound to the checkout2 CheckoutViewModel instead of the
 * payment success one.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel
import ch.alpsoft.qoqa.ui.R

public class NavigateToOfferDetailAction3 public constructor(
    private val viewModel: CheckoutViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateBackTo(R.id.offerDetailFragment)
    }
}
