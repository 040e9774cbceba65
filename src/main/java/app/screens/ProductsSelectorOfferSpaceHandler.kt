package app.screens

import com.altetor.qoqa.views.fragments.ProductsSelectorFragment

/**
 * Selects the given quantity for an offer space through the fragment's view model.
 */
class ProductsSelectorOfferSpaceHandler(
    private val fragment: ProductsSelectorFragment
) : Function2<String, Int, Unit> {
    /**
     * The view model takes quantity first and the id second, the reverse of this function's order.
     */
    override fun invoke(offerSpaceId: String, quantity: Int) {
        val vm = fragment.stateViewModel
        vm.selectQuantity(quantity, offerSpaceId)
    }
}
