package app.barcode

import app.entity.DetailCouponCodeMetaEntity
import ch.altetor.api.json.DetailCouponCodes.Meta

/**
 * Turns the meta of a coupon code list into its stored row in detail_coupons_meta.
 */
object OfferService {
    /** Null for a meta without offer id, the table's key. */
    @JvmStatic
    fun toMetaEntity(meta: Meta): DetailCouponCodeMetaEntity? {
        val offerId = meta.offerId ?: return null
        return DetailCouponCodeMetaEntity(
            offerId,
            meta.offerTitle,
            meta.offerSubtitle,
            meta.title,
            meta.subtitle,
            meta.availabilityText,
            meta.imageUrl,
            meta.showUsedButton,
            meta.showAvailableButton
        )
    }
}
