/*
 * Describes a component_section resource, a container with a background colour, night mode flag,
 * top spacing, background image, optional linked offer space id and a has-many list of child
 * LegacyComponent resources. The colour and child links are private raw fields read only through
 * backgroundColor and components, which apply the fallbacks.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.LegacyComponent
import com.squareup.moshi.Json as JsonName
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "component_section")
data class ComponentSection(
        @field:JsonName(name = "background_color") private val _backgroundColor: String? = null,
        @field:JsonName(name = "night_mode") val nightMode: Boolean? = null,
        @field:JsonName(name = "vertical_top_spacing") val verticalTopSpacing: TopSpacingSize? = null,
        @field:JsonName(name = "background_image_url") val backgroundImageUrl: String? = null,
        @field:JsonName(name = "components") private val _components: HasMany<LegacyComponent>? = null,
        @field:JsonName(name = "linked_offer_space_id") val linkedOfferSpaceId: String? = null) : Resource() {
    /**
     * Each constant is matched to its wire value by its JsonName, so renaming a constant does not
     * change the JSON it reads.
     */
    enum class TopSpacingSize {
        @JsonName(name = "top_spacing_none") TOP_SPACING_NONE,
        @JsonName(name = "top_spacing_tiny") TOP_SPACING_TINY,
        @JsonName(name = "top_spacing_small") TOP_SPACING_SMALL,
        @JsonName(name = "top_spacing_normal") TOP_SPACING_NORMAL,
        @JsonName(name = "top_spacing_large") TOP_SPACING_LARGE,
        @JsonName(name = "top_spacing_huge") TOP_SPACING_HUGE;
    }

    /**
     * forceDarkMode overrides everything. Otherwise a present, non-blank colour is used, and if
     * that is missing or null the fallback is black when nightMode is true and white when it is
     * false or null.
     */
    fun backgroundColor(forceDarkMode: Boolean): String =
            if (forceDarkMode)
                "#000000"
            else
                _backgroundColor?.ifBlank { null } ?: if (nightMode == true) "#000000" else "#ffffff"

    val components: List<LegacyComponent>
        get() {
            // Unlike the other components here, a missing document or missing link yields an empty
            // list rather than null, so callers can iterate the children without null checks.
            val doc = this.getDocument() ?: return emptyList()
            return this._components?.get(doc) ?: emptyList()
        }
}
