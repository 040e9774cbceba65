/*
 * Models an ingredients feature component with optional title and text, both defaulting to null,
 * and a fixed layout type.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IngredientsComponent
(
        @Json(name = "title") val title: String? = null,
        @Json(name = "text") val text: String? = null
) : Component() {

    override val layout: LayoutComponent = LayoutComponent.FEATURE_INGREDIENTS
}
