/*
 * Holds a JSON:API resource of type "city" with an optional name and zip. Both are kept as
 * strings.
 */
package ch.altetor.api.json_api

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

import com.squareup.moshi.Json as JsonNameAnnotation

@JsonApi(
        type = "city"
)
class City(
        @field:JsonNameAnnotation(name = "name") val name: String? = null,
        @field:JsonNameAnnotation(name = "zip") val zip: String? = null
) : Resource() {

    /**
     * Equal when name and zip both match; state held by Resource is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is City) return false

        if (name != other.name) return false
        if (zip != other.zip) return false

        return true
    }

    /**
     * Null fields count as 0 before the 31 multiplier is applied.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (zip?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "City(name=$name, zip=$zip)"
    }
}
