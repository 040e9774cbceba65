/*
 * Binds a component_map resource to a component holding zoom, ratio and a has-many link to
 * map_marker resources, modelled by the nested Marker class.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.LegacyComponent
import ch.altetor.api.json.MapMarker
import com.squareup.moshi.Json as JsonName
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "component_map")
data class ComponentMap(
        @field:JsonName(name = "zoom") val zoom: Float? = null,
        @field:JsonName(name = "ratio") val ratio: Float? = null,
        @field:JsonName(name = "map_markers") val _markers: HasMany<Marker>? = null
) : LegacyComponent() {
    val markers: List<Marker>?
        get() {
            // The link in _markers holds references only, so without a document they cannot be
            // resolved and null is returned instead of an empty list; a null _markers also gives
            // null.
            val doc = this.getDocument() ?: return null
            return this._markers?.get(doc)
        }

    @JsonApi(type = "map_marker")
    data class Marker(
            @field:JsonName(name = "lat") override val lat: String? = null,
            @field:JsonName(name = "lng") override val lng: String? = null,
            @field:JsonName(name = "name") override val name: String? = null,
            @field:JsonName(name = "address") override val address: String? = null
    ) : Resource(), MapMarker
}
