/*
 * Models a highlight layout component as a nullable list of items, each with an optional title,
 * text and pictogram whose image is an optional svg string.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HiglightComponent
(
        @Json(name = "items") val items: List<Item>? = null
) : Component() {

    // Fixed per class rather than read from JSON, so the adapters neither read nor write it.
    override val layout: LayoutComponent = LayoutComponent.HIGHLIGHT

    @JsonClass(generateAdapter = true)
    data class Item
    (
            @Json(name = "title") val title: String?,
            @Json(name = "text") val text: String?,
            @Json(name = "picto") val picto: Picto?
    ) : Serializable {

        @JsonClass(generateAdapter = true)
        data class Picto (
                @Json(name = "svg") val svg :String?
        ) : Serializable
    }
}
