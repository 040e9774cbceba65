/*
 * Holds a JSON:API resource of type "category" with a name and a kind. Kind values come from
 * lowercase JSON strings, and equality compares these two fields.
 */
package ch.altetor.api.json_api

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

import com.squareup.moshi.Json as JsonNameAnnotation

@JsonApi(
        type = "category"
)
class Category(
        @field:JsonNameAnnotation(name = "name") val name: String? = null,
        @field:JsonNameAnnotation(name = "kind") val kind: Kind? = null
) : Resource() {

    /**
     * Each constant is read from and written as the lowercase string in its annotation, for
     * example "recipe_subtype" for RECIPE_SUBTYPE.
     */
    enum class Kind {
        @JsonNameAnnotation(name = "tag") TAG,
        @JsonNameAnnotation(name = "meal") MEAL,
        @JsonNameAnnotation(name = "season") SEASON,
        @JsonNameAnnotation(name = "recipe_subtype") RECIPE_SUBTYPE,
        @JsonNameAnnotation(name = "celebration") CELEBRATION,
    }

    /**
     * Compares only name and kind; state held by Resource is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Category) return false

        if (name != other.name) return false
        if (kind != other.kind) return false

        return true
    }

    /**
     * Null counts as 0; this agrees with equals.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (kind?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Category(name=$name, kind=$kind)"
    }
}
