/*
 * Holds one offer space together with its product and cart state streams and an optional
 * navigator. It works out a single stock status for either a chosen variant or an attribute
 * position, using a stock map keyed by offer id.
 */
package app.ui3

import androidx.lifecycle.LiveData
import ch.altetor.api.json.OfferSpace
import ch.altetor.api.json.ProductStock
import ch.altetor.api.json.StockStatus
import checkout2.CheckoutViewModel
import app.viewmodel2.OfferSpaceViewModel

data class ComponentOfferSpaceState(
    val offerSpace: OfferSpace,
    val stateProduct: LiveData<OfferSpaceViewModel.State>,
    val stateCart: LiveData<CheckoutViewModel.CheckoutState>,
    val navController: androidx.navigation.NavController?
) {
    fun resolveStockStatus(currentVariant: String?, pos: Int?, stock: Map<String, ProductStock>): StockStatus {
        // A given variant takes its own status, or AVAILABLE when the offer or variant has no
        // entry, so the fallback below runs only when no variant is given.
        return currentVariant?.let { id ->
            stock[offerSpace.id]?.stockStatus?.get(id) ?: StockStatus.AVAILABLE
        }
        ?: run {
            // A null position leaves attributeId null.
            val attributeId = pos?.let {
                offerSpace.attributesOfCategory(index = 0).getOrNull(it)
            }
            val offerStockIds = offerSpace.productAttributesRelations
                ?.filter { relation ->
                    relation.attributesIds?.contains(attributeId) == true
                }
                ?.mapNotNull { relation ->
                    relation.offerStockId
                }
            // Check if we have at least one variant with AVAILABLE status
            val hasAvailable = stock[offerSpace.id]?.stockStatus?.entries?.any { (id, status) ->
                offerStockIds?.contains(id) == true && status == StockStatus.AVAILABLE
            } == true
            // Check if we have at least one variant with RESERVED status
            val hasReserved = stock[offerSpace.id]?.stockStatus?.entries?.any { (id, status) ->
                offerStockIds?.contains(id) == true && status == StockStatus.RESERVED
            } == true
            // Determine final status
            when {
                // AVAILABLE outranks RESERVED: statuses a=RESERVED and b=SOLD_OUT on matching ids
                // give RESERVED, while no stock entry or no matching relation gives SOLD_OUT.
                hasAvailable -> StockStatus.AVAILABLE
                hasReserved -> StockStatus.RESERVED
                else -> StockStatus.SOLD_OUT
            }
        }
    }
}
