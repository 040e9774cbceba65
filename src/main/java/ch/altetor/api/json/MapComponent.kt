/*
 * Describes a map component, parsed from JSON by generated adapters, with optional zoom, ratio and
 * a list of markers.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MapComponent(
    @Json(name = "zoom")
    val zoom: Float? = null,
    @Json(name = "ratio")
    val ratio: Float? = null,
    @Json(name = "markers")
    val markers: List<Marker>? = null
) : Component() {
    /**
     * Fixed per class and neither read from nor written to JSON by the generated adapter.
     */
    override val layout = LayoutComponent.MAP

    /**
     * Exposes its four string fields through MapMarker.
     */
    @JsonClass(generateAdapter = true)
    data class Marker(
        @Json(name = "lat")
        override val lat: String? = null,
        @Json(name = "lng")
        override val lng: String? = null,
        @Json(name = "name")
        override val name: String? = null,
        @Json(name = "address")
        override val address: String? = null,
    ) : MapMarker, Serializable
}
