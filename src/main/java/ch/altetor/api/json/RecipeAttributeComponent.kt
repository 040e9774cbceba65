/*
 * Holds optional recipe attributes: tools, localized difficulty, price tier, cook and prep times,
 * and servings. It is a Component that Moshi reads and writes under snake_case JSON keys through a
 * generated adapter. Every property defaults to null, so any subset of keys may appear in the
 * JSON.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class RecipeAttributeComponent(
    @JsonNameAnnotation(name = "requested_tools")
    var requestedTools: String? = null,
    @JsonNameAnnotation(name = "difficulty_localized")
    var difficultyLocalized: String? = null,
    @JsonNameAnnotation(name = "price_type")
    var priceType: PriceType? = null,
    @JsonNameAnnotation(name = "cook_time")
    var cookTime: Int? = null,
    @JsonNameAnnotation(name = "servings_count")
    var servingsCount: String? = null,
    @JsonNameAnnotation(name = "prep_time")
    var prepTime: Int? = null,
) : Component() {

    /**
     * The layout is fixed for this type and is not a constructor parameter, so the JSON adapter
     * never reads or writes it.
     */
    override val layout: Component.LayoutComponent = Component.LayoutComponent.RECIPE_ATTRIBUTE

    enum class PriceType(val level: Int) {
        @JsonNameAnnotation(name = "price_low")
        PRICE_LOW(1),
        @JsonNameAnnotation(name = "price_medium")
        PRICE_MEDIUM(2),
        @JsonNameAnnotation(name = "price_high")
        PRICE_HIGH(3),
    }
}
