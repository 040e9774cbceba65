/*
 * Holds product text, price strings, a stock percentage, image URLs, a call-to-action label and an
 * optional click action, all defaulting to null.
 */
package app.ui3

import ch.altetor.api.json.MediaUrls

data class LiveShoppingProductState(
    val title: String? = null,
    val subtitle: String? = null,
    val offerPriceText: String? = null,
    val regularPriceText: String? = null,
    val remainingStockPercent: Int? = null,
    val imageUrl: MediaUrls? = null,
    val cta: String? = null,
    val onClickAction: (() -> Unit)? = null,
)
