/*
 * Binds a component_offer_space resource to a component with a title, an offer spaces count and an
 * offer id, each null when absent.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.LegacyComponent
import com.squareup.moshi.Json as JsonName
import moe.banana.jsonapi2.JsonApi

@JsonApi(type = "component_offer_space")
data class ComponentOfferSpace(
        @field:JsonName(name = "title") val title: String? = null,
        @field:JsonName(name = "offer_spaces_count") val offerSpaceCount: Int? = null,
        @field:JsonName(name = "offer_id") val offerID: String? = null
) : LegacyComponent()
