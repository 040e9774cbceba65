/*
 * Holds the display data and click callbacks for an offer card, with every field optional or
 * defaulted.
 */
package app.ui.components

import org.joda.time.DateTime

public data class CardOfferState(
    val imageUrl: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val remainingPercent: Float? = null,
    val price: String? = null,
    val regularPrice: String? = null,
    val endAt: DateTime? = null,
    val size: CardOfferSize = CardOfferSize.DEFAULT,
    val startAt: DateTime? = null,
    val otherLocalText: String? = null,
    val onThematic: Boolean = false,
    val onClick: (() -> Unit)? = null,
    val onCommentClick: (() -> Unit)? = null,
    val commentsCount: Int? = null,
    val showCommentsCount: Boolean = false,
    val sliderImages: String? = null,
    val isAbTestEnabled: Boolean = false,
    val onBuyNowClick: (() -> Unit)? = null,
    val offerIsPast: Boolean = false,
) {
    /**
     * Computed once at construction: a null remainingPercent counts as 0, so null, 0 and negative
     * values give true, while 0.25f gives false.
     */
    public val hasNoOffers : Boolean = (remainingPercent ?: 0F) <= 0f
}
