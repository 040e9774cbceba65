/*
 * Adds the entry's offer stock through the fragment's checkout view model, and does nothing when
 * offerStockId is null.
 */
package checkout

import checkout2.CheckoutViewModel
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment

class CheckoutOfferLambda(private val quantityEntry: CheckoutViewModel.OptionErrorData, private val fragment: CheckoutFragment) : Function0<Unit> {

    override fun invoke() {
        quantityEntry.offerStockId?.let {
            fragment.checkoutViewModel.addOfferStock(it, true, false)
        }
    }
}
