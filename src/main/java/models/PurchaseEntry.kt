package models

import app.entity.PurchaseEntity
import ch.altetor.api.json.Purchase
import org.joda.time.DateTime

/**
 * A stored purchase as the orders list shows it: [offerId] is the purchase's id, which its order
 * page (or, for a campaign, the campaign page) opens.
 */
data class PurchaseEntry(
    val id: String?,
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    val dateText: String?,
    val stateIcon: String?,
    val statusText: String?,
    val kind: Purchase.Kind?,
    val offerId: String?,
    val date: DateTime?,
) {
    constructor(entity: PurchaseEntity) : this(
        entity.id, entity.title, entity.subtitle, entity.imageUrl, entity.purchasedAt?.toString("dd.MM.yyyy"),
        entity.icon, entity.stateText, entity.kind, entity.id, entity.purchasedAt,
    )
}
