package ch.altetor.api.json_api

import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import java.io.Serializable

import com.squareup.moshi.Json

/**
 * A PickPost / MyPost24 collection point (v1/pickpost). Serializable, as the navigation
 * arguments that carry it require; its opening periods come as a relationship.
 */
@JsonApi(type = "pickpost")
class PickPostPoint(
        @field:Json(name = "name") val name: String? = null,
        @field:Json(name = "service") val service: String? = null,
        @field:Json(name = "street") val street: String? = null,
        @field:Json(name = "zip") val zip: String? = null,
        @field:Json(name = "city") val city: String? = null,
        // The point's delivery address, which a pick-up address is saved with.
        @field:Json(name = "del_street") val del_street: String? = null,
        @field:Json(name = "del_zip") val del_zip: String? = null,
        @field:Json(name = "del_city") val del_city: String? = null,
        @field:Json(name = "textual_address") val textualAddress: String? = null,
        @field:Json(name = "latitude") val latitude: Double? = null,
        @field:Json(name = "longitude") val longitude: Double? = null,
        @field:Json(name = "open_periods") private var _openPeriods: HasMany<OpenPeriod>? = null,
) : Resource(), Serializable {

    /** Resolved against the document the point was read from; empty when detached. */
    val openPeriods: List<OpenPeriod>
        get() = document?.let { _openPeriods?.get(it) } ?: emptyList()

    /** Opening hours on the given week days (1 = Monday .. 7 = Sunday), times as "HH:mm". */
    @JsonApi(type = "open_period")
    class OpenPeriod(
            @field:Json(name = "days") val days: List<Int> = emptyList(),
            @field:Json(name = "open_time") val open_time: String? = null,
            @field:Json(name = "close_time") val close_time: String? = null,
    ) : Resource(), Serializable
}
