package app.interop

import app.entity.PurchaseEntity
import ch.altetor.api.json.Purchase

/**
 * The cached row of a fetched purchase, field for field; a missing reference is stored empty.
 */
fun Purchase.toPurchaseEntity(): PurchaseEntity =
    PurchaseEntity(id, reference.orEmpty(), kind, websiteName, websiteIdentifier, title, subtitle, state, stateText, icon,
        imageUrl, ordersCount, purchasedAt, active)
