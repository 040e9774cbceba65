/*
 * Groups an offer's title and subtitle texts, availability text and image URL under one offerId,
 * as a serializable value.
 */
package app.entity

import java.io.Serializable

/**
 * Only offerId is non-null.
 */
data class DetailCouponCodeMetaEntity(
        val offerId: String,
        val offerTitle: String?,
        val offerSubtitle: String?,
        val title: String?,
        val subtitle: String?,
        val availabilityText: String?,
        val imageUrl: String?,
        val _showUsedButton: String?,
        val _showAvailableButton: String?
) : Serializable
