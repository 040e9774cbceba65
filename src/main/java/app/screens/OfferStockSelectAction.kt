/*
 * Passes a chosen offer stock id to fragment.productViewModel.selectOfferStock, always with false
 * as the second argument.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OfferDetailFragment
import kotlin.jvm.internal.Lambda

class OfferStockSelectAction(val fragment: OfferDetailFragment) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(offerStockId: String) {
        fragment.productViewModel.selectOfferStock(offerStockId, false)
    }
}
