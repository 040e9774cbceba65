/*
 * Models one cart entry that is read from and written to JSON. Every field is nullable and
 * defaults to null, so any subset of keys yields a valid object. DisplayDetails nests inside
 * CartItem as the element type of the display_details list.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as h_2

/**
 * Several JSON keys differ from their property names: display_title feeds title and
 * warning_message feeds message. Renaming a key string therefore changes the wire format, not only
 * the Kotlin side.
 */
@h_2(generateAdapter = true)
data class CartItem(
    @g_2(name = "id")
    val id: String? = null,

    @g_2(name = "lot_quantity")
    val lotQuantity: Int? = null,

    @g_2(name = "display_title")
    val title: String? = null,

    @g_2(name = "display_subtitle")
    val subtitle: String? = null,

    @g_2(name = "image_url")
    val imageUrl: String? = null,

    @g_2(name = "warning_message")
    val message: String? = null,

    @g_2(name = "has_stock_available")
    val hasStockAvailable: Boolean? = null,

    @g_2(name = "monetized_lot_price")
    val monetizedLotPrice: String? = null,

    @g_2(name = "lot_price")
    val lotPrice: Float? = null,

    @g_2(name = "offer_stock_id")
    val offerStockId: String? = null,

    @g_2(name = "full_name")
    val fullName: String? = null,

    @g_2(name = "display_details")
    val displayDetails: List<DisplayDetails>? = null,

    @g_2(name = "bundle_id")
    val bundleId: String? = null
) {

    /**
     * Both fields are kept as strings, including quantity, so numeric text is passed through
     * unparsed.
     */
    @h_2(generateAdapter = true)
    data class DisplayDetails(

        @g_2(name = "quantity")
        val quantity: String? = null,

        @g_2(name = "details")
        val detail: String? = null
    )
}
