/*
 * Holds optional banner styling: a general style, two untyped layer styles and a variant name, all
 * defaulting to null.
 */
package app.consent4

data class BannerSettings(
    val generalStyleSettings: GeneralStyleSettings? = null,
    val firstLayerStyleSettings: Any? = null,
    val secondLayerStyleSettings: Any? = null,
    val variantName: String? = null,
)
