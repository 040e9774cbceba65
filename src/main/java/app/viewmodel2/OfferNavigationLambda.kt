/*
 * Leaves the checkout flow: manual carts return to the offers mosaic, other kinds to the offer
 * detail, and then the top dialog is popped.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Cart

class OfferNavigationLambda(private val cart: Cart, private val viewModel: CheckoutViewModel) :
    Function0<Unit> {
    override fun invoke() {
        if (cart.kind == Cart.CartKind.MANUAL)
            viewModel.navigateBackTo(R.id.offersMosaicFragment)
        else
            viewModel.navigateBackTo(R.id.offerDetailFragment)
        viewModel.dialogLiveData.value = viewModel.dialogLiveData.value?.pop()
    }
}
