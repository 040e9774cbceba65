/*
 * Payload of a component holding an optional title and text, each null when absent.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturesComponent(
        /**
         * Title of the component.
         */
        @Json(name = "title")
        val title: String? = null,

        /**
         * Text of the component.
         */
        @Json(name = "text")
        val text: String? = null

) : Component() {
    /**
     * Fixed to FEATURES and kept outside the constructor, so its adapter neither reads nor writes
     * it.
     */
    override val layout: LayoutComponent = LayoutComponent.FEATURES
}
