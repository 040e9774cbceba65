/*
 * Holds one page section read from JSON: background color, night-mode flag, background image,
 * spacing flags and nested child components, and reports its layout as SECTION. Raw underscore
 * fields keep the values as they came over the wire, while the public properties supply fallbacks.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
public data class SectionComponent(
    @JsonNameAnnotation(name = "background_color") public val _backgroundColor: String? = null,
    @JsonNameAnnotation(name = "night_mode") public val nightMode: Boolean? = null,
    @JsonNameAnnotation(name = "background_image_urls") public val backgroundImageUrl: MediaUrls? = null,
    @JsonNameAnnotation(name = "vertical_top_spacing") public val verticalTopSpacing: Boolean? = null,
    @JsonNameAnnotation(name = "vertical_bottom_spacing") public val verticalBottomSpacing: Boolean? = null,
    @JsonNameAnnotation(name = "components") public val _components: List<Component>? = null,
) : Component() {
    // Falls back to black in night mode and white otherwise
    public val backgroundColor: String
        get() = _backgroundColor?.ifBlank { null } ?: if (nightMode == true) "#000000" else "#ffffff"

    /**
     * Set once at construction, so a missing or null list becomes an empty list while the raw
     * field stays null for serialization.
     */
    public val components: List<Component> = _components ?: emptyList()

    /**
     * The same for every instance, so layout never depends on the parsed JSON.
     */
    override val layout: LayoutComponent = LayoutComponent.SECTION
}
