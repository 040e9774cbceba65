/*
 * Models a features or ingredients block as a JSON:API resource whose kind, title and text are
 * mutable and set after construction.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.LegacyComponent
import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi

@JsonApi(type = "component_feature")
class ComponentFeature : LegacyComponent() {
    enum class Kind {
        @Json(name = "features") FEATURES,
        @Json(name = "ingredients") INGREDIENTS
    }
    @Json(name = "kind")
    var kind: Kind? = null
    @Json(name = "title")
    var title: String? = null
    @Json(name = "text")
    var text: String? = null

    /**
     * Two instances are equal when their classes match and their inherited id, title and text are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ComponentFeature

        if (id != other.id) return false
        if (title != other.title) return false
        if (text != other.text) return false

        return true
    }

    /**
     * Combines the same three values with the multiplier 31, and a null counts as 0, so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
        return ((id?.hashCode() ?: 0) * 31 + (title?.hashCode() ?: 0)) * 31 + (text?.hashCode() ?: 0)
    }
}
