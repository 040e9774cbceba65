package app.entity

import java.io.Serializable

import org.joda.time.DateTime

/**
 * Only offerId is required; used is a var so it can change after construction.
 */
data class CouponCodeItemEntity(
        val offerId: String,
        val lastPurchaseOfferOn: DateTime?,
        val websiteIdentifier: String?,
        val imageUrl: String?,
        val title: String?,
        val subtitle: String?,
        val availabilityText: String?,
        var used: Boolean
) : Serializable
