/*
 * Describes a product attribute category read from JSON: an optional id, name, display type and
 * flags, and a required list of attributes, each with an optional id, name, image, price text and
 * promotion. The isGrid flag is derived from type and forceListView.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class ProductAttributeCategorie(
    @JsonNameAnnotation(name = "id")
    val id: String? = null,
    @JsonNameAnnotation(name = "name")
    val name: String? = null,
    @JsonNameAnnotation(name = "type")
    val type: Type? = null,
    @JsonNameAnnotation(name = "force_list_view")
    val forceListView: Boolean? = null,
    @JsonNameAnnotation(name = "attributes")
    val attributes: List<Attribute>,
    @JsonNameAnnotation(name = "display_price")
    val displayPrice: Boolean? = null,
    @JsonNameAnnotation(name = "display_image")
    val displayImage: Boolean? = null,
) {
    @JsonClassAnnotation(generateAdapter = true)
    data class Attribute(
        @JsonNameAnnotation(name = "id")
        val id: String? = null,
        @JsonNameAnnotation(name = "name")
        val name: String? = null,
        @JsonNameAnnotation(name = "image")
        val image: MediaUrls? = null,
        @JsonNameAnnotation(name = "monetized_price")
        val monetizedPrice: String? = null,
        @JsonNameAnnotation(name = "promotion")
        val promotion: Promotion? = null,
    )

    /**
     * The annotation names are what Moshi reads and writes for each constant, and value repeats
     * the same string.
     */
    enum class Type(
        val value: String,
    ) {
        @JsonNameAnnotation(name = "text_short")
        SMALL_TEXT("text_short"),

        @JsonNameAnnotation(name = "text")
        LARGE_TEXT("text"),

        @JsonNameAnnotation(name = "small_image_text")
        SMALL_IMAGE_AND_TEXT("small_image_text"),
    }

    /**
     * True only for SMALL_TEXT or SMALL_IMAGE_AND_TEXT when forceListView is not true. SMALL_TEXT
     * with forceListView null gives true, SMALL_TEXT with forceListView true gives false, and
     * LARGE_TEXT or a null type gives false.
     */
    val isGrid: Boolean
        get() =
            (type == Type.SMALL_TEXT || type == Type.SMALL_IMAGE_AND_TEXT) &&
                forceListView != true
}
