/*
 * Models a highlight component as a JSON:API resource holding a display type and a list of items.
 * Each item carries an optional title, text and pictogram URL. Items are a Serializable data class
 * with their own adapter, while the outer class defines equals, hashCode and toString by hand over
 * type and items.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.LegacyComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import moe.banana.jsonapi2.JsonApi

@JsonApi(type = "component_highlight")
class ComponentHighlight(@field:Json(name = "highlight_type")
                    var type: HighlightType? = null,
                    @field:Json(name = "items")
                    var items: List<Item>? = null): LegacyComponent() {


    /**
     * The Json names map the lowercase wire values onto these constants.
     */
    enum class HighlightType {
        @Json(name = "text") TEXT,
        @Json(name = "icon") ICON,
        @Json(name = "image") IMAGE
    }

    @JsonClass(generateAdapter = true)
    data class Item(@Json(name = "title")
                    var title: String? = null,
                    @Json(name = "text")
                    var text: String? = null,
                    @Json(name = "pictogram_url")
                    var pictogramUrl: String? = null): Serializable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ComponentHighlight

        if (type != other.type) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal highlights share a hash.
        return (type?.hashCode() ?: 0) * 31 + (items?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ComponentHighlight(type=$type, items=$items)"
    }


}
