/*
 * Each time it is invoked with a checkout state, copies that state's purchaseStockReservedGridId
 * into the fragment's title, replacing any previous title.
 */
package app.screens

import com.altetor.qoqa.views.fragments.ProductsSelectorFragment
import checkout2.CheckoutViewModel

internal class ProductSelectionHandler(private val fragment: ProductsSelectorFragment) : Function1<CheckoutViewModel.CheckoutState, Unit> {
    override fun invoke(state: CheckoutViewModel.CheckoutState) {
        fragment.title = state.purchaseStockReservedGridId
    }
}
