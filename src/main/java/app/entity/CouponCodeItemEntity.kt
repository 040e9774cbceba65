/*
 * Holds one coupon-code offer entry as a serializable value, with nullable texts and dates.
 */
package app.entity

import java.io.Serializable

import org.joda.time.DateTime

/**
 * Only used is a var, so it can be changed in place while the other fields stay fixed.
 */
data class CouponCodeItemEntity(
        @JvmField val offerId: String,
        @JvmField val lastPurchaseOfferOn: DateTime?,
        @JvmField val websiteIdentifier: String?,
        @JvmField val imageUrl: String?,
        @JvmField val title: String?,
        @JvmField val subtitle: String?,
        @JvmField val availabilityText: String?,
        @JvmField var used: Boolean
) : Serializable
