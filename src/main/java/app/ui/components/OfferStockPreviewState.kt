/*
 * Holds the optional product texts, the enabled flag and the image-open callback for an offer
 * preview.
 */
package app.ui.components

data class OfferStockPreviewState(
    val productName: String?,
    val productPrice: String?,
    val productAttributes: String?,
    val productComparisonPrice: String? = null,
    val productImageUrl: String?,
    val deliveryDate: String?,
    val enabled: Boolean,
    val openImage: () -> Unit,
)
