package app.mapper

import app.entity.CouponCodeItemEntity
import ch.altetor.api.json.CouponCodeItem

/**
 * Turns a fetched coupon code item into the row stored in coupon_codes.
 */
object CouponCodeMapper {
    /** Null for an item without offer id (the table's key); a missing used flag counts as false. */
    fun map(item: CouponCodeItem): CouponCodeItemEntity? {
        val offerId = item.offerId ?: return null
        return CouponCodeItemEntity(
            offerId,
            item.lastPurchaseOfferOn,
            item.websiteIdentifier,
            item.imageUrl,
            item.title,
            item.subtitle,
            item.availabilityText,
            item.used ?: false
        )
    }
}
